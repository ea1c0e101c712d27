/*
 * Animation listener that sets a view to GONE when the animation ends.
 */
package com.mivorio.dev714841.app763548;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideAnimationListener implements Animation.AnimationListener {
    /**
     * Weak, so a pending animation does not keep the view alive; if the view has been collected,
     * the end callback does nothing.
     */
    final WeakReference<View> viewRef;
    final int hiddenVisibility;

    public HideAnimationListener(View view) {
        viewRef = new WeakReference<>(view);
        hiddenVisibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null)
            view.setVisibility(hiddenVisibility);
    }
}
