/*
 * Starts the given intent from the given activity, with nothing added.
 */
package com.mivorio.dev721458.app775170;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {
  static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }
}
