package com.mivorio.dev687157.app716610;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network's handler. AdController asks the handlers in priority order, highest first, and
 * the first that is ready and can show puts its ad into the slot.
 */
public abstract class ViewHandlerBase {

    protected abstract boolean isReady();

    protected abstract boolean canShow(Activity activity, View adView);

    public abstract boolean show(Activity activity, ViewGroup adView, int slot);

    protected abstract int getPriority();
}
