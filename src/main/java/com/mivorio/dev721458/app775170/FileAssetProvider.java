/*
 * Read-only content provider that maps a URI path, minus its leading slash, to a file in the app's
 * assets. onCreate caches the AssetManager used by the open and query methods. Both open methods
 * return the asset's descriptor or turn an IOException into FileNotFoundException with a localized
 * message, while query reports name, size and a fixed JPEG type in a one-row cursor. Insert,
 * update and delete change nothing.
 */
package com.mivorio.dev721458.app775170;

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

/**
 * A simple content provider that serves assets from the APK
 */
public class FileAssetProvider extends ContentProvider
{
	private AssetManager assetManager;

	private static String buildErrorMessage(final Uri uri)
	{
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		// Every URI is reported as JPEG, whatever the asset holds.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public boolean onCreate()
	{
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(final Uri uri, final String mode) throws FileNotFoundException
	{
		final String assetPath = uri.getPath().substring(1);

		if (assetPath == null)
		{
			throw new FileNotFoundException(buildErrorMessage(uri));
		}

		try
		{
			return assetManager.openFd(assetPath);
		}
		catch (final IOException io)
		{
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
	{
		return null;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(final Uri uri, final String mimeTypeFilter, final Bundle opts) throws FileNotFoundException
	{
		final String assetPath = uri.getPath().substring(1);

		if (assetPath == null)
		{
			throw new FileNotFoundException(buildErrorMessage(uri));
		}

		try
		{
			return assetManager.openFd(assetPath);
		}
		catch (final IOException io)
		{
			throw new FileNotFoundException(buildErrorMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		final String assetPath = uri.getPath().substring(1);

		// The size stays 0 when the asset cannot be opened, and a size of 0 drops the SIZE column
		// from the cursor; the descriptor is opened only to read its length and is closed straight
		// away.
		long fileSize = 0L;

		if (assetPath != null)
		{
			AssetFileDescriptor fileDescriptor;

			try
			{
				fileDescriptor = assetManager.openFd(assetPath);
			}
			catch (IOException ignore)
			{
				fileDescriptor = null;
			}

			if (fileDescriptor != null)
			{
				fileSize = fileDescriptor.getLength();
				try
				{
					fileDescriptor.close();
				}
				catch (IOException ignore)
				{
				}
			}
		}
		String[] columns;

		if (fileSize == 0L)
		{
			columns = new String[] { OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		}
		else
		{
			columns = new String[] { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA };
		}

		MatrixCursor cursor = new MatrixCursor(columns);

		if (fileSize == 0L)
		{
			// The display name and the DATA column both carry just the last path segment, not a
			// file system path.
			cursor.addRow(new Object[] { uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment() });
		}
		else
		{
			cursor.addRow(new Object[] { uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment() });
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
