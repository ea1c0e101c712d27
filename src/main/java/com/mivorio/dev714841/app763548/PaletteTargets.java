package com.mivorio.dev714841.app763548;

import android.support.v7.d.c;

/**
 * Eight targets: four lightness bands, each vibrant (saturated) and muted. Arrays: saturation and
 * lightness as minimum, target, maximum; weights of saturation, lightness and population.
 */
final class PaletteTargets {
    private static final float[] VIBRANT = {0.35f, 1f, 1f};
    private static final float[] MUTED = {0f, 0.3f, 0.4f};
    private static final float[] WEIGHTS = {0.24f, 0.52f, 0.24f};

    static final c TARGET_A = new c(VIBRANT, new float[] {0.7f, 0.85f, 1f}, WEIGHTS, true);
    static final c TARGET_B = new c(VIBRANT, new float[] {0.5f, 0.6f, 0.75f}, WEIGHTS, true);
    static final c TARGET_C = new c(VIBRANT, new float[] {0.25f, 0.4f, 0.5f}, WEIGHTS, true);
    static final c TARGET_D = new c(VIBRANT, new float[] {0f, 0.2f, 0.3f}, WEIGHTS, true);
    static final c TARGET_E = new c(MUTED, new float[] {0.7f, 0.85f, 1f}, WEIGHTS, true);
    static final c TARGET_F = new c(MUTED, new float[] {0.5f, 0.6f, 0.75f}, WEIGHTS, true);
    static final c TARGET_G = new c(MUTED, new float[] {0.25f, 0.4f, 0.5f}, WEIGHTS, true);
    static final c TARGET_H = new c(MUTED, new float[] {0f, 0.2f, 0.3f}, WEIGHTS, true);
}
