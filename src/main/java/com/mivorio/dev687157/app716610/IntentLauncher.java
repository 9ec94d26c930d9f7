package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

final class IntentLauncher {

    /**
     * Starts the intent through the interstitial flow.
     */
    static void launch(Activity activity, Intent intent) {
        AdController.showInterstitial(activity, new StartActivityRunnable(activity, intent));
    }

    /**
     * Shows the app's name and version.
     */
    static boolean openAbout(Activity activity) {
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Shown without a version
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }

    /**
     * Goes back to the manifest's parent screen, clearing the screens above it, and finishes this
     * one.
     */
    static boolean navigateUp(Activity activity) {
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent != null) {
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(upIntent);
        }
        activity.finish();
        return true;
    }
}
