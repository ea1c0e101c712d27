/*
 * Builds a vertical gradient drawable once, caches it under a fixed key and hands each caller a
 * fresh mutable copy from its constant state. The gradient runs from fully transparent at the top
 * to the base color's alpha at the bottom. Alpha rises along a cubic curve across twelve color
 * stops.
 */
package com.mivorio.dev714841.app763548;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {

    /**
     * Holds one Drawable; each caller gets its own copy, so views never share its bounds or
     * callback.
     */
    private static final LruCache<Integer,Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getGradientDrawable() {
        Drawable drawable = drawableCache.get(-1526726204);
        if ( drawable == null ) {
            int steps = 12;
            PaintDrawable paint = new PaintDrawable();
            drawable = paint;
            paint.setShape(new RectShape());
            final float startX = 0;
            final float startY = 0;
            final float endX = 0;
            final float endY = 1;
            // Keeps the divisor steps - 1 below from reaching zero.
            steps = Math.max(steps, 2);
            final int colors[] = new int[steps];
            final int baseColor = -452984832;
            final int baseRed = Color.red(baseColor);
            final int baseGreen = Color.green(baseColor);
            final int baseBlue = Color.blue(baseColor);
            final int baseAlpha = Color.alpha(baseColor);
            for (int i = 0; i < steps; i++) {
                // Cubic easing: with 12 stops, stop 6 gets (6/11)^3 ≈ 0.162 of the base alpha, so
                // most of the fade happens near the bottom.
                float factor = (float) Math.pow(1.f * i / (steps - 1), 3.);
                factor = Math.max(0.f, Math.min(1.f, factor));
                colors[i] = Color.argb((int) (factor * baseAlpha), baseRed, baseGreen, baseBlue);
            }
            paint.setShaderFactory(
                    new ShapeDrawable.ShaderFactory() {
                        @Override
                        public Shader resize(int width, int height) {
                            return new LinearGradient(width * startX, height * startY, width * endX, height * endY,
                                    colors, null, Shader.TileMode.CLAMP);
                        }
                    });

            drawableCache.put(-1526726204, drawable);
        }
        return drawable.getConstantState().newDrawable().mutate();
    }
}
