/*
 * Serves files packed in the app's assets through a read-only content provider, using the URI path
 * without its leading slash as the asset path. The AssetManager taken in onCreate backs every open
 * and query. openAssetFile and openTypedAssetFile hand back the asset's descriptor, and query
 * reports one row with name, size when known, MIME type and data. Insert, update and delete change
 * nothing, and every URI is typed image/jpeg.
 */
package com.mivorio.dev714841.app763548;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	/**
	 * Set in onCreate, so each open and query relies on onCreate having run first.
	 */
	private AssetManager assets;

	/**
	 * The text comes from the application singleton's formatted string resource with the URI
	 * filled in, not from this provider's context.
	 */
	private static String getErrorMessage(final Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
		// No rows are ever removed, so any URI reports 0 deleted.
		return 0;
	}

	@Override
	public String getType(final Uri uri) {
		// The type is fixed whatever the asset's extension is.
		return "image/jpeg";
	}

	@Override
	public Uri insert(final Uri uri, final ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		this.assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException {
		String filename = uri.getPath();
		// A path such as "/Gallery/a.jpg" becomes "Gallery/a.jpg", the relative form openFd takes;
		// a null or empty path becomes null and is reported as not found.
		filename = filename == null || filename.isEmpty() ? null : filename.substring(1);
		if (filename == null) {
			throw new FileNotFoundException(getErrorMessage(uri));
		} else {
			try {
				// openFd gives a descriptor only for assets stored uncompressed; a missing or
				// compressed asset throws IOException, which is rethrown as FileNotFoundException.
				return this.assets.openFd(filename);
			} catch (final IOException e) {
				throw new FileNotFoundException(getErrorMessage(uri));
			}
		}
	}

	@Override
	public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
		// Readers reach data through the overridden openAssetFile; this plain file variant returns
		// null.
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException {
		String filename = uri.getPath();
		// The MIME filter and options are ignored, and the path is resolved exactly as in
		// openAssetFile.
		filename = filename == null || filename.isEmpty() ? null : filename.substring(1);
		if (filename == null) {
			throw new FileNotFoundException(getErrorMessage(uri));
		} else {
			try {
				return this.assets.openFd(filename);
			} catch (final IOException e) {
				throw new FileNotFoundException(getErrorMessage(uri));
			}
		}
	}

	@Override
	public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
		String filename = uri.getPath();
		filename = filename == null || filename.isEmpty() ? null : filename.substring(1);
		
		// A size of 0 means the size is unknown, either because there is no path or because the
		// asset could not be opened.
		long size = 0;
		if (filename != null) {
			try {
				final AssetFileDescriptor fd = this.assets.openFd(filename);
				if (fd != null) {
					size = fd.getLength();
					// The descriptor is opened only to read its length and is closed at once.
					fd.close();
				}
			} catch (IOException e) {
				// size stays 0 when the asset cannot be opened
			}
		}
		
		String[] columns;
		// With an unknown size the SIZE column is left out rather than filled with 0, so a reader
		// can tell "unknown" apart from an empty file.
		if (size == 0) {
			columns = new String[] {
					OpenableColumns.DISPLAY_NAME,
					MediaStore.Images.Media.MIME_TYPE,
					MediaStore.Images.Media.DATA
			};
		} else {
			columns = new String[] {
					OpenableColumns.DISPLAY_NAME,
					OpenableColumns.SIZE,
					MediaStore.Images.Media.MIME_TYPE,
					MediaStore.Images.Media.DATA
			};
		}
		final MatrixCursor cursor = new MatrixCursor(columns);
		if (size == 0) {
			// DATA holds the URI's last path segment, not a filesystem path.
			cursor.addRow(new Object[] {
					uri.getLastPathSegment(),
					"image/jpeg",
					uri.getLastPathSegment()
			});
		} else {
			cursor.addRow(new Object[] {
					uri.getLastPathSegment(),
					size,
					"image/jpeg",
					uri.getLastPathSegment()
			});
		}
		return cursor;
	}

	@Override
	public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
		// Nothing is updated, so 0 rows are reported.
		return 0;
	}
}
