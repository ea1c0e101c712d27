/*
 * Decodes an image stream in two passes: the first reads only the bounds, and the second decodes
 * with a power-of-two sample size chosen so that both sides fit the limits.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    /**
     * Only values from 1 to 1023 change the result; 0, negatives and anything from 1024 up leave
     * the 1024 target in place.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        final int limitWidth = maxWidth > 0 ? maxWidth : 1024;
        final int limitHeight = maxHeight > 0 ? maxHeight : 1024;
        // Configured limits below 1024 replace the requested size
        if (1024 > limitWidth)
            reqWidth = limitWidth;
        if (1024 > limitHeight)
            reqHeight = limitHeight;
        // Doubles until both sides fit; for a 3000x2000 image against 1024x1024, 2 still leaves
        // 1500 too wide, and 4 gives 750x500, so 4 is returned.
        while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(final InputStream stream) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;
        // The second pass needs the stream back at its start, so the caller must supply a stream
        // whose reset returns there; if reset throws, decoding still proceeds from the current
        // position.
        try { stream.reset(); } catch (IOException e) {}
        return BitmapFactory.decodeStream(stream, null,options);
    }
}
