/*
 * Holds the running Application in a static field set on creation, and turns each tracked event
 * into one info log line under the Analytics tag.
 */
package com.ralrolix.estghfar;

import android.app.Application;
import android.util.Log;

/**
 * The manifest's Application. Its track methods are the app's analytics calls: each records its
 * event in the log.
 */
public class MyApplication extends Application {

    private static final String TAG = "Analytics";
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void trackEvent(String category, String action, String label) {
        // Example: ("menu", "open", "share") logs menu / open / share.
        Log.i(TAG, category + " / " + action + " / " + label);
    }

    public void trackEventSend(String category, String action, int value) {
        Log.i(TAG, category + " / " + action + " = " + value);
    }

    public void trackEventSendValue(String category, String action, String label, int value) {
        Log.i(TAG, category + " / " + action + " / " + label + " = " + value);
    }
}
