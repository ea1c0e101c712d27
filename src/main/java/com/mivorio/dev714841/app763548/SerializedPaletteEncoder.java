package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.f {

    private static boolean writeSerializedPalette(com.bumptech.glide.load.b.l<Palette> bitmap, OutputStream os) {
        PaletteWrapper wrap = new PaletteWrapper(bitmap.a());
        boolean result = false;

        try {
            // The stream is flushed but not closed, so the caller keeps ownership of os.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(os);
            objectOutputStream.writeObject(wrap);
            objectOutputStream.flush();
            // true only after both writeObject and flush succeed. An IOException returns false.
            result = true;
        } catch (IOException e) {
        }

        return result;
    }

    @Override
    public String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    @Override
    public boolean a(Object data, OutputStream os) {
        return writeSerializedPalette((com.bumptech.glide.load.b.l)data, os);
    }
}
