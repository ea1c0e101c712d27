package com.mivorio.dev714841.app763548;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.resource.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The palette plug-in's example: does Glide's part (Glide is not rebuilt) for one photo, printing
 * each step's swatches. Run: mvn -B test -Dtest=PaletteExample
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteExample {
    static final String PHOTO = "Gallery134184/gallery_763548_714841_134184/photo_teal.jpg";

    /** Glide's bitmap decoder for the plug-in, over the app's own BitmapDecoder. */
    static final com.bumptech.glide.load.e<InputStream, Bitmap> BITMAP_DECODER = new com.bumptech.glide.load.e<InputStream, Bitmap>() {
        @Override
        public com.bumptech.glide.load.b.l<Bitmap> a(InputStream source, int width, int height) {
            return new c_2<>(BitmapDecoder.decodeSampledBitmap(source));
        }

        @Override
        public String a() {
            return "BitmapDecoder";
        }
    };

    @Test
    @SuppressWarnings("unchecked")
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Glide reads its modules from the manifest and applies them to its builder.
        GlideBuilder builder = new GlideBuilder();
        Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        for (String key : metaData.keySet()) {
            if ("GlideModule".equals(metaData.getString(key))) {
                ((com.bumptech.glide.d.a) Class.forName(key).getDeclaredConstructor().newInstance()).a(builder);
                System.out.println("Module " + key + ": decode format " + builder.g);
            }
        }

        PaletteImageDecoder decoder = new PaletteImageDecoder(new SerializedPaletteDecoder(), BITMAP_DECODER);
        com.bumptech.glide.load.b.l<Palette> decoded;
        try (InputStream photo = app.getAssets().open(PHOTO)) {
            decoded = decoder.a(photo, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        print("Decoded " + PHOTO, decoded.a());

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        new PaletteEncoder(new SerializedPaletteEncoder()).a(decoded, cache);
        System.out.println("Cached: " + cache.size() + " bytes");

        com.bumptech.glide.load.b.l<Palette> cached = decoder.a(new ByteArrayInputStream(cache.toByteArray()), Integer.MIN_VALUE, Integer.MIN_VALUE);
        print("Read from cache", cached.a());

        PaletteTarget target = new PaletteTarget(palette -> print("Delivered to PaletteCallback", palette));
        target.a((width, height) -> System.out.println("Target size: " + (width == Integer.MIN_VALUE ? "original" : width + "x" + height)));
        target.a(cached.a(), null);
    }

    static void print(String step, Palette palette) {
        System.out.println(step + ":");
        for (Palette.Swatch swatch : palette.getSwatches()) {
            System.out.println(String.format("  swatch #%06X, population %d", swatch.getRgb() & 0xFFFFFF, swatch.getPopulation()));
        }
    }
}
