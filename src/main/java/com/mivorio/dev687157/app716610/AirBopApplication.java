package com.mivorio.dev687157.app716610;

import android.app.Application;

/**
 * The application base that MivorioApplication extends.
 */
public class AirBopApplication extends Application {
}
