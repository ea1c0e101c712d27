package android.support.v4.a.a;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Stand-in for the support library's drawable tinting under this short name; hands on to the
 * served DrawableCompat.
 */
public final class a {
    public static Drawable e(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static void a(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }
}
