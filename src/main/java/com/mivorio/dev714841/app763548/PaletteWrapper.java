/*
 * Serializable holder that lets a Palette pass through Java serialization. On write it records
 * only the swatches, each as an RGB color and a population, and on read it rebuilds a palette from
 * them. It also keeps a lookup from a string key, built from every tuning value of a target, to
 * the six standard targets and the eight PaletteTargets entries.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PaletteWrapper implements Serializable {

    /** Not serializable itself: writeObject and readObject carry its swatches. */
    transient Palette palette;

    static private final Map<String,Target> targetsByKey = new HashMap<>();
    static {
        // If two targets share every tuning value, their keys match and the later put replaces the
        // earlier entry.
        targetsByKey.put(targetKey(Target.VIBRANT), Target.VIBRANT);
        targetsByKey.put(targetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        targetsByKey.put(targetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        targetsByKey.put(targetKey(Target.MUTED), Target.MUTED);
        targetsByKey.put(targetKey(Target.DARK_MUTED), Target.DARK_MUTED);
        targetsByKey.put(targetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_A), PaletteTargets.TARGET_A);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_B), PaletteTargets.TARGET_B);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_C), PaletteTargets.TARGET_C);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_D), PaletteTargets.TARGET_D);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_E), PaletteTargets.TARGET_E);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_F), PaletteTargets.TARGET_F);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_G), PaletteTargets.TARGET_G);
        targetsByKey.put(targetKey(PaletteTargets.TARGET_H), PaletteTargets.TARGET_H);
    }

    /**
     * Field order is exclusive, population and lightness weights, lightness (minimum, target,
     * maximum), saturation weight, saturation (minimum, target, maximum), each joined by "_".
     * Changing the order changes every key.
     */
    private static String targetKey(Target target) {
        StringBuilder builder = new StringBuilder();
        builder.append(target.isExclusive());

        builder.append("_").append(target.getPopulationWeight());
        builder.append("_").append(target.getLightnessWeight());

        builder.append("_").append(target.getMinimumLightness());
        builder.append("_").append(target.getTargetLightness());
        builder.append("_").append(target.getMaximumLightness());

        builder.append("_").append(target.getSaturationWeight());

        builder.append("_").append(target.getMinimumSaturation());
        builder.append("_").append(target.getTargetSaturation());
        builder.append("_").append(target.getMaximumSaturation());

        return builder.toString();
    }

    public PaletteWrapper(Palette palette) {
        this.palette = palette;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // The format is a count followed by one RGB int and one population int per swatch, in
        // swatch order; readObject must read in the same order.
        out.writeInt(palette.getSwatches().size());
        for (Palette.Swatch swatch : palette.getSwatches()) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        List<Palette.Swatch> swatches = new ArrayList<>();
        // A count of zero or less gives an empty swatch list. Each Swatch takes two reads
        // evaluated left to right, so RGB comes before population, matching writeObject.
        for (int count = in.readInt(); count > 0; count--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Only colors and populations survive the round trip; everything else in the palette is
        // rebuilt by Palette.from from the swatch list.
        palette = Palette.from(swatches);
    }
}
