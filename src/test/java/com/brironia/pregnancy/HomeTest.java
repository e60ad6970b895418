/*
 * Robolectric test that resolves the manifest's launcher intent, checks that it names
 * PragnancyHomeActivity, starts that activity and taps the third month card.
 */
package com.brironia.pregnancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void monthCardOpensItsWeeksAndRecordsTheScreen() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.brironia.pregnancy");
        assertEquals(PragnancyHomeActivity.class.getName(), launcher.getComponent().getClassName());
        PragnancyHomeActivity home = Robolectric.buildActivity(PragnancyHomeActivity.class, launcher).setup().get();

        home.findViewById(R.id.cardviewmonth3).performClick();

        // Month 3 must open MainActivity at week 9, that is (3 − 1) × 4 + 1, which matches the
        // four tabs Week 9 to Week 12 that MainActivityTest expects; the screen view must also
        // appear under the Analytics tag.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("month3", started.getStringExtra("month"));
        assertEquals("9", started.getStringExtra("weeknumber"));
        assertTrue(ShadowLog.getLogsForTag("Analytics").toString().contains("Month 3"));
    }
}
