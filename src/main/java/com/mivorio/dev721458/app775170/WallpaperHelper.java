/*
 * Small wallpaper switches: the chooser choice, and whether and how to open the system's wallpaper
 * picker.
 */
package com.mivorio.dev721458.app775170;

import android.app.Activity;
import android.content.Intent;

final class WallpaperHelper {
  /** The photo is offered to other apps through the "set as" chooser. */
  static boolean useSetAsChooser() {
    return true;
  }

  /** Whether the system's wallpaper picker is there. */
  static boolean canShowFallback() {
    // Uses the application's package manager, so MivorioApplication.onCreate must already have
    // run.
    return new Intent(Intent.ACTION_SET_WALLPAPER)
        .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
  }

  static void showFallback(Activity activity) {
    // Starts without checking; call canShowFallback first, since startActivity throws when nothing
    // resolves.
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
