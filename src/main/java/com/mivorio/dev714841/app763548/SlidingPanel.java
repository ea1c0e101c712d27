/*
 * LinearLayout panel pinned to the bottom of a RelativeLayout parent, shown and hidden by sliding
 * vertically. Showing installs bottom-aligned params, makes the panel visible and can slide it up
 * from its own height. Hiding slides it down with a fade and sets GONE when the slide ends;
 * without animation, or when the panel is off screen, it sets GONE at once. The duration comes
 * from the first styleable attribute and defaults to 300 ms.
 */
package com.mivorio.dev714841.app763548;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int animationDuration = 300;
    /**
     * Tracks the requested state, not the on-screen state; setPanelVisible returns early for the
     * state it already holds, so with the initial false a first hide call does nothing.
     */
    private boolean panelVisible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AttrResources.StyleableNames.SlidingPanel, 0, 0);
        animationDuration = array.getInt(0, 300);
        array.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public void setPanelVisible(boolean visible, boolean animate) {
        if (visible == panelVisible)
            return;


        // Read before anything changes: a panel with no part on screen is hidden without
        // animation.
        boolean currentVisible = getLocalVisibleRect(new Rect());
        Animation changeAnimation = null;
        AnimationSet animationSet = new AnimationSet(true);
        panelVisible = visible;
        if (panelVisible) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            setLayoutParams(params);
            setVisibility(View.VISIBLE);
            if (animate)
                changeAnimation = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
        } else {
            if (animate && currentVisible) {
                changeAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                // The listener sets GONE only when the slide ends, so the panel stays drawn while
                // it moves out.
                changeAnimation.setAnimationListener(animationListener);
                animationSet.addAnimation(fadeAnimation);
            } else
                setVisibility(View.GONE);
        }
        if (animate && changeAnimation != null) {
            animationSet.addAnimation(changeAnimation);
            animationSet.setDuration(animationDuration);
            // The set was created with a shared interpolator, and its duration applies to every
            // child, so the fade matches the slide's timing.
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
            startAnimation(animationSet);
        }
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };

    /**
     * Parcelable state with one visibility int written after the superclass state; the read order
     * must match the write order.
     */
    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel parcel) {
            super(parcel);
            visibility = parcel.readInt();
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(visibility);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
