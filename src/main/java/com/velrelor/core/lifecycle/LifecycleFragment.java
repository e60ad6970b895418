package com.velrelor.core.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.velrelor.core.RequestManager;

import java.util.HashSet;

/**
 * Fragment that keeps track of its child fragments and forwards its
 * lifecycle callbacks to an {@link ActivityLifecycle}.
 */
public class LifecycleFragment extends Fragment {
    /**
     * Receives onStart, onStop and onDestroy from the callbacks of the same names below. The
     * no-argument constructor gives each fragment its own instance.
     */
    private final ActivityLifecycle lifecycle;
    private final LifecycleListener fragmentLifecycle = new EmptyLifecycleListener();
    /**
     * Fragments that named this one as their parent. A fragment never adds itself here, because it
     * skips the add when it is its own parent.
     */
    private final HashSet<LifecycleFragment> childFragments = new HashSet<LifecycleFragment>();
    private LifecycleFragment parentFragment;
    private RequestManager requestManager;

    public LifecycleFragment() {
        this(new ActivityLifecycle());
    }

    @SuppressLint("ValidFragment")
    public LifecycleFragment(ActivityLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    private void addChildFragment(LifecycleFragment child) {
        childFragments.add(child);
    }

    private void removeChildFragment(LifecycleFragment child) {
        childFragments.remove(child);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public LifecycleListener getFragmentLifecycle() {
        return fragmentLifecycle;
    }

    ActivityLifecycle getActivityLifecycle() {
        return lifecycle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The retriever may hand back this same fragment. It then acts as the root and is kept out
        // of its own child set.
        parentFragment = RequestManagerRetriever.getInstance().getLifecycleFragment(getActivity().getSupportFragmentManager());
        if (parentFragment != this) {
            parentFragment.addChildFragment(this);
        }
    }

    /**
     * Sets the {@link RequestManager} that this fragment will return in
     * {@link #getRequestManager()}.
     *
     * @param requestManager The RequestManager to return from
     *                       {@link #getRequestManager()}.
     */
    public void setRequestManager(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null if the attach step has not run, so removal is skipped.
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            // Cleared so a second detach does not try to remove from the same parent again.
            parentFragment = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycle.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // There is no RequestManager until setRequestManager is called, so until then the
        // low-memory signal goes nowhere.
        if (requestManager != null) {
            requestManager.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycle.onDestroy();
    }

    private class EmptyLifecycleListener implements LifecycleListener {
    }
}
