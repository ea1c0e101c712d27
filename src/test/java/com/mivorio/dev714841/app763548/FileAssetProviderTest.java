/*
 * Queries and opens the app's content provider through the application's ContentResolver, with
 * URIs that carry an activity folder and an asset directory after the authority. For an existing
 * asset, a query returns the display name, the asset length and image/jpeg; for a missing one, it
 * returns three columns with no size. Both open calls report a missing asset with the same
 * message.
 */
package com.mivorio.dev714841.app763548;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * The authority, then the asset path relative to the assets root; appending a file name gives
     * the same path openFd uses below.
     */
    private static final String BASE = "content://com.mivorio.dev714841.app763548.provider.FileAssetProvider/Gallery134184/gallery_763548_714841_134184/";

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void queryGivesNameTypeAndSizeOnlyWhenTheAssetOpens() throws Exception {
        // A null projection asks for the provider's default columns.
        try (Cursor cursor = resolver.query(Uri.parse(BASE + "photo_red.jpg"), null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_red.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("Gallery134184/gallery_763548_714841_134184/photo_red.jpg")) {
                // The size must equal the asset length that openFd reports, and openFd works only
                // on assets stored uncompressed.
                assertEquals(fd.getLength(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            }
            // Read by its literal name, since OpenableColumns defines no MIME type column.
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        try (Cursor cursor = resolver.query(Uri.parse(BASE + "missing.jpg"), null, null, null, null)) {
            // Size is left out when the asset cannot be opened, yet the cursor still has three
            // columns.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
            assertEquals(3, cursor.getColumnCount());
        }
        // getType gives the same type without running a query.
        assertEquals("image/jpeg", resolver.getType(Uri.parse(BASE + "photo_red.jpg")));
    }

    @Test
    public void aMissingAssetIsNotFoundWithTheAppsMessage() {
        Uri missing = Uri.parse(BASE + "missing.jpg");
        // Both open calls reach the provider, and each must throw FileNotFoundException with the
        // full URI in its message.
        FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> resolver.openAssetFileDescriptor(missing, "r"));
        assertEquals("Unable to open file: " + missing, e.getMessage());
        e = assertThrows(FileNotFoundException.class, () -> resolver.openTypedAssetFileDescriptor(missing, "image/*", null));
        assertEquals("Unable to open file: " + missing, e.getMessage());
    }
}
