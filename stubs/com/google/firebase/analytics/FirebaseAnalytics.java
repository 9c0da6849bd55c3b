// Stand-in for the analytics service (com.google.firebase.analytics), which is not served and
// cannot be reached here: each event is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Here an event only reaches the log, which the tests read back; the real service sends it on.
     */
    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }
}
