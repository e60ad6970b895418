/*
 * A single shared instance finds the activity's LifecycleFragment by a fixed tag and adds one when
 * absent. get then creates a RequestManager lazily, registers it with that fragment's
 * ActivityLifecycle and stores it on the fragment. Because the manager lives on the fragment,
 * repeated calls for the same activity return the same manager, and its cache follows that
 * activity's lifecycle.
 */
package com.velrelor.core.lifecycle;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.velrelor.core.RequestManager;

/**
 * Finds or adds the root {@link LifecycleFragment} of an activity and hands out the
 * {@link RequestManager} that it holds.
 */
public class RequestManagerRetriever {
    private static final String FRAGMENT_TAG = "com.velrelor.core.lifecycle";
    private static final RequestManagerRetriever INSTANCE = new RequestManagerRetriever();

    public static RequestManagerRetriever getInstance() {
        return INSTANCE;
    }

    /**
     * The fragment is committed at once, so that its onAttach finds itself here as the root.
     */
    public LifecycleFragment getLifecycleFragment(FragmentManager fragmentManager) {
        LifecycleFragment fragment = (LifecycleFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new LifecycleFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public RequestManager get(Context context) {
        // The context must be a FragmentActivity; any other context fails this cast with a
        // ClassCastException.
        LifecycleFragment fragment = getLifecycleFragment(((FragmentActivity) context).getSupportFragmentManager());
        RequestManager requestManager = fragment.getRequestManager();
        if (requestManager == null) {
            requestManager = new RequestManager(context, fragment.getActivityLifecycle());
            fragment.setRequestManager(requestManager);
        }
        return requestManager;
    }
}
