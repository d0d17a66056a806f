/*
 * Fills or hides a screen's content ad slot, using a NoOpAdLoader as the slot's behaviour.
 */
package com.mivorio.dev721458.app775170;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdLoader {
  /** Asks for a content ad in the slot; a slot that is off or refused is hidden. */
  static void loadContentAd(Activity activity, LinearLayout adLayout) {
    if (adLayout == null)
      return;

    AdBase ad = new NoOpAdLoader();
    // The && chain stops at the first false, so onAdRequested runs only for an enabled slot and
    // shouldShow only after a successful request.
    if (ad.isEnabled() && ad.onAdRequested(activity, adLayout, 0) && ad.shouldShow(activity, adLayout)) {
      // The height is set before the slot is made visible, so it appears at the ad's size.
      adLayout.getLayoutParams().height = ad.getAdHeight();
      adLayout.setVisibility(View.VISIBLE);
      AnalyticsTracker.trackBannerAd();
    } else {
      adLayout.setVisibility(View.GONE);
    }
  }
}
