/*
 * Builds eight palette Target instances from two saturation profiles crossed with four lightness
 * ranges, all sharing one weight set. Every target is exclusive, so a swatch picked for one target
 * is not picked again for another in the same palette.
 */
package com.mivorio.dev714841.app763548;

import android.support.v7.graphics.Target;

/**
 * Eight targets: four lightness bands, each vibrant (saturated) and muted. Arrays: saturation and
 * lightness as minimum, target, maximum; weights of saturation, lightness and population.
 */
final class PaletteTargets {
    /**
     * Vibrant accepts saturation from 0.35 up and aims for full saturation.
     */
    private static final float[] VIBRANT = {0.35f, 1f, 1f};
    /**
     * Muted runs from 0 to 0.4 and overlaps vibrant between 0.35 and 0.4; exclusivity keeps one
     * swatch from filling both.
     */
    private static final float[] MUTED = {0f, 0.3f, 0.4f};
    /**
     * Lightness weighs more than twice saturation or population: 0.52 against 0.24 each, summing
     * to 1.
     */
    private static final float[] WEIGHTS = {0.24f, 0.52f, 0.24f};

    /**
     * Bands run from lightest to darkest. Neighbours overlap, from 0.7 to 0.75 between A and B and
     * from 0.25 to 0.3 between C and D, while B and C meet at 0.5.
     */
    static final Target TARGET_A = target(VIBRANT, new float[] {0.7f, 0.85f, 1f});
    static final Target TARGET_B = target(VIBRANT, new float[] {0.5f, 0.6f, 0.75f});
    static final Target TARGET_C = target(VIBRANT, new float[] {0.25f, 0.4f, 0.5f});
    static final Target TARGET_D = target(VIBRANT, new float[] {0f, 0.2f, 0.3f});
    /**
     * The same four lightness bands, with the muted profile.
     */
    static final Target TARGET_E = target(MUTED, new float[] {0.7f, 0.85f, 1f});
    static final Target TARGET_F = target(MUTED, new float[] {0.5f, 0.6f, 0.75f});
    static final Target TARGET_G = target(MUTED, new float[] {0.25f, 0.4f, 0.5f});
    static final Target TARGET_H = target(MUTED, new float[] {0f, 0.2f, 0.3f});

    /**
     * Builds a fresh Target on each call; only the first three entries of each array are read.
     */
    private static Target target(float[] saturation, float[] lightness) {
        return new Target.Builder()
                .setMinimumSaturation(saturation[0]).setTargetSaturation(saturation[1]).setMaximumSaturation(saturation[2])
                .setMinimumLightness(lightness[0]).setTargetLightness(lightness[1]).setMaximumLightness(lightness[2])
                .setSaturationWeight(WEIGHTS[0]).setLightnessWeight(WEIGHTS[1]).setPopulationWeight(WEIGHTS[2])
                .setExclusive(true)
                .build();
    }
}
