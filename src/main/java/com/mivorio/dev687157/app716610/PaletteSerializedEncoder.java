/*
 * Glide encoder that Java-serializes a Palette resource through SerializablePalette onto the given
 * stream, producing what PaletteSerializedDecoder reads back.
 */
package com.mivorio.dev687157.app716610;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder implements ResourceEncoder {

    private static boolean serializePalette(Resource<Palette> data, OutputStream os) {
        boolean result = false;
        SerializablePalette serializedPalette = new SerializablePalette(data.get());

        try {
            ObjectOutputStream objectStream = new ObjectOutputStream(os);
            objectStream.writeObject(serializedPalette);
            // Flush pushes the object stream's buffered bytes into os; the stream is not closed,
            // so os stays open for the caller.
            objectStream.flush();
            result = true;
        } catch (IOException ex) {
            // Ignored, reported as a failed write
        }

        // False only when writing threw an IOException.
        return result;
    }

    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }


    @Override
    public final boolean encode(Object data, OutputStream os) {
        return serializePalette((Resource)data, os);
    }
}
