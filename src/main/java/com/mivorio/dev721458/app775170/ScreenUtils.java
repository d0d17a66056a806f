/*
 * Two display queries: whether the screen is in landscape, and the length of its shorter side in
 * pixels.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

final class ScreenUtils {
  /** Columns are adjusted in landscape only. */
  static boolean shouldAdjustColumns(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  /** The display's width in portrait: its shorter side, in pixels. */
  static int getScreenWidth(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Example: 1920x1080 in landscape gives 1080, the same as in portrait.
    return Math.min(metrics.widthPixels, metrics.heightPixels);
  }
}
