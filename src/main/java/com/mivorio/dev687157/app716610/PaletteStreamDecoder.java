/*
 * Glide decoder that accepts either raw image bytes or a zero-prefixed stored palette and returns
 * a Palette. It peeks one byte: nonzero means an image, which is decoded to a bitmap and analysed
 * for the eight PaletteTargets; zero is consumed and the rest goes to the wrapped palette decoder,
 * the format PaletteBitmapEncoder writes.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteStreamDecoder implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteStreamDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream input, int width, int height) throws IOException {
        // A BufferedInputStream supports mark, so the first byte can be read and rewound even when
        // the source stream cannot.
        InputStream peeked = input.markSupported() ? input : new BufferedInputStream(input);
        if (!peeked.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        } else {
            // mark(1) allows rereading the one peeked byte; reset rewinds so the bitmap decoder
            // sees the image from its first byte.
            peeked.mark(1);
            boolean isBitmap = peeked.read() != 0;
            peeked.reset();
            Resource<Palette> result;
            if (isBitmap) {
                Resource<Bitmap> resource = bitmapDecoder.decode(peeked, width, height);
                try {
                    // clearTargets drops the builder's default targets, so only the eight custom
                    // targets are matched.
                    Palette loaded = new Palette.Builder(resource.get()).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH).generate();
                    // If the default filters rejected every colour, generation is repeated with no
                    // filters so that swatches can come back.
                    if (loaded.getSwatches().isEmpty()) {
                        // Retry without the builder's filters
                        Palette.Builder builder = new Palette.Builder(resource.get()).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
                        builder.clearFilters();
                        loaded = builder.generate();
                    }
                    result = new SimpleResource<>(loaded);
                } finally {
                    // The decoded bitmap is recycled after generation, whether generation
                    // succeeded or threw.
                    resource.recycle();
                }
            } else {
                // Consumes the zero marker so the palette decoder starts just after it; e.g.
                // PaletteBitmapEncoder output 00 then serialized bytes reads 0 here.
                isBitmap = peeked.read() != 0;
                if (isBitmap) {
                    throw new IOException("Cannot read palette magic.");
                }

                result = paletteDecoder.decode(peeked, width, height);
            }

            return result;
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return this.decodePalette((InputStream)source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteStreamDecoder.class.getSimpleName();
    }
}
