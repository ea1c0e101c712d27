package android.support.v7.d;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the palette library's palette under this short name: its builder hands the work
 * on to the served palette-v7 Palette.Builder. It keeps the found swatches; like the library's
 * palette, it is not serializable.
 */
public final class b {
    /** A colour found in the image and how many of its pixels have it. */
    public static final class Swatch {
        public final int rgb;
        public final int population;

        public Swatch(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
        }
    }

    public final List<Swatch> a = new ArrayList<>();

    public static final class a {
        /** Stands for the served builder's own default filter while it is in the list. */
        private static final Palette.Filter SERVED_DEFAULT = (rgb, hsl) -> true;

        private final Palette.Builder builder;
        public final List<Palette.Filter> a = new ArrayList<>();

        public a(Bitmap bitmap) {
            builder = new Palette.Builder(bitmap);
            a.add(SERVED_DEFAULT);
        }

        public a a() {
            builder.clearTargets();
            return this;
        }

        public a a(c target) {
            builder.addTarget(target.toTarget());
            return this;
        }

        public b b() {
            if (!a.contains(SERVED_DEFAULT)) {
                builder.clearFilters();
            }
            for (Palette.Filter filter : a) {
                if (filter != SERVED_DEFAULT) {
                    builder.addFilter(filter);
                }
            }
            b palette = new b();
            for (Palette.Swatch swatch : builder.generate().getSwatches()) {
                palette.a.add(new Swatch(swatch.getRgb(), swatch.getPopulation()));
            }
            return palette;
        }
    }
}
