/*
 * There is one loader per application context. All loaders share a fixed thread pool sized to the
 * processor count, and each has a memory cache capped at an eighth of the heap, measured in bitmap
 * bytes. On a cache miss, getBitmapDrawable queues a decode of the asset stream through
 * BitmapDecoder, caches the result and posts the callback to the main looper. No pending loads are
 * tracked, so two misses for one path both decode and both call back.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asset images by path: cached drawables at once, others decoded off the main thread and handed
 * to the callback on it.
 */
public final class ImageLoader {
    public interface ImageLoadCallback {
        void onBitmapLoaded(BitmapDrawable image);
    }

    /**
     * Static, so shared by every loader, including ones replaced by getInstance.
     */
    private static final ExecutorService decoders = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The capacity and sizeOf are both in bytes, so eviction follows memory rather than entry
     * count: with a 256 MB heap, maxMemory() / 8 gives a 32 MB budget.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
            return value.getBitmap().getByteCount();
        }
    };

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        // Keyed on the application context, so an activity passed in is not held.
        Context appContext = context.getApplicationContext();
        // A different application context builds a fresh loader with an empty cache.
        if (instance == null || instance.context != appContext) {
            instance = new ImageLoader(appContext);
        }
        return instance;
    }

    /**
     * The cached drawable, or null and a later onBitmapLoaded on the main thread.
     */
    public BitmapDrawable getBitmapDrawable(final String assetPath, final ImageLoadCallback callback) {
        // LruCache is synchronized, so this read and the worker's put need no extra locking.
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoders.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream even when decoding throws. A failed
                // open leaves bitmap null, and then the callback is never called.
                try (InputStream stream = context.getAssets().open(assetPath)) {
                    bitmap = BitmapDecoder.decodeSampledBitmap(stream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                    // Cached on the worker thread before the post, so a request that arrives
                    // before the callback runs already gets the drawable directly.
                    cache.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(drawable);
                        }
                    });
                }
            }
        });
        // Null tells the caller to wait for onBitmapLoaded, which never comes if the load fails.
        return null;
    }
}
