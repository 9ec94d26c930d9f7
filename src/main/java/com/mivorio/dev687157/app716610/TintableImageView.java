/*
 * ImageView that applies a colour filter from a tintColors attribute, picking the colour for the
 * current drawable state and reapplying it when state changes.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

    private ColorStateList tintList;
    /**
     * SRC_IN keeps the image's alpha and replaces its colours with the tint colour.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyAttributes(context, attributeSet, 0);
    }

    public TintableImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyAttributes(context, attributeSet, defStyle);
    }

    private void applyTint() {
        if (this.tintList != null) {
            // Falls back to 0, fully transparent, when the list has no colour for the state; with
            // SRC_IN that hides the image.
            int color = tintList.getColorForState(this.getDrawableState(), 0);
            this.setColorFilter(color, tintMode);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        // A missing colour resource raises Resources.NotFoundException, which is swallowed and
        // leaves the view untinted.
        try {
            // A null context skips attribute reading entirely, leaving no tint list.
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context,
                        attrs, R.styleable.TintableImageView, defStyle, 0);

                // The tint attribute is tried first as a resource id, then read inline as a colour
                // list.
                int imageTintListId = a.getResourceId(R.styleable.TintableImageView_tintColors, 0);
                if (imageTintListId != 0) {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, imageTintListId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColors);
                }

                a.recycle();

                // Sets the filter for the initial state as soon as the list is known.
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // Ignored
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A stateless list has a single colour already applied, so only stateful lists are
        // reapplied.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }
}
