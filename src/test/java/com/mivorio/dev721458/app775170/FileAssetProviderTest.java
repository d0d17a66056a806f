/*
 * Drives the app's asset content provider through the ContentResolver, covering metadata queries,
 * opening a missing asset, the reported type and the write calls. Each URI is the provider
 * authority followed by an asset path.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
  private static final String BASE = "content://com.mivorio.dev721458.app775170.provider.FileAssetProvider/";
  private static final Uri PHOTO = Uri.parse(BASE + "Gallery142276/gallery_775170_721458_142276/photo_2.jpg");
  private static final Uri MISSING = Uri.parse(BASE + "Gallery142276/missing.jpg");

  private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

  @Test
  public void queryGivesNameSizeTypeAndDataAndLeavesSizeOutForAMissingAsset() throws Exception {
    long size;
    // The expected size is the asset's own length, read straight from the assets.
    try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets()
        .openFd("Gallery142276/gallery_775170_721458_142276/photo_2.jpg")) {
      size = fd.getLength();
    }
    try (Cursor cursor = resolver.query(PHOTO, null, null, null, null)) {
      cursor.moveToFirst();
      assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(size, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
      assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
      // DATA holds only the file name, not a filesystem path.
      assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
    }
    try (Cursor cursor = resolver.query(MISSING, null, null, null, null)) {
      // A missing asset still yields a cursor, but without the SIZE column, leaving three columns.
      assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
      assertEquals(3, cursor.getColumnCount());
    }
  }

  @Test
  public void openingAMissingAssetFailsWithTheUnableToOpenText() {
    // The message is the unable_to_open_file text formatted with the requested URI.
    String expected = RuntimeEnvironment.getApplication().getString(R.string.unable_to_open_file, MISSING);
    try {
      resolver.openAssetFileDescriptor(MISSING, "r");
      fail();
    } catch (FileNotFoundException e) {
      assertEquals(expected, e.getMessage());
    }
    // The typed open fails the same way for a missing asset.
    try {
      resolver.openTypedAssetFileDescriptor(MISSING, "image/*", null);
      fail();
    } catch (FileNotFoundException e) {
      assertEquals(expected, e.getMessage());
    }
  }

  @Test
  public void typeIsJpegAndWritesChangeNothing() {
    assertEquals("image/jpeg", resolver.getType(PHOTO));
    // The provider is read-only: insert returns no URI, and update and delete report zero rows.
    assertNull(resolver.insert(PHOTO, new ContentValues()));
    assertEquals(0, resolver.update(PHOTO, new ContentValues(), null, null));
    assertEquals(0, resolver.delete(PHOTO, null, null));
  }
}
