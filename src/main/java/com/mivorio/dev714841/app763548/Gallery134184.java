/*
 * Shows the photos packed in assets as a grid of thumbnails. Tapping a photo opens a detail
 * activity, and a long press offers setting it as wallpaper or sharing it. onCreate derives the
 * thumbnail size and column count from the display before building PhotoAdapter, which loads each
 * thumbnail through ImageLoader. To set a wallpaper the activity first obtains
 * WRITE_EXTERNAL_STORAGE, then applyWallpaper copies the asset to the public Pictures folder,
 * registers it with MediaStore and offers an "attach data" chooser, setting the wallpaper directly
 * as a fallback. Sharing passes a content URI that FileAssetProvider resolves. The wallpaperSet
 * flag is shared between applyWallpaper and WallpaperReceiver so that a success toast follows only
 * a direct set.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery134184 extends MivorioActivity {
	/**
	 * Thumbnail names come from the photo_index_files array, while wallpaper and share use
	 * photo_files through getPhotoPath, with the same position indexing both.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {
		public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public PhotoViewHolder(final View view) {
				super(view);
				view.setOnClickListener(this);
				// When neither wallpaper nor sharing is allowed, no context-menu listener is
				// attached, so a long press shows no menu.
				if (Gallery134184.this.canSetWallpaper || Gallery134184.this.canShare) {
					view.setOnCreateContextMenuListener(this);
				}

				this.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
				if (this.thumbnail != null) {
					// Square views of thumbSize, which onCreate computes before the adapter is
					// created.
					final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
					this.thumbnail.setLayoutParams(params);
				}
			}

			@Override
			public final void onClick(final View view) {
				final int index = getAdapterPosition();
				final String contentClassName = "com.mivorio.dev714841.app763548.Gallery134184_Content";
				try {
					// The detail activity is looked up by name at run time; if that class is
					// absent the exception is swallowed and the tap does nothing.
					final Class<?> cls = Class.forName(contentClassName);
					final Intent intent = new Intent(Gallery134184.this, cls);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The position travels as the "index_position" extra.
					intent.putExtra("index_position", index);
					ActivityNavigator.start(Gallery134184.this, intent);
				} catch (ClassNotFoundException e) {

				}
			}

			@Override
			public final void onCreateContextMenu(final ContextMenu menu, final View view, final ContextMenu.ContextMenuInfo info) {
				final int index = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (Gallery134184.this.canSetWallpaper) {
					// Group 1 means wallpaper and group 3 means share, and the item id carries the
					// photo position; onContextItemSelected dispatches on these values.
					menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
				}
				if (Gallery134184.this.canShare) {
					menu.add(3, index, 0, R.string.photo_context_menu_share);
				}
			}
		}

		private ImageLoader imageCache = null;
		int photoArrayId = R.array.Gallery134184_photo_index_files;
		Resources resources = getResources();
		/**
		 * Read once, when the adapter is constructed, from the outer activity's resources.
		 */
		String[] photoFiles = resources.getStringArray(photoArrayId);
		private Context context;
		private final LayoutInflater inflater;

		public PhotoAdapter(final Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			imageCache = ImageLoader.getInstance(context);
		}

		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
			final PhotoViewHolder vhPhoto = (PhotoViewHolder)holder;
			if (vhPhoto != null && vhPhoto.thumbnail != null) {
				// Same folder prefix that getPhotoPath uses.
				final String assetPath = "Gallery134184/gallery_763548_714841_134184/" + photoFiles[position];
				final ImageViewBitmapCallback cb = new ImageViewBitmapCallback(vhPhoto.thumbnail, assetPath);
				// The tag marks the view as awaiting this path. If getBitmapDrawable returns a
				// drawable at once, it is shown and the tag is cleared; a null return leaves the
				// tag set and leaves the view to cb.
				vhPhoto.thumbnail.setTag(assetPath);
				BitmapDrawable bmp = imageCache.getBitmapDrawable(assetPath, cb);
				if (bmp != null) {
					vhPhoto.thumbnail.setImageDrawable(bmp);
					vhPhoto.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			final PhotoViewHolder vhPhoto = new PhotoViewHolder(view);
			return vhPhoto;
		}
	}

	/**
	 * Responds to WALLPAPER_CHANGED but toasts only when wallpaperSet was raised by a direct set
	 * in applyWallpaper, then clears it so later changes made elsewhere stay silent. The chooser
	 * path never raises the flag.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (Gallery134184.this.wallpaperSet) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Gallery134184.this.wallpaperSet = false;
			}
		}
	}

	PhotoAdapter adapter;

	/**
	 * -1 means not yet known, and onCreate fills it from ActivityHelper.
	 */
	int gridStyle = -1;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

	private int savedIndex = -1;
	/**
	 * Decided once, when the activity object is constructed.
	 */
	private boolean canSetWallpaper = !WallpaperSupport.isRestricted();
	private boolean canShare = true;
	private boolean wallpaperSet = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private int thumbSize = 0;
	private int spanCount = 0;
	/**
	 * 1 selects the grid layout and 0 a linear list; with 1, a spacing decoration is also added.
	 */
	private int layoutType = 1;

	private static MivorioActivity.AdSettings adSettings = new MivorioActivity.AdSettings();

	private Uri prepareImageUri(final int position, final boolean saveToWallpaperDir) {
		final String filePath = getPhotoPath(position);
		Uri uri = null;
		if (filePath != "") {
			uri = Uri.parse(filePath);
		} else {
			return null;
		}
		if (uri == null) {
			return null;
		}
		String filename = uri.getLastPathSegment();
		// The extension keeps its dot, so "a.jpg" gives ".jpg".
		String fileExt = filename.substring(filename.lastIndexOf("."));
		String albumDir = "";
		File dir = null;
		if (saveToWallpaperDir) {
			if (filename == null || "".equals(filename)) {
				filename = "wallpaper";
				fileExt = ".jpg";
			} else {
				fileExt = filename.substring(filename.lastIndexOf("."));
				filename = "wallpaper";
			}
		} else {
			if (filename == null || "".equals(filename)) {
				filename = "image";
				fileExt = ".jpg";
			}
		}
		albumDir = "Yuyu Hakuso Wallpaper";
		// FROYO and later ask for the public Pictures directory; older releases build the same
		// path under external storage by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + albumDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} else {
			dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + albumDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		// If "wallpaper.jpg" already exists, the copy goes to "wallpaper1.jpg", so earlier copies
		// are never overwritten.
		String uniqueFileUri = uniqueFileUri(dir.getAbsolutePath(), filename, fileExt);
		File file = null;
		Uri tmpUri = null;
		if (uniqueFileUri != null) {
			tmpUri = Uri.parse(uniqueFileUri);
			if (tmpUri != null) {
				file = new File(tmpUri.getPath());
			}
		}
		if (file != null) {
			try {
				// openFd requires the asset to be stored uncompressed; any IOException lands in
				// the catch below.
				copyStream(getResources().getAssets().openFd(filePath), file);
				// The scan request is asynchronous, so MediaStore may not have a row yet when
				// applyWallpaper queries it; in that case applyWallpaper inserts one itself.
				sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", tmpUri));
			} catch (final IOException e) {
				e.printStackTrace();
				file.delete();
				Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			}
		}
		return tmpUri;
	}

	/**
	 * Builds the full asset path for an index from the photo_files array. An empty entry is
	 * returned unchanged, and an index out of range throws ArrayIndexOutOfBoundsException.
	 */
	private String getPhotoPath(final int id) {
		final String[] values = getResources().getStringArray(R.array.Gallery134184_photo_files);
		String value = values[id];
		if (value != "") {
			value = "Gallery134184/gallery_763548_714841_134184/" + value;
		}
		return value;
	}

	private static String uniqueFileUri(final String path, final String baseName, final String extension) {
		String test = baseName + extension;
		File file = new File(path, test);
		int i = 0;
		while (file.exists()) {
			i++;
			test = baseName + i + extension;
			file = new File(path, test);
		}
		return ("file://" + path + File.separator + test);
	}

	/**
	 * Copies in 8 KiB chunks until read returns -1, logs and rethrows any IOException, and closes
	 * both streams in finally.
	 */
	private static void copyStream(final AssetFileDescriptor assetFileDescriptor, final File file) throws IOException {
		final byte[] buf = new byte[8192];
		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		try {
			int len = 0;
			bis = new BufferedInputStream(assetFileDescriptor.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(file));
			while ((len = bis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Does nothing when wallpapers are restricted. Otherwise it either offers the copied image
	 * through an "attach data" chooser or writes the asset straight to WallpaperManager, depending
	 * on the release and WallpaperCompat.
	 */
	private void applyWallpaper(final int id) {
		if (!this.canSetWallpaper) {
			return;
		}
		Uri uri = null;
		Intent intent = null;
		InputStream is = null;
		String mimeType = "image/";

		// Gingerbread and later, or any release where WallpaperCompat prefers a chooser, take the
		// chooser path; the else branch sets the wallpaper directly.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperCompat.isChooserPreferred()) {
			if (this.canSetWallpaper) {
				final String filePath = getPhotoPath(id);
				if (filePath != "") {
					final Uri tmpUri = prepareImageUri(id, this.canSetWallpaper);
					final File file = new File(tmpUri.getPath());
					final String fn = file.getAbsolutePath();

					final ContentResolver cr = getContentResolver();
					// Looks for an existing MediaStore row whose DATA equals the copy's absolute
					// path. A match yields a content URI built from its _ID; otherwise, if the
					// file exists, a minimal row is inserted and its URI is used.
					final Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{fn}, null);
					if (c != null && c.moveToFirst()) {
						final int idIdx = c.getColumnIndex(MediaStore.Images.ImageColumns._ID);
						final int fileId = c.getInt(idIdx);
						uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(fileId));
					} else if (file.exists()) {
						final ContentValues values = new ContentValues();
						values.put(MediaStore.Images.ImageColumns.DATA, fn);
						uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					if (c != null) {
						c.close();
					}
				}
				if (uri != null) {
					intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(uri, mimeType + "*");
					intent.putExtra("mimeType", mimeType + "*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getString(R.string.Gallery134184_activity_title);
					try {
						startActivity(intent);
					} catch (final ActivityNotFoundException exNF) {
						// When no app can handle the chooser, WallpaperCompat's alternative
						// handler is tried first, and only then a direct stream set.
						if (WallpaperCompat.hasAlternativeHandler()) {
							WallpaperCompat.openAlternativeHandler(this);
						} else {
							try {
								String filePath2 = getPhotoPath(id);
								if (filePath2 != "") {
									try {
										// Raised before setStream so the WALLPAPER_CHANGED
										// receiver shows the success toast, and lowered again if
										// the stream fails.
										this.wallpaperSet = true;
										is = getResources().getAssets().open(filePath2);
										try {
											WallpaperManager.getInstance(this).setStream(is);
										} finally {
											is.close();
										}
										getString(R.string.Gallery134184_activity_title);
									} catch (final IOException ex) {
										this.wallpaperSet = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException exNPE) {

							}
						}
					}
				}
			}
		} else {
			String filePath = getPhotoPath(id);
			if (filePath != "") {
				try {
					this.wallpaperSet = true;
					is = getResources().getAssets().open(filePath);
					try {
						WallpaperManager.getInstance(this).setStream(is);
					} finally {
						is.close();
					}
					getString(R.string.Gallery134184_activity_title);
				} catch (final IOException ex) {
					this.wallpaperSet = false;
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	@Override
	protected final boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery134184_activity_title);
	}

	@Override
	protected final boolean isAdEnabled() {
		// Ads are controlled by the shared static AdSettings under the "none" key.
		return adSettings.isEnabled(this, "none");
	}

	@Override
	protected final void setupLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		// An item id of -1 is passed on to the base class.
		if (id == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
			case 1: {
				if (this.canSetWallpaper) {
					// Stored in fields so the rationale dialog and onRequestPermissionsResult can
					// finish the request after the asynchronous permission answer.
					requestCode = 2;
					selectedItemId = id;
					// If the permission is missing, a rationale dialog or a direct request follows
					// and the result arrives in onRequestPermissionsResult with code 2; if it is
					// already granted, the wallpaper is applied now.
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(
								this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String prompt = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener dcl = new DialogInterface.OnClickListener() {
								@Override
								public final void onClick(final DialogInterface dialog, final int which) {
									switch (which) {
										case DialogInterface.BUTTON_POSITIVE:
											ActivityCompat.requestPermissions(Gallery134184.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
											break;
									}
								}
							};
							new AlertDialog.Builder(this)
									.setMessage(prompt)
									.setPositiveButton(android.R.string.ok, dcl)
									.setNegativeButton(android.R.string.cancel, dcl)
									.create()
									.show();
						} else {
							ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					} else {
						applyWallpaper(selectedItemId);
					}
				}
				break;
			}
			case 3: {
				if (this.canShare) {
					// Creates the share intent with createShareIntent and starts it only when the
					// result is not null.
					final Intent intent = createShareIntent(id);
					if (intent != null) {
						startActivity(intent);
					}
					break;
				}
			}
			// When sharing is off, case 3 has no break of its own and control falls into this
			// case, so the item is still reported as handled.
			case 2: {
				break;
			}
			default: {
				return super.onContextItemSelected(item);
			}
		}
		return true;
	}

	private int selectedItemId;
	int requestCode;

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
			// Code 2 matches the wallpaper request; a denied or empty result does nothing.
			case 2: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(selectedItemId);
				}
				break;
			}
			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		final IntentFilter wallpaperChanged = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(this.wallpaperReceiver, wallpaperChanged);
		if (this.gridStyle == -1) {
			this.gridStyle = ActivityHelper.getActivityIndex(this);
		}

		setupActivity();
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {
			android.view.Display display = ((android.view.WindowManager) this.getSystemService(
					android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();

			// thumbnails fill the screen width in as many columns as fit a third of the smaller side
			this.thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			// On a 1080x1920 screen: thumbSize = min(360, 640) = 360 and spanCount = 3, with no
			// rounding up, so thumbSize stays 360. On 1920x1080: thumbSize is 360, 1920/360 = 5.33
			// rounds up to 6 columns, and thumbSize becomes 1920/6 = 320.
			this.spanCount = display.getWidth() / this.thumbSize;
			if (this.spanCount < (((double)display.getWidth()) / this.thumbSize)) {
				this.spanCount++;
			}
			// The width is spread evenly over the rounded-up column count, so thumbnails shrink
			// instead of leaving a partial column.
			this.thumbSize = display.getWidth() / this.spanCount;

			recyclerView.setHasFixedSize(true);

			switch (this.layoutType) {
				case 0: {
					layoutManager = new LinearLayoutManager(this);
					break;
				}
				case 1: {
					layoutManager = new GridLayoutManager(this, this.spanCount);
					break;
				}
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this);
			if (this.layoutType == 1) {
				recyclerView.addItemDecoration(new SpacingItemDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}
		final LinearLayout contentFooterAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		// The banner is placed into the content footer layout.
		AdManager.showBanner(this, contentFooterAdLayout, AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(this.wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Returns a chooser around an ACTION_SEND intent whose stream URI carries the asset path under
	 * FileAssetProvider's authority; the provider strips the leading slash to find the asset. It
	 * returns null when sharing is off or the path is empty.
	 */
	private Intent createShareIntent(final int id) {
		Intent intent = null;
		if (this.canShare) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/jpeg");
			final String filePath = getPhotoPath(id);
			if (filePath != "") {
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev714841.app763548.provider.FileAssetProvider" + "/" + filePath));
				intent = Intent.createChooser(intent, getString(R.string.share_using));
			} else {
				intent = null;
			}
		}
		return intent;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
