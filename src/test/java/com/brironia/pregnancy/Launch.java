/*
 * A main method runs this class's one test through JUnitCore, prints each failure's trace to
 * stderr and exits with 0 on success or 1 otherwise. The test resolves the launcher intent for the
 * app's own package, loads the activity class it names, starts it in Robolectric, and prints its
 * title followed by the visible text of its content tree.
 */
package com.brironia.pregnancy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not part of the test suite: starts the app's launcher activity from the manifest's
 * launcher intent in Robolectric and prints what the home screen shows.
 * Run with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage gives null when the manifest declares no launcher, which fails
        // at getComponent; asSubclass throws a ClassCastException if the named class is not an
        // Activity.
        Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
        System.out.println(activity.getTitle() + " (" + home.getSimpleName() + ")");
        print(activity.findViewById(android.R.id.content));
    }

    /**
     * Depth-first walk: a TextView prints its text, any other view prints its content description
     * in brackets when it has one, and a ViewGroup then recurses into its children in order, so
     * the output follows the layout top to bottom.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
