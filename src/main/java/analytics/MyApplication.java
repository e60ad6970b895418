/*
 * Keeps the running Application in a static field that onCreate sets, so getInstance gives null
 * until the framework has created the app; trackScreenView only writes an info line under the
 * Analytics tag, which HomeTest reads back from the log.
 */
package analytics;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application. It keeps its running instance for getInstance() and records screen
 * views. There is no analytics service here, so a screen view is written to the log.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void trackScreenView(String screenName) {
        Log.i("Analytics", "Screen view: " + screenName);
    }
}
