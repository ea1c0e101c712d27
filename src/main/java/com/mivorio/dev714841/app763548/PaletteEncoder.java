/*
 * Glide encoder that writes a zero marker byte and then delegates to a wrapped palette encoder, so
 * that PaletteImageDecoder can tell a stored palette from raw image bytes.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements ResourceEncoder<Palette> {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodePalette(Resource<Palette> resource, OutputStream os) {
        boolean result = false;

        try {
            // The leading 0 sends PaletteImageDecoder down the stored-palette path instead of
            // bitmap decoding; an IOException from either write returns false.
            os.write(0);
            result = paletteEncoder.encode(resource, os);
        } catch (IOException e) {
        }

        return result;
    }

    @Override
    public String getId() {
        return PaletteEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Resource<Palette> data, OutputStream os) {
        return encodePalette(data, os);
    }
}
