package com.mivorio.dev687157.app716610;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder implements e {
    private final e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final e<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(e<InputStream, android.support.v7.d.b> paletteDecoder, e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private l<android.support.v7.d.b> decodePalette(InputStream input, int width, int height) throws IOException {
        // One byte of look-ahead is needed, so streams without mark support are wrapped.
        InputStream peaked = input.markSupported() ? input : new BufferedInputStream(input);
        if (!peaked.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // A leading zero byte, as PaletteBitmapEncoder writes, marks encoded data; anything
            // else is treated as an image.
            peaked.mark(1);
            boolean isBitmap = peaked.read() != 0;
            // Rewinds so an image decoder sees its own first byte.
            peaked.reset();
            l<android.support.v7.d.b> result;
            if (isBitmap) {
                l<Bitmap> resource = bitmapDecoder.a(peaked, width, height);
                try {
                    android.support.v7.d.b loaded = new android.support.v7.d.b.a(resource.a()).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH).b();
                    // An empty result triggers a second build from the same decoded image.
                    if (Collections.unmodifiableList(loaded.a).isEmpty()) {
                        // Retry without the builder's filters
                        android.support.v7.d.b.a builder = new android.support.v7.d.b.a(resource.a()).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
                        builder.a.clear();
                        loaded = builder.b();
                    }
                    result = new c_2<>(loaded);
                } finally {
                    // Runs whether or not building succeeds.
                    resource.c();
                }
            } else {
                // Consumes the zero marker so the delegate starts at the encoded data.
                isBitmap = peaked.read() != 0;
                if (isBitmap) {
                    throw new IOException("Cannot read palette magic.");
                }

                result = paletteDecoder.a(peaked, width, height);
            }

            return result;
        }
    }

    @Override
    public final l a(Object source, int width, int height) throws IOException {
        // Any source that is not an InputStream fails the cast.
        return this.decodePalette((InputStream)source, width, height);
    }

    @Override
    public final String a() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
