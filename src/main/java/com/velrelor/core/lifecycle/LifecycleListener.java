/*
 * Every callback has an empty default, so implementers override only the events they need.
 */
package com.velrelor.core.lifecycle;

/**
 * Receives the lifecycle of the activity that a {@link LifecycleFragment} is attached to.
 */
public interface LifecycleListener {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
