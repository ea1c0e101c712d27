/*
 * Checks the palette plug-in under Robolectric. It covers a photo's dominant swatch and that
 * swatch's round trip through PaletteEncoder and back through the same decoder, an all-black
 * image, a cached stream holding something other than a palette, and PaletteTarget's size checks
 * and delivery. All tests share one decoder built as in PaletteExample.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    private final PaletteImageDecoder decoder = new PaletteImageDecoder(new SerializedPaletteDecoder(), PaletteExample.BITMAP_DECODER);

    /**
     * Returns the most populous swatch; the strict comparison keeps the earliest one on a tie, and
     * an empty swatch list throws from get(0).
     */
    private static Palette.Swatch dominant(Palette palette) {
        Palette.Swatch best = palette.getSwatches().get(0);
        for (Palette.Swatch swatch : palette.getSwatches()) {
            if (swatch.getPopulation() > best.getPopulation()) {
                best = swatch;
            }
        }
        return best;
    }

    /**
     * Each RGB channel may differ by up to 8 and alpha is ignored, so small shifts from decoding
     * the JPEG still pass.
     */
    private static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
    }

    @Test
    public void aPhotosDominantSwatchHasItsColourAndSurvivesTheCache() throws Exception {
        Resource<Palette> decoded;
        try (InputStream photo = RuntimeEnvironment.getApplication().getAssets().open(PaletteExample.PHOTO)) {
            // The 100x100 request shrinks nothing, since BITMAP_DECODER ignores the size.
            decoded = decoder.decode(photo, 100, 100);
        }
        assertColour(0xFF00838F, dominant(decoded.get()).getRgb());

        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(decoded, cache));
        Palette cached = decoder.decode(new ByteArrayInputStream(cache.toByteArray()), 100, 100).get();
        // After the cache round trip, colour and population must match exactly, not within
        // tolerance.
        assertEquals(dominant(decoded.get()).getRgb(), dominant(cached).getRgb());
        assertEquals(dominant(decoded.get()).getPopulation(), dominant(cached).getPopulation());
    }

    @Test
    public void anAllBlackImageIsRetriedWithoutFilters() throws Exception {
        // Palette's default filter drops near-black colours, so getting a single black swatch
        // shows the decoder still yields the image's colour.
        Bitmap black = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so every decoded pixel stays exactly black.
        black.compress(Bitmap.CompressFormat.PNG, 100, png);

        Palette palette = decoder.decode(new ByteArrayInputStream(png.toByteArray()), 64, 64).get();
        assertEquals(1, palette.getSwatches().size());
        assertColour(Color.BLACK, palette.getSwatches().get(0).getRgb());
    }

    @Test
    public void aCachedStreamWithoutAPaletteIsAnIOException() throws Exception {
        // The stream is one zero byte followed by a Java-serialized String, not a Palette;
        // decoding it must raise IOException.
        ByteArrayOutputStream cache = new ByteArrayOutputStream();
        cache.write(0);
        try (ObjectOutputStream out = new ObjectOutputStream(cache)) {
            out.writeObject("not a palette");
        }
        assertThrows(IOException.class, () -> decoder.decode(new ByteArrayInputStream(cache.toByteArray()), 1, 1));
    }

    @Test
    public void paletteTargetRefusesInvalidSizesAndPassesOriginalOn() throws Exception {
        int[] size = new int[2];
        // The public constructor asks for SIZE_ORIGINAL in both dimensions, and the size callback
        // runs before getSize returns.
        new PaletteTarget(null).getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertEquals(Target.SIZE_ORIGINAL, size[0]);
        assertEquals(Target.SIZE_ORIGINAL, size[1]);

        // The private sized constructor is reached by reflection; a zero width is accepted at
        // construction and rejected only when getSize is called.
        Constructor<PaletteTarget> sized = PaletteTarget.class.getDeclaredConstructor(PaletteCallback.class, int.class, int.class);
        sized.setAccessible(true);
        PaletteTarget zeroWide = sized.newInstance(null, 0, 10);
        assertThrows(IllegalArgumentException.class, () -> zeroWide.getSize((width, height) -> { }));

        Palette[] delivered = new Palette[1];
        Palette palette = Palette.from(Collections.singletonList(new Palette.Swatch(Color.RED, 1)));
        new PaletteTarget(p -> delivered[0] = p).onResourceReady(palette, null);
        assertEquals(palette, delivered[0]);
    }
}
