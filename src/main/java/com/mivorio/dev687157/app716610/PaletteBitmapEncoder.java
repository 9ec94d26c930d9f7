/*
 * Glide encoder that writes a Palette resource as a single zero byte followed by whatever the
 * wrapped palette encoder writes.
 */
package com.mivorio.dev687157.app716610;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteBitmapEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(Resource<Palette> data, OutputStream os) {
        boolean encoded = true;
        try {
            // The leading 0 marks the stream as a stored palette: PaletteStreamDecoder reads a
            // nonzero first byte as image data instead.
            os.write(0);
            encoded = encoded && this.paletteEncoder.encode(data, os);
        } catch (IOException ex) {
            // An IOException from the marker write yields false rather than propagating.
            encoded = false;
        }

        return encoded;
    }

    @Override
    public final String getId() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }


    @Override
    public final boolean encode(Object data, OutputStream os) {
        return this.encodePalette((Resource)data, os);
    }
}
