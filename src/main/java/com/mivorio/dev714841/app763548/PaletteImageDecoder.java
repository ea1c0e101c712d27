/*
 * Glide decoder that produces a Palette from a stream holding either image bytes or a stored
 * palette. It peeks at the first byte. A non-zero byte means an image: it is decoded to a bitmap,
 * run through a palette builder with eight custom targets, and then recycled. A zero byte is the
 * marker written by PaletteEncoder; it is consumed, and the rest of the stream goes to the wrapped
 * palette decoder.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteImageDecoder implements ResourceDecoder<InputStream, Palette> {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteImageDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder, ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        InputStream markableStream = source;
        // Peeking needs mark and reset, so a stream without mark support is wrapped in a
        // BufferedInputStream.
        if (!markableStream.markSupported())
            markableStream = new BufferedInputStream(markableStream);
        if (!markableStream.markSupported())
            throw new IllegalArgumentException("Cannot peek");
        // A one-byte mark limit is enough because only one byte is read before the reset.
        markableStream.mark(1);
        // On an empty stream read returns -1, which also counts as non-zero and goes to the bitmap
        // decoder.
        boolean isBitmap = (markableStream.read() != 0);
        markableStream.reset();

        Resource<Palette> result = null;
        if (isBitmap) {
            Resource<Bitmap> bitmapResult = bitmapDecoder.decode(markableStream, width, height);
            try {
                // clearTargets drops the builder's default targets, so the palette carries only
                // the eight PaletteTargets entries.
                Palette.Builder paletteBuilder = new Palette.Builder(bitmapResult.get()).clearTargets();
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
                    paletteBuilder = new Palette.Builder(bitmapResult.get()).clearTargets();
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
                result = new SimpleResource<>(palette);
            } finally {
                // The bitmap is needed only to build the palette, so it is released whether
                // generation succeeds or throws.
                bitmapResult.recycle();
            }
        } else {
            // After the reset the marker is read again to move past it, so the palette decoder
            // starts at the first payload byte.
            int magic = markableStream.read();
            if (magic != 0)
                throw new IOException("Cannot read palette magic.");
            result = paletteDecoder.decode(markableStream, width, height);
        }
        return result;
    }

    @Override
    public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        return decodePalette(source, width, height);
    }

    @Override
    public String getId() {
        return PaletteImageDecoder.class.getSimpleName();
    }
}
