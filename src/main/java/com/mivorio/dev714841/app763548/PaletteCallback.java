/*
 * Callback invoked with a Palette once it has been generated or decoded.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
        void onPaletteReady(Palette palette);
}
