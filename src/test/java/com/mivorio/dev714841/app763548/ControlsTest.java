/*
 * Checks run under Robolectric for the sliding caption panel, the tintable image view,
 * BitmapDecoder's downsampling, ActivityHelper's activity index and the interstitial timing codes.
 * Static state that one check changes, meaning the decoder limits and AdManager's helper, is put
 * back after each check so nothing leaks into the next.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    @After
    public void resetLimits() {
        // Restores the static limits that the decoder check changes and the helper that the timing
        // check swaps.
        BitmapDecoder.maxWidth = 0;
        BitmapDecoder.maxHeight = 0;
        AdManager.interstitialHelper = new NoAdInterstitialHelper();
    }

    @Test
    public void slidingPanelOffScreenHidesAtOnce() {
        // Inflates the real page layout with no parent, so the panel gets its attributes from that
        // layout.
        View page = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.photo_viewer_page, null);
        SlidingPanel panel = page.findViewById(R.id.caption_panel);
        panel.setPanelVisible(true, false);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A panel in a detached view hides at once even when asked to animate: it is GONE
        // immediately and no animation is set.
        panel.setPanelVisible(false, true);
        assertEquals(View.GONE, panel.getVisibility());
        assertNull(panel.getAnimation());
    }

    @Test
    public void tintableImageViewAppliesTheTintOfItsState() {
        // A real activity supplies the AppCompat theme that resolves the tint colour state list.
        Activity activity = Robolectric.buildActivity(Gallery134184.class).setup().get();
        TintableImageView view = new TintableImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/abc_tint_default").build());
        ColorStateList tint = AppCompatResources.getColorStateList(activity, R.color.abc_tint_default);
        view.setEnabled(false);
        // The filter the view should hold for its current drawable state; the assertions rely on
        // equality comparing colour and mode.
        PorterDuffColorFilter disabled = new PorterDuffColorFilter(tint.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN);
        assertEquals(disabled, view.getColorFilter());
        view.setEnabled(true);
        // Enabling changes the drawable state, so a different filter must be installed.
        assertNotEquals(disabled, view.getColorFilter());
        assertEquals(new PorterDuffColorFilter(tint.getColorForState(view.getDrawableState(), 0), PorterDuff.Mode.SRC_IN), view.getColorFilter());
    }

    /**
     * Encodes a blank ARGB bitmap of the given size as PNG and returns the width that
     * decodeSampledBitmap produces.
     */
    private static int decodedWidth(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return BitmapDecoder.decodeSampledBitmap(new ByteArrayInputStream(png.toByteArray())).getWidth();
    }

    @Test
    public void bitmapDecoderHalvesUntilTheImageFitsItsLimits() {
        // 1024 wide fits unchanged, while 1100 is halved once to 550.
        assertEquals(1024, decodedWidth(1024, 300));
        assertEquals(550, decodedWidth(1100, 300));
        // canvas limits under 1024 replace the requested size
        BitmapDecoder.maxWidth = 500;
        // With maxWidth 500, 1100 halves to 550, which is still too wide, and then to 275.
        assertEquals(275, decodedWidth(1100, 300));
    }

    @Test
    public void activityIndexMatchesPackageRelativeClassNames() {
        // The gallery activity sits at index 0 in the class list; a context that is not an
        // activity, here the application, gives -1.
        assertEquals(0, ActivityHelper.getActivityIndex(Robolectric.buildActivity(Gallery134184.class).create().get()));
        assertEquals(-1, ActivityHelper.getActivityIndex(RuntimeEnvironment.getApplication()));
    }

    /** An interstitial that has an ad ready, with the given timing. */
    private static final class ReadyInterstitial extends InterstitialHelperBase {
        final int timing;
        /**
         * Counts load calls, which arrive through AdManager.onInterstitialHandled once this helper
         * is installed.
         */
        int loads;

        ReadyInterstitial(int timing) {
            this.timing = timing;
        }

        @Override protected void load() { loads++; }
        @Override protected boolean canShowOn(Activity activity) { return true; }
        /**
         * Hands the base class the timing code under check.
         */
        @Override protected int getState() { return timing; }
        @Override protected boolean isReady() { return true; }
        @Override protected boolean isLoaded() { return true; }
    }

    @Test
    public void interstitialRunsTheActionOnceAtItsTiming() {
        // An array, so the lambda can increment a captured counter.
        int[] runs = new int[1];
        Runnable action = () -> runs[0]++;
        // timing → runs after showAd, after a failure, after closing; times AdManager was told
        int[][] expected = {
                {InterstitialTiming.IMMEDIATELY, 1, 1, 1, 3},
                {InterstitialTiming.ON_SHOW, 1, 1, 1, 3},
                {InterstitialTiming.ON_CLOSE, 0, 0, 1, 2},
                {InterstitialTiming.ON_CLOSE_OR_FAILURE, 0, 1, 1, 2},
        };
        // Each row runs showAd, a failure and a dismissal on one helper in that order, so later
        // columns include earlier runs. For ON_CLOSE_OR_FAILURE the action waits through showAd,
        // runs on the failure and does not run again on dismissal, giving 0, 1, 1.
        for (int[] row : expected) {
            ReadyInterstitial helper = new ReadyInterstitial(row[0]);
            // Installed in AdManager so that reloads triggered through onInterstitialHandled land
            // on this helper's counter.
            AdManager.interstitialHelper = helper;
            // Reset for each row; the helper is new each row, so loads also starts at zero.
            runs[0] = 0;
            helper.showAd(action);
            assertEquals(row[1], runs[0]);
            helper.onFailed();
            assertEquals(row[2], runs[0]);
            helper.onDismissed();
            assertEquals(row[3], runs[0]);
            // IMMEDIATELY and ON_SHOW report three loads, and the close-based timings report two.
            assertEquals(row[4], helper.loads);
        }
    }
}
