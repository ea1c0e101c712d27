/*
 * Before each check, opens the gallery activity and waits until the last grid child shows its
 * thumbnail. The checks then cover the grid, a tap, a long press, the hidden banner and the About
 * dialog. The long-press check drives the context menu by hand: it builds a menu for one child,
 * selects items through the activity and reads the chooser intents that were started.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    private Gallery134184 activity;
    private RecyclerView grid;

    @Before
    public void open() throws Exception {
        activity = Robolectric.buildActivity(Gallery134184.class).setup().get();
        grid = activity.findViewById(R.id.recycler);
        // Runs the main looper until the decoded thumbnail for the last child has been posted
        // back.
        Await.until(() -> thumbnail(grid.getChildCount() - 1).getDrawable() != null);
    }

    private ImageView thumbnail(int position) {
        return grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void showsOneDecodedThumbnailPerIndexEntry() {
        // Six index entries, all laid out at once on the default screen.
        assertEquals(6, grid.getChildCount());
        // The expected colour for each position, as 0xRRGGBB.
        int[] colours = {0xC62828, 0x2E7D32, 0x1565C0, 0xF9A825, 0x6A1B9A, 0x00838F};
        for (int i = 0; i < colours.length; i++) {
            // Samples pixel (80, 80), which needs a thumbnail at least 81 pixels in each
            // direction.
            int pixel = ((BitmapDrawable) thumbnail(i).getDrawable()).getBitmap().getPixel(80, 80);
            // colours[i] >> 16 isolates the red byte (0xC62828 gives 0xC6, or 198) and & 0xFF the
            // blue byte (0x28, or 40); both may be off by 4 after JPEG decoding.
            assertEquals(colours[i] >> 16, Color.red(pixel), 4);
            assertEquals(colours[i] & 0xFF, Color.blue(pixel), 4);
        }
    }

    @Test
    public void tapOpensThePhotoScreenAtThatPosition() {
        // performClick runs the child's click listener; the started intent is recorded, not
        // launched.
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery134184_Content.class.getName(), started.getComponent().getClassName());
        // The photo screen receives the clicked position in the index_position extra.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void bannerLayoutStaysEmptyAndHidden() {
        View banner = activity.findViewById(R.id.contentAdLayout);
        // showBanner clears and hides the layout only when the activity does not enable ads.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, ((android.view.ViewGroup) banner).getChildCount());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        // clickMenuItem returns true when the activity reports the item as handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.about));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is about_version formatted with the package's versionName.
        assertEquals("Version 1.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void longPressMenuSharesAndSetsWallpaperForThePressedPosition() throws Exception {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // createContextMenu asks the child's listener to fill the menu. The selections below show
        // that item 0 sets the wallpaper and item 1 shares.
        grid.getChildAt(4).createContextMenu(menu);
        assertEquals(2, menu.size());

        activity.onContextItemSelected(menu.getItem(1));
        // Both actions start a chooser, and the real intent is in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream is the provider URI for position 4's asset, not a file path.
        assertEquals(Uri.parse("content://com.mivorio.dev714841.app763548.provider.FileAssetProvider/Gallery134184/gallery_763548_714841_134184/photo_purple.jpg"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Granting the storage permission first lets the wallpaper action copy the photo without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onContextItemSelected(menu.getItem(0));
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The copy lands in a folder under the public Pictures directory, and its bytes must match
        // the asset exactly.
        File copy = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Yuyu Hakuso Wallpaper/wallpaper.jpg");
        try (InputStream photo = activity.getAssets().open("Gallery134184/gallery_763548_714841_134184/photo_purple.jpg")) {
            assertArrayEquals(photo.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }
}
