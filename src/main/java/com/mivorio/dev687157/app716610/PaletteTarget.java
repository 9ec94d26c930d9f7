/*
 * Glide target that hands a decoded Palette to a PaletteCallback instead of displaying anything.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {

    private final int width;
    private final int height;

    /**
     * Package-private and reassignable; when null, a ready palette is dropped.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Both sizes are Integer.MIN_VALUE, the value of Glide's Target.SIZE_ORIGINAL, so the load
        // uses the source's own size.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // MIN_VALUE for both dimensions passes as the original-size marker, so onSizeReady
        // receives it.
        if (!Util.isValidDimensions(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.onSizeReady(this.width, this.height);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        // The cast assumes the request produces a Palette; any other resource type throws
        // ClassCastException here.
        Palette palette = (Palette) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
