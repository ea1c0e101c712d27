/*
 * Glide encoder that wraps a palette in PaletteWrapper, writes it with Java serialization and
 * reports whether the write finished.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {

    private static boolean writeSerializedPalette(Resource<Palette> resource, OutputStream os) {
        PaletteWrapper wrap = new PaletteWrapper(resource.get());
        boolean result = false;

        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(os);
            objectOutputStream.writeObject(wrap);
            // Flushes so the object stream's buffered bytes reach the target before returning; the
            // caller's stream is not closed here.
            objectOutputStream.flush();
            result = true;
        } catch (IOException e) {
        }

        // An IOException at any step leaves this false, which reports the encode as failed.
        return result;
    }

    @Override
    public String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public boolean encode(Resource<Palette> data, OutputStream os) {
        return writeSerializedPalette(data, os);
    }
}
