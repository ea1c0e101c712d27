/*
 * Converts dp to whole pixels with the display's metrics, rounding to nearest; at density 2, 10dp
 * gives 20 pixels.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.util.TypedValue;

public final class DimensionUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
