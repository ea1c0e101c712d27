package com.mivorio.dev714841.app763548;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for the palette field, used by the serialized encoder and decoder.
 */
final class PaletteWrapper implements Serializable {

    /** Not serializable itself: writeObject and readObject carry its swatches. */
    transient android.support.v7.d.b palette;

    /**
     * Keys join a fixed list of each target's fields. Targets with equal fields share a key, and
     * the later put wins.
     */
    static private final Map<String,android.support.v7.d.c> swatchesByKey = new HashMap<>();
    static {
        swatchesByKey.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchesByKey.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchesByKey.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchesByKey.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchesByKey.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchesByKey.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
        swatchesByKey.put(swatchKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
    }

    /**
     * Field order is j, i[2], i[1], h[0..2], i[0], g[0..2], each joined by "_". Changing the order
     * changes every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder builder = new StringBuilder();
        builder.append(swatch.j);

        builder.append("_").append(swatch.i[2]);
        builder.append("_").append(swatch.i[1]);

        builder.append("_").append(swatch.h[0]);
        builder.append("_").append(swatch.h[1]);
        builder.append("_").append(swatch.h[2]);

        builder.append("_").append(swatch.i[0]);

        builder.append("_").append(swatch.g[0]);
        builder.append("_").append(swatch.g[1]);
        builder.append("_").append(swatch.g[2]);

        return builder.toString();
    }

    public PaletteWrapper(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(palette.a.size());
        for (android.support.v7.d.b.Swatch swatch : palette.a) {
            out.writeInt(swatch.rgb);
            out.writeInt(swatch.population);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        palette = new android.support.v7.d.b();
        for (int count = in.readInt(); count > 0; count--) {
            palette.a.add(new android.support.v7.d.b.Swatch(in.readInt(), in.readInt()));
        }
    }
}
