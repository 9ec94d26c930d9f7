package com.mivorio.dev687157.app716610;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.g;
import com.bumptech.glide.h.h;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    private final int width;
    private final int height;

    /**
     * Package-visible and may be set to null, which makes results be dropped silently.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;
        // Both sizes start and stay at Integer.MIN_VALUE; nothing here changes them.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(g cb) {
        // Throws rather than calling back when the sizes are rejected.
        if (!h.a(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.a(this.width, this.height);
        }
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public void a(Object resource, c glideAnimation) {
        // The resource is cast without a check.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
