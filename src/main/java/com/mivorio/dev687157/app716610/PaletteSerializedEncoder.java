package com.mivorio.dev687157.app716610;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements f {

    /**
     * A write error returns false instead of throwing.
     */
    private static boolean serializePalette(l<android.support.v7.d.b> data, OutputStream os) {
        boolean result = false;
        SerializablePalette serializedPalette = new SerializablePalette((android.support.v7.d.b)data.a());

        try {
            ObjectOutputStream objectStream = new ObjectOutputStream(os);
            objectStream.writeObject(serializedPalette);
            // Flushed but not closed; the stream stays open for whoever passed it in.
            objectStream.flush();
            result = true;
        } catch (IOException ex) {
            // Ignored, reported as a failed write
        }

        return result;
    }

    @Override
    public final String a() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }


    @Override
    public final boolean a(Object data, OutputStream os) {
        return serializePalette((l)data, os);
    }
}
