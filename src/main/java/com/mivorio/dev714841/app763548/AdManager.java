/*
 * Routes ad requests. A banner layout is cleared and hidden unless the activity enables ads.
 * Interstitial requests and reloads go to one static helper, which starts as
 * NoAdInterstitialHelper and is read afresh on every call.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdManager {
    /**
     * Not final: ControlsTest installs its own helper and restores a NoAdInterstitialHelper after
     * each test.
     */
    static InterstitialHelperBase interstitialHelper = new NoAdInterstitialHelper();

    /**
     * With ads off for the activity the banner layout stays empty and hidden.
     */
    static void showBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
        // A null layout is skipped. The layout is left untouched only when the activity is a
        // MivorioActivity whose isAdEnabled returns true.
        if (layout != null && !(activity instanceof MivorioActivity && ((MivorioActivity) activity).isAdEnabled())) {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * The action runs when the interstitial's timing says so, or at once when there is no ad.
     */
    static boolean showInterstitial(Runnable action) {
        return interstitialHelper.showAd(action);
    }

    /**
     * The interstitial was shown, closed or failed: load the next one.
     */
    static void onInterstitialHandled() {
        interstitialHelper.load();
    }
}
