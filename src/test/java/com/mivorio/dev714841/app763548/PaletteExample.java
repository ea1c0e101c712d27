/*
 * Walks one asset photo through the palette plug-in the way Glide would, printing each step. Glide
 * modules declared in the manifest are applied to a builder that logs any decode format they set.
 * The photo is then decoded into a Palette and serialized by PaletteEncoder into a byte buffer,
 * and that buffer goes back through the same PaletteImageDecoder. Last, a PaletteTarget reports
 * the size it asks for and hands the cached palette to its callback.
 */
package com.mivorio.dev714841.app763548;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The palette plug-in's example: makes Glide's calls on the plug-in for one photo, printing
 * each step's swatches. Run: mvn -B test -Dtest=PaletteExample
 */
@RunWith(RobolectricTestRunner.class)
public class PaletteExample {
    /**
     * Asset path, also used by PaletteTest, whose expected dominant colour belongs to this photo.
     */
    static final String PHOTO = "Gallery134184/gallery_763548_714841_134184/photo_teal.jpg";

    /** Glide's bitmap decoder for the plug-in, over the app's own BitmapDecoder. */
    static final ResourceDecoder<InputStream, Bitmap> BITMAP_DECODER = new ResourceDecoder<InputStream, Bitmap>() {
        // Ignores width and height: the bitmap is whatever decodeSampledBitmap returns, wrapped in
        // a SimpleResource.
        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) {
            return new SimpleResource<>(BitmapDecoder.decodeSampledBitmap(source));
        }

        @Override
        public String getId() {
            return "BitmapDecoder";
        }
    };

    @Test
    public void example() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Glide reads its modules from the manifest and applies them to its builder.
        GlideBuilder builder = new GlideBuilder(app) {
            // Only setDecodeFormat is intercepted, so a module prints an indented line under its
            // header only when it sets a decode format.
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
                System.out.println("  decode format " + decodeFormat);
                return super.setDecodeFormat(decodeFormat);
            }
        };
        // Modules are applied in the order the parser returns them, all to the same builder.
        for (GlideModule module : new ManifestParser(app).parse()) {
            System.out.println("Module " + module.getClass().getName() + ":");
            module.applyOptions(app, builder);
        }

        PaletteImageDecoder decoder = new PaletteImageDecoder(new SerializedPaletteDecoder(), BITMAP_DECODER);
        Resource<Palette> decoded;
        try (InputStream photo = app.getAssets().open(PHOTO)) {
            decoded = decoder.decode(photo, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
        print("Decoded " + PHOTO, decoded.get());

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        new PaletteEncoder(new SerializedPaletteEncoder()).encode(decoded, cache);
        System.out.println("Cached: " + cache.size() + " bytes");

        // The same decoder reads the cached bytes, so it has to accept both image data and
        // PaletteEncoder's output.
        Resource<Palette> cached = decoder.decode(new ByteArrayInputStream(cache.toByteArray()), Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        print("Read from cache", cached.get());

        PaletteTarget target = new PaletteTarget(palette -> print("Delivered to PaletteCallback", palette));
        // Prints "original" when the target asks for SIZE_ORIGINAL, and width x height otherwise.
        target.getSize((width, height) -> System.out.println("Target size: " + (width == Target.SIZE_ORIGINAL ? "original" : width + "x" + height)));
        target.onResourceReady(cached.get(), null);
    }

    static void print(String step, Palette palette) {
        System.out.println(step + ":");
        for (Palette.Swatch swatch : palette.getSwatches()) {
            // Masking drops alpha so %06X prints six digits: 0xFF00838F & 0xFFFFFF = 0x00838F
            // gives "#00838F".
            System.out.println(String.format("  swatch #%06X, population %d", swatch.getRgb() & 0xFFFFFF, swatch.getPopulation()));
        }
    }
}
