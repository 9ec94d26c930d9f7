/*
 * Application subclass that installs MultiDex, keeps static handles on the app resources and
 * context for code without a Context, and starts analytics and ads in onCreate. The order in
 * onCreate matters: EarlySingleton is initialized before the analytics and ad setup, and
 * LateSingleton after it.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.res.Resources;

public class MivorioApplication extends AirBopApplication {
    /**
     * Null until onCreate runs; FileAssetProvider reads it for its error messages.
     */
    private static Resources appResources;
    private static Context appContext;
    private com.squareup.a.a squareSingleton;

    public static Resources getAppResources() {
        return appResources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        android.support.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        squareSingleton = com.squareup.a.a.a;

        appResources = getResources();
        appContext = getApplicationContext();

        // Touch the singletons so they are created at startup.
        EarlySingleton preloadedFirst = EarlySingleton.Holder.INSTANCE;

        // Set up the Flurry agent.
        com.flurry.android.a.a("5.0.10");
        com.flurry.android.a.a_2 flurryOptions = new com.flurry.android.a.a_2();
        flurryOptions.b = false;
        flurryOptions.c = 2;
        com.flurry.android.a.a_2.a = new AnalyticsSessionListener();
        com.flurry.android.a.a(com.flurry.android.a.a_2.a,
                flurryOptions.b,
                flurryOptions.c,
                flurryOptions.d,
                flurryOptions.e,
                flurryOptions.f,
                flurryOptions.g,
                flurryOptions.h,
                this, "FLURRY_API_KEY");

        AdController.initialize(this);

        // Reading Holder.INSTANCE forces the holder class to initialize, so this instance is
        // created now, after AdController.initialize, rather than on first use.
        LateSingleton lateFirst = LateSingleton.Holder.INSTANCE;
    }
}
