/*
 * Exercises the set-as-wallpaper and share actions of Gallery134184_Content, opened at
 * index_position 2. With storage permission, the photo is copied into a Pictures album and offered
 * through a chooser as ATTACH_DATA with a content URI. When no activity can take it,
 * WallpaperManager is used and one toast follows. Without permission, a rationale dialog leads to
 * a request with code 2. Share and the pager's long-press menu send the photo's provider stream.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAndShareTest {
    /**
     * The asset shown at index_position 2; asset() reads it so copies and streams can be compared
     * byte for byte.
     */
    private static final String PHOTO = "Gallery134184/gallery_763548_714841_134184/photo_blue.jpg";

    private final Application app = RuntimeEnvironment.getApplication();
    private Gallery134184_Content activity;

    @Before
    public void open() {
        Intent intent = new Intent(app, Gallery134184_Content.class).putExtra("index_position", 2);
        activity = Robolectric.buildActivity(Gallery134184_Content.class, intent).setup().get();
    }

    private byte[] asset() throws Exception {
        try (InputStream in = app.getAssets().open(PHOTO)) {
            return in.readAllBytes();
        }
    }

    /**
     * Takes the next started activity, which must be a chooser, and returns the intent it wraps.
     * If nothing was started, getNextStartedActivity gives null and the call throws.
     */
    private Intent startedChooserTarget() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersItToOtherApps() throws Exception {
        // Granted up front, so the menu item copies the photo without asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Yuyu Hakuso Wallpaper");

        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertArrayEquals(asset(), Files.readAllBytes(new File(album, "wallpaper.jpg").toPath()));
        Intent attach = startedChooserTarget();
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals("content", attach.getData().getScheme());

        // A second copy does not overwrite the first: it is written as wallpaper1.jpg.
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertArrayEquals(asset(), Files.readAllBytes(new File(album, "wallpaper1.jpg").toPath()));
    }

    @Test
    public void withNoAppToTakeItThePhotoGoesToWallpaperManager() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no installed activity matches, so the app takes its WallpaperManager path.
        shadowOf(app).checkActivities(true);

        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        // Pixel (10,10) of the system wallpaper must lie within 4 per channel of the blue photo's
        // red and blue levels.
        int pixel = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(10, 10);
        assertEquals(0x15, Color.red(pixel), 4);
        assertEquals(0xC0, Color.blue(pixel), 4);

        // Two WALLPAPER_CHANGED broadcasts, delivered when the main looper idles, must give
        // exactly one "Wallpaper set" toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionIsExplainedRequestedAndThenUsed() {
        // With a rationale wanted and the permission not granted, the click shows the dialog and
        // starts nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        shadowOf(activity).clickMenuItem(R.id.set_as_wallpaper);
        assertNull(shadowOf(activity).getNextStartedActivity());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Once the main looper idles, OK leads to a permission request with request code 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by calling the callback directly with code 2; a grant
        // then runs the wallpaper action.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_ATTACH_DATA, startedChooserTarget().getAction());
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShareForIt() {
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        // The pager's context menu has two items; the second starts a chooser whose stream URI
        // ends with the asset path.
        activity.viewPager.createContextMenu(menu);
        assertEquals(2, menu.size());
        activity.onContextItemSelected(menu.getItem(1));
        Uri stream = startedChooserTarget().getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.toString().endsWith(PHOTO));
    }

    @Test
    public void shareSendsTheProvidersStreamOfThePhoto() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent send = startedChooserTarget();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // Reading the shared URI through the ContentResolver must give the asset's exact bytes,
        // and the URI must use FileAssetProvider's authority.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset(), in.readAllBytes());
        }
        assertTrue(stream.toString().startsWith("content://com.mivorio.dev714841.app763548.provider.FileAssetProvider/"));
    }
}
