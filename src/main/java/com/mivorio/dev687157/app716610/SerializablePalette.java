/*
 * Makes a Palette Java-serializable by writing its swatches as colour and population and each
 * target as a key string, then rebuilding it on read. A key is built from the target's exclusive
 * flag, weights and lightness and saturation bounds, and is looked back up in a static table
 * holding the six standard targets and the eight PaletteTargets. Only targets in that table can be
 * read back.
 */
package com.mivorio.dev687157.app716610;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {

    /**
     * Written only through writeObject below, which never calls defaultWriteObject; readObject
     * replaces it with the rebuilt palette.
     */
    Palette palette;

    /**
     * Looks up a target by its field values: six entries from Target, then the eight PaletteTargets.
     */
    private static final Map<String, Target> swatchKeys;

    static {
        // Two targets with identical values would share one key, and the later put would win, so
        // reading restores that target.
        swatchKeys = new HashMap();
        swatchKeys.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        swatchKeys.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        swatchKeys.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        swatchKeys.put(swatchKey(Target.MUTED), Target.MUTED);
        swatchKeys.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        swatchKeys.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
    private static String swatchKey(final Target swatch) {
        // The flag then nine float values, joined by "_"; e.g. a key begins "true_" or "false_",
        // and a target matches only if every value prints identically.
        final StringBuilder builder = new StringBuilder();
        builder.append(swatch.isExclusive());
        builder.append("_").append(swatch.getPopulationWeight());
        builder.append("_").append(swatch.getLightnessWeight());
        builder.append("_").append(swatch.getMinimumLightness());
        builder.append("_").append(swatch.getTargetLightness());
        builder.append("_").append(swatch.getMaximumLightness());
        builder.append("_").append(swatch.getSaturationWeight());
        builder.append("_").append(swatch.getMinimumSaturation());
        builder.append("_").append(swatch.getTargetSaturation());
        builder.append("_").append(swatch.getMaximumSaturation());
        return builder.toString();
    }

    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * A Palette is not Serializable: its swatches are written as colour and population, and its
     * targets by their key.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        // Count first, then two ints per swatch, RGB before population, so readObject knows how
        // many pairs follow.
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        // Targets follow as a count and one UTF key each, in list order, so the rebuilt builder
        // adds them in the same order.
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Builds the palette again from its swatches, for the same targets; a key that swatchKeys
     * does not know fails the read.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        // Reads exactly what writeObject wrote, in the same order; a count of zero reads no
        // entries.
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Building from the stored swatches needs no bitmap; clearTargets removes the builder
        // defaults so only the stored targets apply.
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int count = in.readInt(); count > 0; count--) {
            String key = in.readUTF();
            Target target = swatchKeys.get(key);
            if (target == null) {
                throw new IOException("Unknown palette target " + key);
            }
            builder.addTarget(target);
        }
        // generate() matches swatches to targets again, so the result follows from the stored
        // swatches and targets rather than any stored matching.
        palette = builder.generate();
    }
}
