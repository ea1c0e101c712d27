/*
 * Tints a menu item's icon in place; a null item or an item without an icon is left as is.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem item, int color) {
        if ( item != null ) {
            Drawable drawable = item.getIcon();
            if ( drawable != null ) {
                Drawable wrapped = DrawableCompat.wrap(drawable);
                // mutate keeps the tint from reaching other users of the same drawable state.
                DrawableCompat.setTint(wrapped.mutate(), color);
                item.setIcon(wrapped);
            }
        }
    }
}
