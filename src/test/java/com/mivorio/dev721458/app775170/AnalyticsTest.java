/*
 * Checks the analytics events logged under the Analytics tag. Opening the gallery must log a
 * launch and a page view, nothing may be logged once the session ends, and a hidden ad slot must
 * log no banner.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  /** What the analytics stand-in logged, in order. */
  private static List<String> sent() {
    List<String> sent = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics"))
      sent.add(item.msg);
    return sent;
  }

  /**
   * True when any logged message starts with start and contains part; an empty part matches every
   * message with that start.
   */
  private static boolean sent(String start, String part) {
    for (String message : sent())
      if (message.startsWith(start) && message.contains(part))
        return true;
    return false;
  }

  @Test
  public void startingTheAppSendsLaunchAndTheGallerysPageView() {
    Robolectric.setupActivity(Gallery142276.class);

    assertTrue(sent("package_name=com.mivorio.dev721458.app775170", ""));
    assertTrue(sent("app_launch ", "package_name=com.mivorio.dev721458.app775170"));
    assertTrue(sent("page_view ", "activity_type=Photo Index"));
    assertTrue(sent("page_view ", "package_name=com.mivorio.dev721458.app775170"));
  }

  @Test
  public void finishingTheGalleryEndsTheSessionAndNothingIsSentAfter() {
    Gallery142276 gallery = Robolectric.setupActivity(Gallery142276.class);
    AnalyticsTracker.trackBannerAd();
    assertTrue(sent("banner_ad ", "package_name=com.mivorio.dev721458.app775170"));

    gallery.finish();
    // The log is cleared after finish, so the check below sees only what the new screen and the
    // banner send.
    ShadowLog.clear();
    Robolectric.setupActivity(Gallery142276_Content.class);
    AnalyticsTracker.trackBannerAd();
    // Nothing is logged at all, not even the new screen's page view, once the session has ended.
    assertEquals(new ArrayList<String>(), sent());
  }

  @Test
  public void theNoOpContentAdLeavesTheSlotHidden() {
    Gallery142276 gallery = Robolectric.setupActivity(Gallery142276.class);

    assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
    // With the slot hidden, AdLoader never calls trackBannerAd.
    assertTrue(!sent("banner_ad", ""));
  }
}
