/*
 * Loads nothing and never reports an ad ready, loaded or showable.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;

/**
 * Stand-in for an ad network's interstitial (ad networks are not rebuilt): it never has an ad,
 * so InterstitialHelperBase.showAd runs the pending action at once.
 */
final class NoAdInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected void load() {
    }

    @Override
    protected boolean canShowOn(Activity activity) {
        return false;
    }

    @Override
    protected int getState() {
        return InterstitialTiming.ON_CLOSE;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }
}
