package com.mivorio.dev714841.app763548;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes either raw image data or the encoded form written by PaletteEncoder, chosen by the first
 * byte.
 */
public class PaletteImageDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, Palette> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteImageDecoder(com.bumptech.glide.load.e<InputStream, Palette> paletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        InputStream markableStream = source;
        // Wrapping gives mark support so the first byte can be peeked and then re-read.
        if (!markableStream.markSupported())
            markableStream = new BufferedInputStream(markableStream);
        if (!markableStream.markSupported())
            throw new IllegalArgumentException("Cannot peek");
        markableStream.mark(1);
        // A leading zero byte marks PaletteEncoder output. Any other byte is treated as image
        // data.
        boolean isBitmap = (markableStream.read() != 0);
        markableStream.reset();

        com.bumptech.glide.load.b.l<Palette> result = null;
        if (isBitmap) {
            // The bitmap path builds the result from the decoded bitmap with the eight
            // PaletteTargets added in order.
            com.bumptech.glide.load.b.l<Bitmap> bitmapResult = bitmapDecoder.a(markableStream, width, height);
            try {
                Palette.Builder paletteBuilder = new Palette.Builder(bitmapResult.a()).clearTargets();
                paletteBuilder.addTarget(PaletteTargets.TARGET_A);
                paletteBuilder.addTarget(PaletteTargets.TARGET_B);
                paletteBuilder.addTarget(PaletteTargets.TARGET_C);
                paletteBuilder.addTarget(PaletteTargets.TARGET_D);
                paletteBuilder.addTarget(PaletteTargets.TARGET_E);
                paletteBuilder.addTarget(PaletteTargets.TARGET_F);
                paletteBuilder.addTarget(PaletteTargets.TARGET_G);
                paletteBuilder.addTarget(PaletteTargets.TARGET_H);
                Palette palette = paletteBuilder.generate();
                // When the first build finds no swatches, the builder is rebuilt with the same
                // targets and without filters.
                if (palette.getSwatches().isEmpty()) {
                    paletteBuilder = new Palette.Builder(bitmapResult.a()).clearTargets();
                    paletteBuilder.addTarget(PaletteTargets.TARGET_A);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_B);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_C);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_D);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_E);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_F);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_G);
                    paletteBuilder.addTarget(PaletteTargets.TARGET_H);
                    paletteBuilder.clearFilters();
                    palette = paletteBuilder.generate();
                }
                result = new c_2<>(palette);
            } finally {
                // Runs whether or not building succeeds.
                bitmapResult.c();
            }
        } else {
            // Consumes the zero marker byte, which reset made readable again, before handing the
            // rest to paletteDecoder.
            int magic = markableStream.read();
            if (magic != 0)
                throw new IOException("Cannot read palette magic.");
            result = paletteDecoder.a(markableStream, width, height);
        }
        return result;
    }

    @Override
    public com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream)source, width, height);
    }

    @Override
    public String a() {
        return PaletteImageDecoder.class.getSimpleName();
    }
}
