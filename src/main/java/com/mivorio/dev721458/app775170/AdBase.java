/*
 * Declares the four hooks an ad slot must supply; AdLoader calls isEnabled, then onAdRequested,
 * then shouldShow, and reads getAdHeight only when all three pass.
 */
package com.mivorio.dev721458.app775170;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** An ad slot's behaviour: its height, whether it is on, and how it answers a request. */
public abstract class AdBase {
  protected abstract int getAdHeight();

  protected abstract boolean isEnabled();

  protected abstract boolean shouldShow(Activity activity, View adView);

  public abstract boolean onAdRequested(Activity activity, ViewGroup adContainer, int adIndex);
}
