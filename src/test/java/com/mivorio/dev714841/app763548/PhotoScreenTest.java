/*
 * Drives the photo pager screen, Gallery134184_Content, opened at index_position 1 and brought up
 * to resumed by setup. Tests read pages through the adapter's fragmentRefs. They check the theme,
 * the first page's text and photo, swiping, the captions menu item with its slide-out, caption
 * state across recreation, and up navigation to the index.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    private ActivityController<Gallery134184_Content> controller;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery134184_Content.class).putExtra("index_position", 1);
        controller = Robolectric.buildActivity(Gallery134184_Content.class, intent).setup();
    }

    /**
     * Looks up a held fragment's view. Only positions the pager keeps alive work, which at
     * position 1, with ViewPager's default offscreen limit of one, are 0, 1 and 2.
     */
    private View page(int position) {
        Fragment fragment = controller.get().pagerAdapter.fragmentRefs.get(position).get();
        return fragment.getView();
    }

    private int captionVisibility(int position) {
        return page(position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensAtTheIndexPositionWithPhotoTitleAndCaption() throws Exception {
        assertEquals(R.style.DetailOverrides_PinnedNoImage, controller.get().getThemeResId());
        assertEquals(1, controller.get().viewPager.getCurrentItem());
        assertEquals("Green", ((TextView) page(1).findViewById(R.id.title)).getText().toString());
        assertEquals("A green placeholder photo", ((TextView) page(1).findViewById(R.id.caption)).getText().toString());
        assertEquals(View.VISIBLE, captionVisibility(1));
        // The photo arrives later than the text, so the test waits for a drawable rather than
        // asserting at once.
        Await.until(() -> ((ImageView) page(1).findViewById(R.id.photo)).getDrawable() != null);
    }

    @Test
    public void swipeMovesToTheNextPhotoAndTheListenerSetsItsCaption() {
        PhotoViewerFragment next = (PhotoViewerFragment) controller.get().pagerAdapter.fragmentRefs.get(2).get();
        // Page 2's caption is hidden first, so the later VISIBLE check passes only if selecting
        // the page shows it again.
        next.setCaptionVisible(false, false);
        View pager = controller.get().viewPager;
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // A 200 px leftward drag from x 300 to 100 within 20 ms at mid-height; idling the main
        // looper lets the pager settle on page 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, controller.get().viewPager.getCurrentItem());
        assertEquals("Blue", ((TextView) page(2).findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, captionVisibility(2));
    }

    @Test
    public void captionsItemHidesThenShowsCaptionsOnHeldPages() {
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.captions));
        // the current page slides out, the others change at once
        assertEquals(View.VISIBLE, captionVisibility(1));
        assertEquals(View.GONE, captionVisibility(0));
        assertEquals(View.GONE, captionVisibility(2));
        // After a second of animation, the current page's panel is GONE too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, captionVisibility(1));

        // Showing again needs no idling: all three pages are VISIBLE at once.
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        for (int position = 0; position <= 2; position++) {
            assertEquals(View.VISIBLE, captionVisibility(position));
        }
    }

    @Test
    public void captionStateSurvivesRecreation() {
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        // Hidden captions must survive recreation, both on the current page and on the neighbour
        // created with it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().viewPager.getCurrentItem());
        assertEquals(View.GONE, captionVisibility(1));
        assertEquals(View.GONE, captionVisibility(2));
    }

    @Test
    public void homeGoesUpToTheIndex() {
        // Up both starts Gallery134184 and finishes this activity.
        assertTrue(shadowOf(controller.get()).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Gallery134184.class.getName(), up.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
