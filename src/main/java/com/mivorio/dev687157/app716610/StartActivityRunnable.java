/*
 * Runnable that starts the given Intent from the given Context when run.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    /**
     * Held strongly until the runnable is dropped, so an Activity context stays reachable while it
     * is pending.
     */
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
