/*
 * Delivers a loaded bitmap to an ImageView only while the view's String tag still equals the
 * expected tag, ignoring case, and then clears the tag.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapCallback implements ImageLoader.ImageLoadCallback {
    private final String expectedTag;
    /**
     * A soft reference lets the view be reclaimed while a load is in flight; once the reference is
     * cleared, the result is dropped.
     */
    private final SoftReference<ImageView> viewRef;

    public ImageViewBitmapCallback(ImageView view, String tag) {
        viewRef = new SoftReference<>(view);
        expectedTag = tag;
    }

    @Override
    public void onBitmapLoaded(BitmapDrawable image) {
        ImageView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            if (tag != null && tag instanceof String) {
                String viewTag = (String) tag;
                if (viewTag == null ? true : viewTag.equalsIgnoreCase(expectedTag)) {
                    view.setImageDrawable(image);
                    // With the tag cleared, any later callback for this view fails the tag check.
                    view.setTag(null);
                }
            }
        }
    }
}
