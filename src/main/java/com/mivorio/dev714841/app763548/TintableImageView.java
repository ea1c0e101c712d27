/*
 * Loads the tint once, from the first styleable attribute, at construction. It reapplies the tint
 * on each drawable-state change when the list has state-dependent colors. The filter mode stays
 * SRC_IN.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that applies a tint color state list as a color filter.
 */
public class TintableImageView extends ImageView {
    /**
     * SRC_IN keeps the drawable's alpha and replaces its color with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private ColorStateList tintList;

    public TintableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadTintAttributes(context, attrs, defStyle);
    }

    private void applyTint() {
        if (tintList != null) {
            // Falls back to color 0 when no state matches, which with SRC_IN makes the image fully
            // transparent.
            int color = tintList.getColorForState(getDrawableState(), 0);
            setColorFilter(color, tintMode);
        }
    }

    private void loadTintAttributes( final Context context, final AttributeSet attrs, final int defStyle ) {
        try {
            // A null context leaves tintList null, so no filter is applied.
            if ( context == null )
                return;

            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(
                    context,
                    attrs,
                    AttrResources.StyleableNames.TintableImageView,
                    defStyle,
                    0 );

            int resId = a.getResourceId(
                                            0,
                                            0 );
            // A resource id is resolved through AppCompatResources. Without one, the attribute is
            // read directly.
            if ( resId != 0 ) {
                // An unknown id throws Resources.NotFoundException, which the catch absorbs before
                // applyTint runs, so the view draws untinted.
                tintList = AppCompatResources.getColorStateList(context, resId);
            } else {
                tintList = a.getColorStateList(0);
            }
            a.recycle();
            applyTint();
        } catch ( Resources.NotFoundException e ) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateless list gives the same color for every state, so the tint is not reapplied for
        // it.
        if ( tintList != null && tintList.isStateful() )
            applyTint();
    }
}
