package com.mivorio.dev687157.app716610;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements e {

    private static l<android.support.v7.d.b> deserializePalette(InputStream input) throws IOException {
        ObjectInputStream ois;
        try {
            // Expects exactly what PaletteSerializedEncoder writes. Any failure, including a wrong
            // class or a bad cast, is rethrown as IOException with its cause.
            ois = new ObjectInputStream(input);
            SerializablePalette serialized = (SerializablePalette)ois.readObject();
            return new c_2<>(serialized.palette);
        } catch (Exception ex) {
            throw new IOException("Cannot read palette", ex);
        }
    }

    @Override
    public final l a(Object source, int width, int height) throws IOException {
        // Width and height are ignored.
        return deserializePalette((InputStream)source);
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
