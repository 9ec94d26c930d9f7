package com.mivorio.dev687157.app716610;

import android.util.Log;

/**
 * The app's listener for the analytics agent: logs each session the agent starts.
 */
final class AnalyticsSessionListener implements com.flurry.android.a.SessionListener {

    @Override
    public void onSessionStarted() {
        Log.i("Analytics", "session started");
    }
}
