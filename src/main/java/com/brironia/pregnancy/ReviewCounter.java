/*
 * Stores the rating-prompt state in its own preferences file: a reviewed flag, a launch counter
 * and the first-launch time as formatted text. Writes use commit, so each change is saved before
 * the method returns.
 */
package com.brironia.pregnancy;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReviewCounter {

    private SharedPreferences prefs;
    /**
     * One editor is reused for every write. Each method commits right after putting its value.
     */
    private SharedPreferences.Editor editor;

    public ReviewCounter(Context context) {
        prefs = context.getSharedPreferences("review_counter_prefs", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isReviewed() {
        return prefs.getBoolean("status", false);
    }

    public void markReviewed() {
        editor.putBoolean("status", true);
        editor.commit();
    }

    public int incrementCounter() {
        int counter = prefs.getInt("counter", 0);
        counter++;
        editor.putInt("counter", counter);
        editor.commit();
        return counter;
    }

    public void resetCounter() {
        editor.putInt("counter", 0);
        editor.commit();
    }

    public void saveStartDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date dateobj = new Date();
        editor.putString("start_date", dateFormat.format(dateobj));
        editor.commit();
    }

    public long getDaysSinceStart() {
        long difference = 0;
        // With no stored date, the default cannot be parsed, so the catch below returns 0.
        String start_date = prefs.getString("start_date", "");
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date date1 = format.parse(start_date);
            Date date2 = new Date();
            // The absolute value means a stored time later than now still yields a positive gap.
            difference = Math.abs(date1.getTime() - date2.getTime());
            // Whole days by integer division by 86,400,000 ms. For example, 71 hours gives 2.
            difference = difference / (24 * 60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            difference = 0;
        }
        return difference;
    }

}
