/*
 * Tints a menu item's icon with one colour, doing nothing for a null item or an item without an
 * icon.
 */
package com.mivorio.dev687157.app716610;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuItemTinter {

    public static void tintMenuIcon(MenuItem item, int colour) {
        if (item != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                Drawable wrapped = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon);
                // mutate() keeps the tint from reaching other drawables that share the icon's
                // constant state.
                android.support.v4.graphics.drawable.DrawableCompat.setTint(wrapped.mutate(), colour);
                item.setIcon(wrapped);
            }
        }
    }
}
