/*
 * Stand-in for the Flurry analytics agent (an analytics service that cannot be had here): building
 * it starts a session, and while one is active each event is written to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean sessionActive = false;
    private static boolean logEnabled = false;

    public static boolean isSessionActive() {
        return sessionActive;
    }

    public static void logEvent(String eventId) {
        if (sessionActive && logEnabled) {
            Log.i(TAG, "event " + eventId);
        }
    }

    public static class Builder {
        private boolean logEnabled = false;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Ignores the context and apiKey and only sets a flag, unlike Flurry, which starts a
         * session with its service.
         */
        public void build(Context context, String apiKey) {
            FlurryAgent.logEnabled = logEnabled;
            sessionActive = true;
        }
    }
}
