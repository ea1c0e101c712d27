/*
 * Glide decoder that reads a PaletteWrapper from the stream by Java serialization and returns the
 * palette rebuilt inside it.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {

    private static Resource<Palette> readSerializedPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(source);
            // The stream must hold what SerializedPaletteEncoder writes: an object stream header
            // followed by one PaletteWrapper.
            PaletteWrapper wrapper = (PaletteWrapper) objectInputStream.readObject();
            return new SimpleResource<>(wrapper.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return readSerializedPalette(source);
    }

    @Override
    public String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
