/*
 * Puts a loaded bitmap into a PhotoView only when the view's String tag equals the expected tag,
 * ignoring case; the tag is then cleared, so later callbacks for the same view fail the check.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapCallback implements ImageLoader.ImageLoadCallback {
    private final String expectedTag;
    /**
     * Soft reference, so an in-flight load does not hold the view; once the reference is cleared,
     * the bitmap is discarded.
     */
    private final SoftReference<PhotoView> viewRef;

    public PhotoViewBitmapCallback(PhotoView view, String tag) {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable image) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof String) {
                String viewTag = (String) tag;
                if (viewTag == null ? true : viewTag.equalsIgnoreCase(expectedTag)) {
                    view.setImageDrawable(image);
                    view.setTag(null);
                }
            }
        }
    }
}
