/*
 * A disabled AdBase whose members are fixed constants. getAdHeight returns 0, and isEnabled,
 * shouldShow and onAdRequested each return false.
 */
package com.mivorio.dev721458.app775170;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdRenderer extends AdBase {
  @Override
  protected final int getAdHeight() {
    return 0;
  }

  @Override
  protected final boolean isEnabled() {
    return false;
  }

  @Override
  protected final boolean shouldShow(Activity activity, View adView) {
    return false;
  }

  @Override
  public final boolean onAdRequested(Activity activity, ViewGroup adContainer, int adIndex) {
    return false;
  }
}
