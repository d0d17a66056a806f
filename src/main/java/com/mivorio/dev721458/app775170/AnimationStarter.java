/*
 * A Runnable that starts a stored animation on a view when it runs, holding the view weakly so the
 * pending task does not keep it from being collected.
 */
package com.mivorio.dev721458.app775170;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
  public AnimationStarter(View view, Animation animation) {
    viewRef = new WeakReference<>(view);
    this.animation = animation;
  }

  private final WeakReference<View> viewRef;
  private final Animation animation;

  @Override
  public final void run() {
    View view = viewRef.get();

    // Returns quietly if the view was collected or no animation was given.
    if (view == null || animation == null)
      return;

    // Only GONE views are skipped; INVISIBLE ones still get the animation.
    if (view.getVisibility() == View.GONE)
      return;

    view.startAnimation(animation);
  }
}
