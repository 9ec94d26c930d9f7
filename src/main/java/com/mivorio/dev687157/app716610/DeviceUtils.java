package com.mivorio.dev687157.app716610;

import android.content.Context;

final class DeviceUtils {

    /**
     * Tablets: the smallest side is at least 600dp.
     */
    static boolean hasWideScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
