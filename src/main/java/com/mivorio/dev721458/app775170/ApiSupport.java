/*
 * Tells whether the running platform is older than API 5, where wallpaper setting counts as
 * unavailable.
 */
package com.mivorio.dev721458.app775170;

import android.os.Build;

final class ApiSupport {
  /** WallpaperManager came with API 5 (Eclair); older platforms have no wallpaper API. */
  static boolean isWallpaperDisabled() {
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
  }
}
