/*
 * Measures an ImageView so its drawable keeps its aspect ratio while fitting limits taken from the
 * measure specs and, optionally, from a fraction of a named ancestor's size. The constructor reads
 * the styled attributes once into final fields. onMeasure then tightens the content-size limits,
 * picks a branch from the adjust flags, and passes EXACTLY specs to ImageView.onMeasure for the
 * sides it computes. Each path ends in exactly one super.onMeasure call, so measured dimensions
 * are set in every case.
 */
package com.mivorio.dev687157.app716610;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    /**
     * Set from bit 1 of the adjust attribute; when set alone, the width limit stays as given and
     * the height is derived from it by the drawable's ratio.
     */
    private final boolean adjustWidth;
    /**
     * Set from bit 2; when set alone, the width is derived from the height limit instead. With
     * both bits set, the drawable is scaled to fit inside both limits.
     */
    private final boolean adjustHeight;
    /**
     * Fractions of the ancestor's width and height used as extra limits; both default to 1.0, and
     * when both are 1.0 the ancestor lookup is skipped.
     */
    private final double widthRatio;
    private final double heightRatio;
    /**
     * Resource id of the ancestor to size against, or -1 when the attribute is absent, which also
     * skips the lookup.
     */
    private final int parentId;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray attr = context.obtainStyledAttributes(
                attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // For example, adjust 3 sets both flags, 1 sets only adjustWidth, 2 sets only
        // adjustHeight, and 0 sets neither.
        final int adjust = attr.getInt(R.styleable.AspectRatioImageView_adjust, 0);

        adjustWidth = (adjust & 1) == 1;
        adjustHeight = (adjust & 2) == 2;
        parentId = attr.getResourceId(R.styleable.AspectRatioImageView_ancestorId, -1);
        widthRatio = attr.getFloat(R.styleable.AspectRatioImageView_ancestorWidthRatio, 1.0f);
        heightRatio = attr.getFloat(R.styleable.AspectRatioImageView_ancestorHeightRatio, 1.0f);

        // The TypedArray must be recycled once read, so every value is copied into a field before
        // this call.
        attr.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();

        // These limits are content sizes; padding is added back when the EXACTLY specs are built
        // below. An UNSPECIFIED spec sets no limit.
        double maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Double.POSITIVE_INFINITY : widthSize - horizontalPadding;
        double maxHeight = heightMode == MeasureSpec.UNSPECIFIED
                ? Double.POSITIVE_INFINITY : heightSize - verticalPadding;

        // Walks up to the first ancestor whose id matches; if none matches, the spec limits stand.
        // The walk stops at the root, whose parent is not a View.
        if (parentId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
            View v = getParent() instanceof View ? (View) getParent() : null;
            while (v != null) {
                if (v.getId() == parentId) {
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    if (lp != null) {
                        double w;
                        double h;
                        // A positive layout-params width is a fixed pixel size. MATCH_PARENT and
                        // WRAP_CONTENT are negative, so they fall back to the ancestor's measured
                        // width from its last measure; for example, width 1000, ratio 0.5 and
                        // padding 20 give a limit of 480.
                        if (lp.width > 0)
                            w = lp.width * widthRatio - horizontalPadding;
                        else
                            w = v.getMeasuredWidth() * widthRatio - horizontalPadding;
                        if (lp.height > 0)
                            h = lp.height * heightRatio - verticalPadding;
                        else
                            h = v.getMeasuredHeight() * heightRatio - verticalPadding;
                        // The ancestor can only tighten a limit, never loosen it, and a
                        // non-positive result is ignored.
                        if (h > 0 && (maxHeight > h))
                            maxHeight = h;
                        if (w > 0 && (maxWidth > w))
                            maxWidth = w;
                    }
                    // Stops at the first matching id even when that view has no layout params, so
                    // a farther ancestor with the same id is never consulted.
                    break;
                } else {
                    v = v.getParent() instanceof View ? (View) v.getParent() : null;
                }
            }
        }

        final Drawable matchingDrawable = getDrawable();
        if (matchingDrawable != null) {
            if (adjustWidth && adjustHeight) {
                final double w = matchingDrawable.getIntrinsicWidth();
                final double h = matchingDrawable.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1, and with no limit either way there
                // is nothing to fit, so both fall back to the normal measure.
                if (w > 0 && h > 0 && (maxWidth != Double.POSITIVE_INFINITY
                        || maxHeight != Double.POSITIVE_INFINITY)) {
                    // The smaller factor keeps both sides within their limits, and an infinite
                    // limit lets the other side decide. For example, a 200x100 drawable with
                    // limits 300x120 gives factors 1.5 and 1.2, so the content size is 240x120.
                    // The factor can exceed 1, so small drawables are enlarged.
                    final double scaleDownFactor = Math.min(
                            Math.abs(maxWidth / w), Math.abs(maxHeight / h));
                    // Adding 0.5 before the int cast rounds the non-negative size to the nearest
                    // pixel.
                    final int measuredWidth = (int) ((w * scaleDownFactor) + 0.5);
                    final int measuredHeight = (int) ((h * scaleDownFactor) + 0.5);
                    super.onMeasure(
                            MeasureSpec.makeMeasureSpec(
                                    horizontalPadding + measuredWidth,
                                    MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(
                                    verticalPadding + measuredHeight,
                                    MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustWidth) {
                final double w = matchingDrawable.getIntrinsicWidth();
                final double h = matchingDrawable.getIntrinsicHeight();
                // The height follows from the width limit; for example, a width limit of 300 and a
                // 200x100 drawable give a height of 150. The width spec is passed through
                // unchanged.
                if (w > 0 && maxWidth != Double.POSITIVE_INFINITY) {
                    final int measuredHeight = (int) (((maxWidth * h) / w) + 0.5);
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                            verticalPadding + measuredHeight,
                            MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustHeight) {
                final double w = matchingDrawable.getIntrinsicWidth();
                final double h = matchingDrawable.getIntrinsicHeight();
                if (h > 0 && maxHeight != Double.POSITIVE_INFINITY) {
                    // The width follows from the height limit in the same way, and the height spec
                    // is left unchanged.
                    final int measuredWidth = (int) (((maxHeight * w) / h) + 0.5);
                    super.onMeasure(MeasureSpec.makeMeasureSpec(
                            horizontalPadding + measuredWidth,
                            MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
