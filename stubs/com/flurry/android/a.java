/*
 * Stand-in for the analytics service's agent, which no registry serves under this name. It keeps
 * the options the app starts it with and tells the app's listener that a session began; nothing
 * is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;

public final class a {

    /** The app's listener for this stand-in. */
    public interface SessionListener {
        void onSessionStarted();
    }

    static String version;
    static Context context;
    static String apiKey;

    /** Records the agent version the app asks for. */
    public static void a(String agentVersion) {
        version = agentVersion;
    }

    /** Starts the agent with the given options and reports the session to the listener. */
    public static void a(SessionListener listener, boolean logEnabled, int logLevel,
            long sessionTimeout, boolean crashReporting, boolean pulse, boolean caching,
            int versionCode, Context appContext, String key) {
        context = appContext;
        apiKey = key;
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    /** The agent's options, as the app fills them in before starting the agent. */
    public static final class a_2 {
        public static SessionListener a;
        public boolean b;
        public int c;
        public long d;
        public boolean e;
        public boolean f;
        public boolean g;
        public int h;
    }
}
