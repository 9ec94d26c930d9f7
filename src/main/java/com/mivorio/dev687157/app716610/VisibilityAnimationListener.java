/*
 * Animation listener that sets a view to GONE when the animation ends, holding the view weakly so
 * a pending animation does not keep it alive.
 */
package com.mivorio.dev687157.app716610;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityAnimationListener implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int visibility;


    public VisibilityAnimationListener(View view) {
        this.viewRef = new WeakReference<>(view);
        // Always GONE; no constructor takes another visibility.
        this.visibility = View.GONE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        // If the view has been collected, the end callback does nothing.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
