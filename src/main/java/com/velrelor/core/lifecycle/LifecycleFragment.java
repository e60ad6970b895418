package com.velrelor.core.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.b.l;

import com.velrelor.core.RequestManager;

import java.util.HashSet;

/**
 * Fragment that keeps track of its child fragments and forwards its
 * lifecycle callbacks to an {@link ActivityLifecycle}.
 */
public class LifecycleFragment extends l {
    /**
     * Receives onStart, onStop and onDestroy from c(), d() and r() below. The no-argument
     * constructor gives each fragment its own instance.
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

    ActivityLifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // The retriever may hand back this same fragment. It then acts as the root and is kept out
        // of its own child set.
        parentFragment = RequestManagerRetriever.getInstance().getLifecycleFragment(h().e());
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
    public void b() {
        super.b();
        // Null if the attach step has not run, so removal is skipped.
        if (parentFragment != null) {
            parentFragment.removeChildFragment(this);
            // Cleared so a second detach does not try to remove from the same parent again.
            parentFragment = null;
        }
    }

    @Override
    public void c() {
        super.c();
        lifecycle.onStart();
    }

    @Override
    public void d() {
        super.d();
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
    public void r() {
        super.r();
        lifecycle.onDestroy();
    }

    private class EmptyLifecycleListener implements LifecycleListener {
    }
}
