/*
 * Stores the running Application object in a static field at start-up, so helpers such as
 * WallpaperHelper can reach it without a Context.
 */
package com.mivorio.dev721458.app775170;

import android.app.Application;

public class MivorioApplication extends Application {
  private static MivorioApplication instance;

  public static MivorioApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    // Starts the analytics session; the listener sends app_launch.
    com.flurry.android.a.a(this, new AppLaunchListener());
  }
}
