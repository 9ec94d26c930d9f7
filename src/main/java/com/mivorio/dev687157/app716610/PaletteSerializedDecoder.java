/*
 * Glide decoder that reads a Java-serialized SerializablePalette from the stream and wraps its
 * rebuilt Palette in a SimpleResource; width and height are ignored.
 */
package com.mivorio.dev687157.app716610;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder implements ResourceDecoder {

    private static Resource<Palette> deserializePalette(InputStream input) throws IOException {
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(input);
            SerializablePalette serialized = (SerializablePalette)ois.readObject();
            return new SimpleResource<>(serialized.palette);
        } catch (Exception ex) {
            // Any failure, such as a missing class, a wrong cast or an unknown target key thrown
            // by SerializablePalette, becomes an IOException that keeps the cause.
            throw new IOException("Cannot read palette", ex);
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return deserializePalette((InputStream)source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
