/*
 * ViewHandlerBase subclass answering false to readiness, display checks and show requests.
 */
package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullProvider extends ViewHandlerBase {

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final boolean canShow(Activity activity, View adView) {
        return false;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup adView, int slot) {
        // The container and slot are ignored; false reports no show.
        return false;
    }

    @Override
    protected final int getPriority() {
        // Constant priority 0, and the overrides are final.
        return 0;
    }
}
