package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's wallpaper picker, a way to set the wallpaper other than the "set as" chooser. This
 * build offers it to no device: the screens set the wallpaper from the photo's stream instead.
 */
final class WallpaperFallback {

    static boolean prefersChooser() {
        return false;
    }

    static boolean isAvailable() {
        return false;
    }

    static void show(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
