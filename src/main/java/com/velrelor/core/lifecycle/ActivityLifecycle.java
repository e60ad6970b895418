/*
 * Keeps listeners in the order they were added and calls each in that order on start, stop and
 * destroy. The dispatch methods are package-private, so only this package can fire events. Nothing
 * removes a listener, so adding one twice makes it receive every event twice.
 */
package com.velrelor.core.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes onStart, onStop and onDestroy from a {@link LifecycleFragment} to each listener added.
 */
public class ActivityLifecycle {
    private final List<LifecycleListener> listeners = new ArrayList<LifecycleListener>();

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    void onStart() {
        for (LifecycleListener listener : listeners) {
            listener.onStart();
        }
    }

    void onStop() {
        for (LifecycleListener listener : listeners) {
            listener.onStop();
        }
    }

    void onDestroy() {
        for (LifecycleListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
