/*
 * Robolectric tests of MainActivity started with month and weeknumber string extras. The first
 * test checks the title and the four week tabs, pages to the fourth tab and compares its seven
 * TextViews with the matching fields of data.json in the assets. The other two check that confetti
 * plays only for month 1 and that its emitter spans the laid-out view width.
 */
package com.brironia.pregnancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.modules.LocationModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity open(String month, String weekNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("month", month).putExtra("weeknumber", weekNumber);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void monthShowsItsFourWeeksFromDataJson() throws Exception {
        MainActivity activity = open("month3", "9");
        assertEquals("Month 3", activity.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        for (int tab = 0; tab < 4; tab++) {
            // Tabs count up from the start week, so weeknumber 9 gives Week 9, 10, 11 and 12.
            assertEquals("Week " + (9 + tab), tabs.getTabAt(tab).getText());
        }

        InputStream in = activity.getAssets().open("data.json");
        // The \A delimiter makes Scanner return the whole stream as one token; month3's Week_4 is
        // week 12 overall, the page shown after moving the pager to index 3.
        JSONObject week12 = new JSONObject(new Scanner(in).useDelimiter("\\A").next())
                .getJSONObject("month3").getJSONArray("Week_4").getJSONObject(0);
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(3, false);
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their 1-based section_number argument, so pager index 3 is
            // section 4.
            if (fragment.getArguments().getInt("section_number") == 4) {
                page = fragment.getView();
            }
        }
        int[] ids = {R.id.tvinfo, R.id.tvyourbody, R.id.tvbabybody, R.id.tvbabysize, R.id.tvweeklyplan, R.id.tvtip, R.id.tvpartnertip};
        // Keys pair with the ids by position and are the field names exactly as they appear in
        // data.json.
        String[] keys = {"info", "yourbody", "babybody", "babisize", "weeklyplan", "tips", "partnertips"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(week12.getString(keys[i]), ((TextView) page.findViewById(ids[i])).getText().toString());
        }
        // Confirms that the object read is really week 12, so a wrong month or week index cannot
        // pass by accident.
        assertTrue(week12.getString("info").contains("Week 12"));
    }

    @Test
    public void onlyMonthOnePlaysConfetti() {
        assertTrue(((KonfettiView) open("month1", "1").findViewById(R.id.konfettiView)).isActive());
        assertFalse(((KonfettiView) open("month2", "5").findViewById(R.id.konfettiView)).isActive());
    }

    @Test
    public void confettiSpansTheLaidOutWidth() throws Exception {
        KonfettiView view = (KonfettiView) open("month1", "1").findViewById(R.id.konfettiView);
        // Reflection reads the private location module of the first active particle system and its
        // maxX bound.
        Field location = ParticleSystem.class.getDeclaredField("location");
        location.setAccessible(true);
        Field maxX = LocationModule.class.getDeclaredField("maxX");
        maxX.setAccessible(true);
        assertTrue(view.getWidth() > 0);
        // maxX must equal the view's width plus 50 exactly (delta 0); the width check just above
        // ensures this is measured after layout, not against a width of 0.
        assertEquals(view.getWidth() + 50f, (Float) maxX.get(location.get(view.getActiveSystems().get(0))), 0f);
    }
}
