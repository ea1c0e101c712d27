/*
 * Glide target that hands a loaded Palette to a PaletteCallback. It always requests the original
 * size, and load start and failure use only BaseTarget's default handling.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {

    /**
     * Package-private and mutable; when it is null, delivered palettes are dropped.
     */
    PaletteCallback callback;

    private final int targetWidth;
    private final int targetHeight;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        this.callback = callback;

        this.targetWidth = width;
        this.targetHeight = height;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // Dimensions must be positive or SIZE_ORIGINAL; the public constructor passes
        // SIZE_ORIGINAL for both sides, which satisfies this check.
        if (!Util.isValidDimensions(targetWidth, targetHeight)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + targetWidth + " and height: " + targetHeight + ", either provide dimensions in the constructor" + " or call override()");
        }
        // Reports the size immediately, so the load can start without waiting for any layout.
        cb.onSizeReady(targetWidth, targetHeight);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    @Override
    public void onResourceReady(Palette palette, GlideAnimation<? super Palette> animation) {
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }
}
