package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class DeviceCheck {

    /**
     * Amazon's tablets do not let apps set the wallpaper.
     */
    static boolean isRestrictedDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean isRestricted() {
        return isRestrictedDevice();
    }

    /**
     * A chooser to tell others about the app.
     */
    static Intent createShareIntent(Context context) {
        String appName = context.getString(R.string.app_name);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, appName));
        return Intent.createChooser(send, context.getString(R.string.share_using));
    }
}
