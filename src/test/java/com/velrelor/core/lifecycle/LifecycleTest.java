/*
 * Robolectric test of the lifecycle package with a real AboutActivity. It fetches the activity's
 * root LifecycleFragment, attaches a recording listener to its ActivityLifecycle, and loads one
 * drawable through the activity's RequestManager before and after low memory and after destroy. It
 * proves that the cache returns one Drawable per id until onLowMemory or onDestroy empties it, and
 * that only start, stop and destroy reach listeners, in the order the activity passes through
 * them.
 */
package com.velrelor.core.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.brironia.pregnancy.AboutActivity;
import com.brironia.pregnancy.R;
import com.velrelor.core.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    /**
     * Each call goes through RequestManagerRetriever, so every load uses the manager stored on the
     * activity's fragment and shares its cache.
     */
    private static Drawable load(FragmentActivity activity) {
        ImageView view = new ImageView(activity);
        RequestManagerRetriever.getInstance().get(activity).load(Integer.valueOf(R.drawable.week1)).into(view);
        return view.getDrawable();
    }

    @Test
    public void fragmentForwardsTheActivityLifecycleAndRequestsDropWhatTheyKeep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class).putExtra("source", "fruitcompare");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class, intent).setup();
        AboutActivity activity = controller.get();
        LifecycleFragment root = RequestManagerRetriever.getInstance().getLifecycleFragment(activity.getSupportFragmentManager());
        final List<String> events = new ArrayList<String>();
        root.getActivityLifecycle().addListener(new LifecycleListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onStop() {
                events.add("stop");
            }

            @Override
            public void onDestroy() {
                events.add("destroy");
            }
        });

        Drawable first = load(activity);
        assertSame(first, load(activity));
        // The activity's onLowMemory must reach the manager and clear the cache, so the next load
        // decodes a new Drawable.
        activity.onLowMemory();
        Drawable afterLowMemory = load(activity);
        assertNotSame(first, afterLowMemory);

        // The listener is added after setup, so the first start is missed; pause, stop, start,
        // resume, pause, stop, destroy records stop, start, stop, destroy, and pause and resume
        // reach no listener.
        controller.pause().stop().start().resume().pause().stop().destroy();
        assertEquals("[stop, start, stop, destroy]", events.toString());
        RequestManager requestManager = root.getRequestManager();
        ImageView view = new ImageView(activity);
        // The manager still works after destroy, but its cache is empty, so this load decodes a
        // fresh Drawable.
        requestManager.load(Integer.valueOf(R.drawable.week1)).into(view);
        assertNotSame(afterLowMemory, view.getDrawable());
    }
}
