/*
 * Replaces WallpaperManager in Robolectric so that wallpaper writes succeed. It keeps the bytes
 * passed to the four-argument setStream in the field for tests to read.
 */
package com.mivorio.dev721458.app775170;

import android.app.WallpaperManager;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's fix: Robolectric 4.18.1's own shadow of WallpaperManager needs an API 36 class, so at
 * SDK 35 the class can't load. This one replaces it (robolectric.properties) and keeps the image
 * that the one-argument setStream hands on.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
  /**
   * This is null until setStream runs, and each call replaces the previous image.
   */
  byte[] wallpaper;

  @Implementation
  protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which)
      throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Reads the stream to its end. The stream is left open for the caller.
    data.transferTo(out);
    wallpaper = out.toByteArray();
    // A fixed id of 1 is returned for every call.
    return 1;
  }
}
