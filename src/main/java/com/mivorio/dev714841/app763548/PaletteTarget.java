package com.mivorio.dev714841.app763548;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {

    PaletteCallback callback;

    private final int targetWidth;
    private final int targetHeight;

    public PaletteTarget(PaletteCallback callback) {
        // Integer.MIN_VALUE is the value Glide uses as Target.SIZE_ORIGINAL.
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;

        this.targetWidth = width;
        this.targetHeight = height;
    }

    @Override
    public void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public void a(com.bumptech.glide.f.b.g cb) {
        // Throws unless the size check passes, as the message describes.
        if (!com.bumptech.glide.h.h.a(targetWidth, targetHeight)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + targetWidth + " and height: " + targetHeight + ", either provide dimensions in the constructor" + " or call override()");
        }
        cb.a(targetWidth, targetHeight);
    }

    @Override
    public void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Throws ClassCastException for any other resource type.
        Palette palette = (Palette) resource;
        // With a null callback the loaded resource is dropped.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
