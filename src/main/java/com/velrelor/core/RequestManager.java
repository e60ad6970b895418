/*
 * Caches one drawable per resource id for the activity whose ActivityLifecycle it registers with.
 * load wraps an id in a Request, and Request.into reads the shared SparseArray and decodes through
 * ContextCompat only on a miss. onLowMemory and onDestroy both empty the cache, while onStart and
 * onStop keep the interface's empty defaults.
 */
package com.velrelor.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.ImageView;

import com.velrelor.core.lifecycle.ActivityLifecycle;
import com.velrelor.core.lifecycle.LifecycleListener;

/**
 * Loads drawable resources into ImageViews for one activity. Loaded drawables are kept, so rows
 * that come back reuse them, until memory runs low or the activity is destroyed.
 */
public class RequestManager implements LifecycleListener {
    private final Context context;
    private final SparseArray<Drawable> loaded = new SparseArray<Drawable>();

    public RequestManager(Context context, ActivityLifecycle lifecycle) {
        this.context = context;
        lifecycle.addListener(this);
    }

    /**
     * The Integer is unboxed into the Request's int field, so a null id throws a
     * NullPointerException here.
     */
    public Request load(Integer resourceId) {
        return new Request(resourceId);
    }

    public void onLowMemory() {
        loaded.clear();
    }

    @Override
    public void onDestroy() {
        loaded.clear();
    }

    public class Request {
        private final int resourceId;

        Request(int resourceId) {
            this.resourceId = resourceId;
        }

        public void into(ImageView view) {
            Drawable drawable = loaded.get(resourceId);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(context, resourceId);
                // Every later into call for the same id sets this same Drawable instance, so those
                // views share one object until the cache is cleared; LifecycleTest checks this
                // with assertSame.
                loaded.put(resourceId, drawable);
            }
            view.setImageDrawable(drawable);
        }
    }
}
