/*
 * Builds eight palette targets, each one band of the lightness range. A target accepts only
 * colours whose lightness falls in its band, and prefers the middle of that band. A palette built
 * with these targets can hold up to eight swatches, one for each band.
 */
package com.mivorio.dev687157.app716610;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets, each an eighth of the lightness range, darkest first.
 */
final class PaletteTargets {
    static final Target FIRST = lightnessBand(0);
    static final Target SECOND = lightnessBand(1);
    static final Target THIRD = lightnessBand(2);
    static final Target FOURTH = lightnessBand(3);
    static final Target FIFTH = lightnessBand(4);
    static final Target SIXTH = lightnessBand(5);
    static final Target SEVENTH = lightnessBand(6);
    static final Target EIGHTH = lightnessBand(7);

    /**
     * Each band is one eighth wide, and its target sits halfway across it; for example, band 3
     * takes lightness from 0.375 to 0.5 and aims at 0.4375.
     */
    private static Target lightnessBand(int band) {
        final float width = 1f / 8;
        return new Target.Builder()
                .setMinimumLightness(band * width)
                .setTargetLightness((band + 0.5f) * width)
                .setMaximumLightness((band + 1) * width)
                .build();
    }
}
