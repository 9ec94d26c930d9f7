package com.mivorio.dev687157.app716610;

import android.support.v7.d.c;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {

    android.support.v7.d.b palette;

    /**
     * Looks up a target by its field values: six entries from c, then the eight PaletteTargets.
     */
    private static final Map<String, c> swatchKeys;

    static {
        swatchKeys = new HashMap();
        // Targets whose fields match give the same key, and a later put replaces the earlier
        // entry.
        swatchKeys.put(swatchKey(c.b), c.b);
        swatchKeys.put(swatchKey(c.a), c.a);
        swatchKeys.put(swatchKey(c.c), c.c);
        swatchKeys.put(swatchKey(c.e), c.e);
        swatchKeys.put(swatchKey(c.f), c.f);
        swatchKeys.put(swatchKey(c.d), c.d);
        swatchKeys.put(swatchKey(PaletteTargets.FIRST), PaletteTargets.FIRST);
        swatchKeys.put(swatchKey(PaletteTargets.SECOND), PaletteTargets.SECOND);
        swatchKeys.put(swatchKey(PaletteTargets.THIRD), PaletteTargets.THIRD);
        swatchKeys.put(swatchKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
    }

    // Unique key
    private static String swatchKey(final c swatch) {
        final StringBuilder builder = new StringBuilder();
        builder.append(swatch.j);
        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);
        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);
        builder.append("_").append(swatch.i[0]);
        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);
        return builder.toString();
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }
}
