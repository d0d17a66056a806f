/*
 * Holds one process-wide cache of asset drawables, keyed by asset path; loadDrawable reads it and
 * ImageLoadTask fills it.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

/** Keeps the drawables decoded from the assets, by asset path. */
final class ImageLoader {
  private static ImageLoader instance;

  private final Map<String, BitmapDrawable> cache = new HashMap<>();

  /**
   * The context is not used; the first call creates the only instance.
   */
  static synchronized ImageLoader getInstance(Context context) {
    if (instance == null)
      instance = new ImageLoader();
    return instance;
  }

  /** The cached drawable; else null, and the task is started to load it. */
  BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
    BitmapDrawable drawable;
    // Each access is locked because ImageLoadTask writes the map from a background thread.
    synchronized (cache) {
      drawable = cache.get(assetPath);
    }
    if (drawable == null)
      task.execute();
    return drawable;
  }

  void put(String assetPath, BitmapDrawable drawable) {
    synchronized (cache) {
      cache.put(assetPath, drawable);
    }
  }
}
