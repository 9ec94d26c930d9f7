package com.mivorio.dev687157.app716610;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements f {
    private final f<android.support.v7.d.b> paletteEncoder;

    public PaletteBitmapEncoder(f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    /**
     * Writes the zero marker that PaletteStreamDecoder checks before the encoded data. A failed
     * marker write returns false.
     */
    private boolean encodePalette(l<android.support.v7.d.b> data, OutputStream os) {
        boolean encoded = true;
        try {
            os.write(0);
            encoded = encoded && this.paletteEncoder.a(data, os);
        } catch (IOException ex) {
            encoded = false;
        }

        return encoded;
    }

    @Override
    public final String a() {
        return PaletteBitmapEncoder.class.getSimpleName();
    }


    @Override
    public final boolean a(Object data, OutputStream os) {
        return this.encodePalette((l)data, os);
    }
}
