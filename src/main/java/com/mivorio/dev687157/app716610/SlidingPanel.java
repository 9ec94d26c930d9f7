/*
 * LinearLayout that shows and hides itself at the bottom of a RelativeLayout parent, optionally
 * sliding vertically by its own height. Showing pins it to the parent's bottom and makes it
 * visible before sliding up; hiding slides down with a fade and sets GONE only when that animation
 * ends, or at once when not animating or not on screen. The shown flag makes a repeated call with
 * the same value do nothing.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    /**
     * Animation length in milliseconds, overridden by the animationDuration attribute when
     * present.
     */
    private int duration = 300;
    /**
     * Starts false, so a first setShown(false, ...) does nothing even while the view is visible.
     */
    private boolean shown = false;

    /**
     * Loaded once in the constructor and added to the set on every animated hide.
     */
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        duration = typedArray.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        typedArray.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown( boolean show, boolean animate ) {
        if (show != shown) {
            Rect rect = new Rect();
            // Read before any change; a panel not laid out or wholly off screen gives false, so
            // hiding then skips the animation.
            final boolean visibleOnScreen = getLocalVisibleRect(rect);
            // true shares the set's interpolator with its children, so the AccelerateInterpolator
            // set below drives both slide and fade.
            AnimationSet slide = new AnimationSet( true );

            shown = show;
            final Animation translate;
            if (shown) {
                // Full width, content height, aligned to the parent bottom; these rules only take
                // effect inside a RelativeLayout.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                setVisibility(View.VISIBLE);

                if (animate) {
                    // Slides up from one panel height below its rest position; e.g. height 120 px
                    // moves the offset from 120 to 0. Before first layout the height is 0, so no
                    // movement shows.
                    translate = new TranslateAnimation(0, 0, this.getHeight(), 0);
                } else {
                    translate = null;
                }
            } else {
                // Hide animates only when asked to and currently visible on screen.
                if (animate && visibleOnScreen) {
                    translate = new TranslateAnimation(0, 0, 0, getHeight());
                    // GONE is set by hideListener after the slide, so the panel stays drawn while
                    // it moves out.
                    translate.setAnimationListener(hideListener);
                    slide.addAnimation(fadeAnimation);
                } else {
                    translate = null;
                    setVisibility(View.GONE);
                }
            }

            // A show without animation leaves translate null, so nothing starts; the attribute
            // duration applies to the whole set.
            if (animate && (translate != null)) {
                slide.addAnimation(translate);
                slide.setDuration(duration);
                slide.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(slide);
            }
        }
    }


    /**
     * Instance field so the listener can reach this panel's setVisibility.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public final void onAnimationEnd(Animation animation) {
            // Hide the panel once it has slid out
            setVisibility(View.GONE);
        }
        public final void onAnimationRepeat(Animation animation) { }
        public final void onAnimationStart(Animation animation) { }
    };


    /**
     * Parcel form is the base state followed by one visibility int.
     */
    static class SavedState extends BaseSavedState {

        int visibility;

        private SavedState(Parcel in) {
            super(in);
            // Must read in the same order writeToParcel writes: base state first, then the int.
            visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
