/*
 * Keeps a persistent count of visits in its own private preferences file; each call adds one and
 * returns the new total.
 */
package com.brironia.pregnancy;

import android.content.Context;
import android.content.SharedPreferences;

public class AdCounter {
    private SharedPreferences prefs;

    public AdCounter(Context context) {
        this.prefs = context.getSharedPreferences("AD_MOB_COUNTER", Context.MODE_PRIVATE);
    }

    public int incrementAdCounter() {
        int counter = prefs.getInt("AdCounter", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AdCounter", counter + 1);
        // apply writes in the background, so the returned total comes from memory rather than a
        // re-read.
        editor.apply();
        return counter + 1;
    }
}
