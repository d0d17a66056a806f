/*
 * Looks up the theme resource that the manifest declares for the given context's own class.
 */
package com.mivorio.dev721458.app775170;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

final class ThemeResolver {
  /** The theme the manifest gives this screen, or else the application's; 0 when none is found. */
  static int getThemeStyle(Context context) {
    try {
      return context.getPackageManager()
          .getActivityInfo(new ComponentName(context, context.getClass()), 0).getThemeResource();
    } catch (PackageManager.NameNotFoundException e) {
      // Also reached when the context's class is not an activity declared in the manifest.
      return 0;
    }
  }
}
