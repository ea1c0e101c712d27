/*
 * Re-exports the SlidingPanel and TintableImageView styleable attribute arrays from R under public
 * names.
 */
package com.mivorio.dev714841.app763548;

public final class AttrResources {
    public static final class StyleableNames {
        public static final int[] SlidingPanel = R.styleable.SlidingPanel;
        public static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
