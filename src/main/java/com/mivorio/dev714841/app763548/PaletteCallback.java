package com.mivorio.dev714841.app763548;

public interface PaletteCallback {
        /**
         * Receives each resource that PaletteTarget loads, if a callback was given.
         */
        void onPaletteReady(android.support.v7.d.b palette);
}
