/*
 * Base for interstitial ad helpers: each subclass supplies loading, readiness and a timing state
 * from InterstitialTiming. showAd stores a follow-up action and runs it either at once or after
 * the ad is dismissed or fails, depending on that state, and tells AdManager each time the
 * interstitial is handled. The class also holds static audio fields that AudioServiceReceiver
 * updates.
 */
package com.mivorio.dev714841.app763548;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    boolean adsEnabled = true;

    abstract protected void load();
    abstract protected boolean canShowOn(Activity activity);

    abstract protected int getState();

    abstract protected boolean isReady();
    abstract protected boolean isLoaded();

    /**
     * A single slot: each showAd call replaces any action still waiting.
     */
    private Runnable pendingAction;
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            // Cleared after running, so an action runs at most once even if several callbacks
            // fire.
            pendingAction = null;
        }
    }

    protected final void onFailed() {
        // Only the ON_CLOSE_OR_FAILURE timing runs the waiting action when the ad fails.
        if (this.getState() == InterstitialTiming.ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }

    protected final void onDismissed() {
        if (this.getState() == InterstitialTiming.ON_CLOSE || this.getState() == InterstitialTiming.ON_CLOSE_OR_FAILURE) {
            runPendingAction();
        }
        AdManager.onInterstitialHandled();
    }

    protected void onHidden() {
    }

    //<editor-fold desc="Audio registration" defaultstate="collapsed">
    static boolean awaitingAudio;
    static AudioItem currentAudio;
    static AudioServiceReceiver audioReceiver;
    static Context appContext;
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "".equals(intent.getAction())) {
                String stateStr = intent.getStringExtra("");
                // Only the Paused state matters; when audio is awaited, it stores the parcelable
                // item once and clears the flag.
                switch(AudioService.State.valueOf(stateStr)) {
                    case Paused: {
                        if (awaitingAudio) {
                            currentAudio = intent.getParcelableExtra("");
                            awaitingAudio = false;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
    //</editor-fold>

    public final boolean showAd(Runnable ifNoAdOrClosed) {
        boolean shouldShowAd = false;

        // With ON_CLOSE timing and a ready ad, the action waits for onDismissed; if the ad is not
        // ready, it runs before returning false.
        pendingAction = ifNoAdOrClosed;

        if (getState() == InterstitialTiming.IMMEDIATELY) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        if (isReady()) {
            shouldShowAd = true;
        }
        // ON_SHOW timing runs the action as the ad is shown, instead of waiting for it to close.
        if (!shouldShowAd || getState() == InterstitialTiming.ON_SHOW) {
            runPendingAction();
            AdManager.onInterstitialHandled();
        }

        return shouldShowAd;
    }

}
