package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<Palette> paletteEncoder;

    public PaletteEncoder(com.bumptech.glide.load.f<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.b.l<Palette> bitmap, OutputStream os) {
        boolean result = false;

        try {
            // The zero byte lets PaletteImageDecoder tell this output from image data.
            os.write(0);
            result = paletteEncoder.a(bitmap, os);
        } catch (IOException e) {
        }

        // An IOException on the marker or the delegate yields false.
        return result;
    }

    @Override
    public String a() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l)data, os);
    }
}
