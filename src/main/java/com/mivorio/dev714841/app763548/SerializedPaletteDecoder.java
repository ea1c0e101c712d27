package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {

    private static com.bumptech.glide.load.b.l<Palette> readSerializedPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(source);
            // Any failure, including a wrong object type, is rethrown as IOException.
            PaletteWrapper wrapper = (PaletteWrapper) objectInputStream.readObject();
            // The cached stream must hold one PaletteWrapper written by SerializedPaletteEncoder.
            return new c_2<>(wrapper.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return readSerializedPalette((InputStream)source);
    }

    @Override
    public String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
