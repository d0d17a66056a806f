/*
 * Sends analytics events only when a.a() returns true. Each tracking method builds a fresh map
 * that always holds package_name, adds an optional extra, and passes the map with an event name to
 * a.a. When a.a() is false, nothing is built or sent.
 */
package com.mivorio.dev721458.app775170;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {
  public static void trackPageView(String activityType) {
    if (!a.a())
      return;

    Map<String, String> pageParams = new HashMap<>();
    pageParams.put("package_name", "com.mivorio.dev721458.app775170");

    // A null or empty activity type leaves the key out, so the page_view event then carries only
    // package_name.
    if (activityType != null && !activityType.equals("")) {
      pageParams.put("activity_type", activityType);
    }

    a.a("page_view", pageParams);
  }

  public static boolean isEnabled() {
    return a.a();
  }

  public static void endSession() {
    // Like the tracking methods, this does nothing unless a.a() holds.
    if (a.a())
      a.b();
  }

  public static void trackBannerAd() {
    if (!a.a())
      return;

    Map<String, String> bannerAdParams = new HashMap<>();
    bannerAdParams.put("package_name", "com.mivorio.dev721458.app775170");

    a.a("banner_ad", bannerAdParams);
  }
}
