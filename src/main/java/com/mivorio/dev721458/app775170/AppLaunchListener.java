/*
 * Implements b's method a: it records package_name through a.a(String,String), then sends an
 * app_launch event whose map holds that same value.
 */
package com.mivorio.dev721458.app775170;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

final class AppLaunchListener implements com.flurry.android.b {
  @Override
  public final void a() {
    a.a("package_name", "com.mivorio.dev721458.app775170");

    Map<String, String> launchParams = new HashMap<>();
    launchParams.put("package_name", "com.mivorio.dev721458.app775170");

    a.a("app_launch", launchParams);
  }
}
