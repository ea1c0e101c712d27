/*
 * Shows photos bundled as app assets in a swipeable pager, with one fragment per photo and a
 * caption that the user can toggle. The menus let the user share the current photo or set it as
 * wallpaper. Photo file names, titles and captions come from three parallel string-array resources
 * indexed by page position, and both the adapter and getPhotoPath put the same asset folder in
 * front of the file name. Caption state lives in captionsVisible, survives recreation under the
 * "CaptionState" key, and reaches live pages through the adapter's weak-reference map. Wallpaper
 * requests pass through a storage-permission check, copy the asset to public Pictures storage and
 * offer a "set as" chooser, with WallpaperManager as a fallback; a receiver registered in onCreate
 * and unregistered in onDestroy reports success.
 */
package com.mivorio.dev714841.app763548;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery134184_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    int selectedIndex = -1;
    PhotoViewPager viewPager;
    PhotoPagerAdapter pagerAdapter;

    /**
     * When true, onCreate opens the pager at the page given by the "index_position" intent extra.
     */
    private boolean useIntentIndex = true;
    /**
     * Read once when the activity is constructed. It gates the wallpaper entries in both menus and
     * the work in setAsWallpaper.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isRestricted();
    private boolean shareEnabled = true;
    /**
     * Caption state for a fresh start with no saved state. When false, onCreateOptionsMenu also
     * removes the captions toggle.
     */
    private boolean captionsByDefault = true;

    /**
     * Set to 2 by requestWallpaperPermission and passed to the dialog's permission request, so
     * onRequestPermissionsResult's case 2 handles the answer.
     */
    private int permissionRequestCode;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * Set true just before WallpaperManager.setStream, so the next wallpaper-changed broadcast
     * shows a success toast. It is cleared after that toast or on failure.
     */
    private boolean wallpaperPending = false;
    private boolean captionsVisible = captionsByDefault;

    private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();
    /**
     * Obtained in onCreate before the adapter is attached, because getItem hands it to every new
     * fragment.
     */
    private ImageLoader photoStore = null;

    /**
     * Ignores positions outside the adapter's range. instantiateItem may create the page through
     * getItem if the adapter does not already hold it.
     */
    private void updateFragment(int position, boolean showCaption, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, position);
            if (fragment != null) {
                fragment.setCaptionVisible(showCaption, animate);
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // A page has been selected, update its caption
        viewPager.e = null;
        // Applies the current caption state without animation, so a newly selected page matches
        // the toggle.
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Update captions for views currently being transitioned
        updateFragment(position, captionsVisible, false);
        // While dragging, both the left page and the page to its right can be visible. For 5
        // photos, position 4 makes position 5, which the range check in updateFragment drops.
        updateFragment(position + 1, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    /**
     * fragmentRefs maps each position to its most recently instantiated fragment through a weak
     * reference. The caption toggle can then reach pages that are still alive without keeping
     * destroyed pages in memory.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            Resources res = getResources();
            // The page count is the length of the files array, so the titles and captions arrays
            // need at least as many entries, or getItem fails with an index error.
            return res.getStringArray(R.array.Gallery134184_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Resources res = getResources();
            if (res != null) {
                String[] files = res.getStringArray(R.array.Gallery134184_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery134184_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery134184_photo_captions);

                if (files != null && titles != null && captions != null) {
                    // Builds the same asset path as getPhotoPath: the gallery folder followed by
                    // the file name from the resource array.
                    return PhotoViewerFragment.newInstance("Gallery134184/gallery_763548_714841_134184/" + files[position], titles[position], captions[position], captionsVisible, photoStore);
                }
            }
            return null;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                final PhotoViewerFragment fragment = (PhotoViewerFragment) obj;
                WeakReference<Fragment> weakRef = fragmentRefs.get(position);
                if (weakRef != null) {
                    // Clears the previous reference before replacing it, so the map holds one live
                    // reference per position.
                    weakRef.clear();
                }

                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // The key stays in the map, but the cleared reference returns null, so the caption
            // loop in onOptionsItemSelected skips this position.
            WeakReference<Fragment> weakRef = fragmentRefs.get(position);
            if (weakRef != null) {
                weakRef.clear();
            }
        }
    }

    @Override
    protected final int getThemeStyle() {
        // Maps the two unpinned detail styles to their pinned versions; any other style from the
        // base class is returned unchanged.
        int baseOverrideId = super.getThemeStyle();

        if (baseOverrideId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            baseOverrideId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (baseOverrideId == R.style.DetailOverrides_UnpinnedNoImage) {
            baseOverrideId = R.style.DetailOverrides_PinnedNoImage;
        }

        return baseOverrideId;
    }

    @Override
    protected final boolean isDrawerEnabled() {
        return true;
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery134184_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        return adSettings.isEnabled(this, "none");
    }

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActivity();

        if (savedInstanceState != null) {
            // Restores the saved caption state and falls back to true if the key is missing.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsByDefault;
        }
        // Must run before setAdapter below, since the adapter passes photoStore into the fragments
        // it creates.
        this.photoStore = ImageLoader.getInstance(this);

        IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered for the whole lifetime of the activity; the matching unregister is in
        // onDestroy.
        registerReceiver(wallpaperReceiver, wallpaperFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager)findViewById(R.id.pager);

        // Converts a 16dp gap between pages into pixels; at a display density of 2.0 this gives
        // 32px.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A long press on the pager opens the menu built in onCreateContextMenu.
        registerForContextMenu(viewPager);

        if (useIntentIndex) {
            int index = -1;
            Bundle intentExtras = getIntent().getExtras();
            if (intentExtras != null) {
                index = intentExtras.getInt("index_position", -1);
            }

            // Jumps without a scroll animation, and only when the extra was present.
            if (index != -1) {
                viewPager.setCurrentItem(index, false);
            }
        }

        LinearLayout adLayout = (LinearLayout) this.findViewById(R.id.contentAdLayout);
        AdManager.showBanner(this, adLayout, AdConfig.Placement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // All items use item id 0, so onContextItemSelected tells them apart by group: 1 is
            // wallpaper and 3 is share.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = true;

        // The current page at the time of selection is the one shared or set as wallpaper.
        int pos = viewPager.getCurrentItem();
        if (pos != -1) {
            switch (item.getGroupId()) {
                case 1:
                    // Set as wallpaper
                    if (wallpaperEnabled) {
                        requestWallpaperPermission();
                    }
                    break;
                // No item in group 2 is added here; the selection is still reported as handled.
                case 2:
                    break;
                case 3:
                    // Share
                    if (shareEnabled) {
                        Intent intent = this.createShareIntent(pos);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The captions toggle only appears when captions start visible by default.
            if (captionsByDefault == false) {
                menu.removeItem(R.id.captions);
            }
            if (wallpaperEnabled == false) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Added in code under R.id.share, so onOptionsItemSelected routes it to
            // createShareIntent.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        this.unregisterReceiver(wallpaperReceiver);
    }

    private Uri copyPhotoToStorage(int pos, boolean isForWallpaper) {
        Uri imageUri = null;
        File destFile = null;

        String assetPath = getPhotoPath(pos);
        if (assetPath != "") {
            Uri uri = Uri.parse(assetPath);
            if (uri != null) {
                Uri copyUri = null;

                String extension;
                String filename = uri.getLastPathSegment();
                int extPos = filename.lastIndexOf(".");
                // The extension keeps its dot: for "sea.png", extPos is 3 and the extension is
                // ".png".
                extension = filename.substring(extPos);

                if (isForWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        extension = filename.substring(filename.lastIndexOf("."));
                    } else {
                        extension = ".jpg";
                    }
                    filename = "wallpaper";
                } else {
                    if (filename == null || "".equals(filename)) {
                        filename = "image";
                        extension = ".jpg";
                    }
                }

                File applicationDirectory;
                // Builds the Pictures path by hand before FROYO, because
                // getExternalStoragePublicDirectory only exists from API 8.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    applicationDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Yuyu Hakuso Wallpaper");
                } else {
                    applicationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Yuyu Hakuso Wallpaper");
                }

                if (!applicationDirectory.exists()) {
                    // Creates any missing parent folders too; the result is not checked, so a
                    // failure surfaces later as an IOException when the copy is written.
                    applicationDirectory.mkdirs();
                }

                String directoryPath = applicationDirectory.getAbsolutePath();
                if (directoryPath != null) {
                    copyUri = Uri.parse(uniqueFileUri(directoryPath, filename, extension));
                    if (copyUri != null) {
                        destFile = new File(copyUri.getPath());
                    }
                }

                imageUri = copyUri;
            }
        } else {
            return null;
        }

        if (destFile != null) {
            try {
                // AssetManager.openFd only works for assets stored uncompressed in the package; a
                // compressed asset throws here and takes the failure branch.
                AssetFileDescriptor fd = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(fd, destFile);

                // Asks the media scanner to index the copy, so setAsWallpaper can later find it in
                // MediaStore by its path.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                sendBroadcast(scanIntent);
            } catch (IOException e) {
                e.printStackTrace();
                destFile.delete();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }

        return imageUri;
    }

    /**
     * Streams the asset into the destination file in 8 KB chunks and closes both streams in the
     * finally block. IOExceptions are rethrown, so copyPhotoToStorage can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File destination) throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            byte[] buffer = new byte[8192];
            int read;

            bufferedInputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(destination));

            while ((read = bufferedInputStream.read(buffer)) != -1) {
                bufferedOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private static String uniqueFileUri(String dirPath, String filename, String extension) {
        String fullFilename = filename + extension;

        File destinationFile = new File(dirPath, fullFilename);

        int index = 0;
        while(destinationFile.exists()) {
            ++index;
            fullFilename = filename + index + extension;
            destinationFile = new File(dirPath, fullFilename);
        }

        return "file://" + dirPath + File.separator + fullFilename;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // The key must match the reads in onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.captions:
                captionsVisible = !captionsVisible;

                int currentItem = viewPager.getCurrentItem();
                // Only the visible page animates; the others switch instantly because they are off
                // screen.
                updateFragment(currentItem, captionsVisible, true);

                // Update the caption for all other fragments still referenced by the adapter.
                for (int i = 0; i < pagerAdapter.getCount(); ++i) {
                    // A missing entry and a cleared reference both give a null fragment, and that
                    // position is skipped.
                    WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
                    PhotoViewerFragment fragment = null;
                    if (weakRef != null) {
                        fragment = (PhotoViewerFragment) weakRef.get();
                    }
                    if (i != currentItem && fragment != null) {
                        fragment.setCaptionVisible(captionsVisible, false);
                    }
                }

                break;
            case R.id.set_as_wallpaper:
                // Goes through the same permission flow as the context-menu entry.
                requestWallpaperPermission();
                break;
            case R.id.share:
                Intent intent = this.createShareIntent(viewPager.getCurrentItem());
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Matches the code 2 used by requestWallpaperPermission. It acts on the page that is
            // current when the answer arrives, not when the request was made.
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setAsWallpaper(viewPager.getCurrentItem());
                }
            } break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * If storage permission is already granted, it sets the wallpaper at once. If a rationale
     * should be shown, a dialog asks first, and only its OK button requests the permission; Cancel
     * does nothing. Otherwise it requests the permission directly, and onRequestPermissionsResult
     * continues the flow.
     */
    private void requestWallpaperPermission() {
        permissionRequestCode = 2;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String confirmationMessage = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery134184_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(confirmationMessage).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            this.setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * On GINGERBREAD and later, or when WallpaperCompat prefers a chooser, it copies the asset to
     * storage, finds or creates a MediaStore entry for the copy and offers an ATTACH_DATA chooser.
     * If no activity can handle that, it uses WallpaperCompat's alternative handler or writes the
     * asset through WallpaperManager. On older builds otherwise, it writes the asset through
     * WallpaperManager directly.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.isChooserPreferred()) {
                Uri pickerUri = null;
                if (this.wallpaperEnabled) {
                    String assetPath = getPhotoPath(index);
                    if (assetPath != "") {
                        Uri uri = copyPhotoToStorage(index, this.wallpaperEnabled);

                        File file = new File(uri.getPath());
                        String absolutePath = file.getAbsolutePath();
                        ContentResolver cr = getContentResolver();
                        // Looks up the MediaStore row whose DATA column equals the copy's absolute
                        // path, and builds a content Uri from its _ID.
                        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                                new String[]{ absolutePath }, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            pickerUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
                        } else if (file.exists()) {
                            ContentValues cv = new ContentValues();
                            cv.put(MediaStore.MediaColumns.DATA, absolutePath);

                            // The scanner broadcast may not have indexed the copy yet, so a row is
                            // inserted for the file when it exists but is not found.
                            pickerUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (pickerUri != null) {
                            // ATTACH_DATA lists the apps that can use an image, such as for a
                            // wallpaper. The grant flags let the chosen app open the content Uri.
                            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                            intent.setDataAndType(pickerUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            String nextActivityName = getString(R.string.Gallery134184_activity_title);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException ex) {
                                if (WallpaperCompat.hasAlternativeHandler()) {
                                    WallpaperCompat.openAlternativeHandler(this);
                                } else {
                                    try {
                                        if (assetPath != "") {
                                            try {
                                                // Set before setStream so the wallpaper-changed
                                                // broadcast that setStream causes shows the success
                                                // toast.
                                                this.wallpaperPending = true;
                                                InputStream istream = getResources().getAssets().open(assetPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(istream);
                                                } finally {
                                                    // Closes the asset stream whether setStream succeeds
                                                    // or throws.
                                                    istream.close();
                                                }
                                                nextActivityName = getString(R.string.Gallery134184_activity_title);
                                            } catch (IOException e) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e) {

                                    }
                                }
                            }
                        }
                    }
                }
            } else if (this.wallpaperEnabled) {
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    try {
                        // Same order as in the fallback above: mark the wallpaper as pending, then
                        // write the stream.
                        this.wallpaperPending = true;
                        InputStream istream = getResources().getAssets().open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(istream);
                        } finally {
                            istream.close();
                        }

                        String nextActivityName = getString(R.string.Gallery134184_activity_title);
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Shows a toast only when this activity started the change, so wallpaper changes made
     * elsewhere are ignored.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns a chooser around an ACTION_SEND image intent whose stream is a content Uri made from
     * the provider authority and the asset path. It returns null when sharing is off or the index
     * has no photo.
     */
    private Intent createShareIntent(int index) {
        Intent chooser = null;
        if (shareEnabled) {
            Intent shareIntent = null;
            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");

                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    // For a file entry "a.jpg", the Uri path is
                    // Gallery134184/gallery_763548_714841_134184/a.jpg under the provider
                    // authority.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev714841.app763548.provider.FileAssetProvider/" + assetPath));
                } else {
                    shareIntent = null;
                }
            }

            if (shareIntent != null) {
                chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return chooser;
    }

    /**
     * Returns the empty string for an index outside the files array or for an empty entry, and
     * callers treat that as "no photo".
     */
    private String getPhotoPath(int index) {
        String photoName = "";

        String[] files = getResources().getStringArray(R.array.Gallery134184_photo_files);
        if (index >= 0 && index < files.length) {
            if (files[index] != "") {
                photoName = "Gallery134184/gallery_763548_714841_134184/" + files[index];
            }
        }

        return photoName;
    }

}
