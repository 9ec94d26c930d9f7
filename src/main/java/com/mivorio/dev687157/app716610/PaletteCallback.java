/*
 * Receives a generated Palette once PaletteTarget has one ready.
 */
package com.mivorio.dev687157.app716610;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
