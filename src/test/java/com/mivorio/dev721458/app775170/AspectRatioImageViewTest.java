/*
 * Measures AspectRatioImageView with exact sizes and checks the size it picks from its drawable's
 * shape, its padding and the height of a named ancestor. Each view gets heightRatio 0.5,
 * ratioParent set to the recycler id, 10 px padding on every side and a drawable of the given
 * intrinsic size. The driven attribute decides whether width, height or both follow the drawable.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
  private final Activity activity = Robolectric.setupActivity(Activity.class);

  private AspectRatioImageView view(String driven, int drawableWidth, int drawableHeight) {
    AspectRatioImageView view = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.driven, driven)
        .addAttribute(R.attr.heightRatio, "0.5")
        .addAttribute(R.attr.ratioParent, "@id/recycler")
        .build());
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(drawableWidth);
    drawable.setIntrinsicHeight(drawableHeight);
    view.setImageDrawable(drawable);
    view.setPadding(10, 10, 10, 10);
    return view;
  }

  /**
   * Both specs are EXACTLY, so any other measured size shows the view overriding the given one.
   */
  private static void measure(AspectRatioImageView view, int width, int height) {
    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Test
  public void sizesFromTheDrawable() {
    AspectRatioImageView widthDriven = view("width", 200, 100);
    // Width-driven: 320 minus 20 padding leaves 300, and a 2:1 drawable gives 150 of height, plus
    // 20.
    measure(widthDriven, 320, 1000);
    assertEquals(320, widthDriven.getMeasuredWidth());
    assertEquals(150 + 20, widthDriven.getMeasuredHeight());

    AspectRatioImageView heightDriven = view("height", 200, 100);
    // Height-driven: 170 minus 20 leaves 150, twice that is 300 wide, plus 20.
    measure(heightDriven, 1000, 170);
    assertEquals(300 + 20, heightDriven.getMeasuredWidth());
    assertEquals(170, heightDriven.getMeasuredHeight());

    // 400x300 space and a 200x100 drawable: ratios 2 and 3, so 400x200 plus padding.
    AspectRatioImageView both = view("width|height", 200, 100);
    measure(both, 420, 320);
    assertEquals(420, both.getMeasuredWidth());
    assertEquals(220, both.getMeasuredHeight());

    AspectRatioImageView noSize = view("width|height", 200, 100);
    // A ColorDrawable has no intrinsic size, so the given 420x320 is kept unchanged.
    noSize.setImageDrawable(new ColorDrawable());
    measure(noSize, 420, 320);
    assertEquals(420, noSize.getMeasuredWidth());
    assertEquals(320, noSize.getMeasuredHeight());
  }

  @Test
  public void namedAncestorCapsTheSpace() {
    FrameLayout ancestor = new FrameLayout(activity);
    ancestor.setId(R.id.recycler);
    ancestor.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000));
    FrameLayout middle = new FrameLayout(activity);
    ancestor.addView(middle);
    AspectRatioImageView view = view("width|height", 100, 100);
    middle.addView(view);

    // Ancestor 1000 high, heightRatio 0.5, padding 20: 480 high at most.
    measure(view, 2000, 2000);
    // The drawable is square, so the width follows the capped height.
    assertEquals(480 + 20, view.getMeasuredHeight());
    assertEquals(480 + 20, view.getMeasuredWidth());

    // Attached to a window with no such ancestor: the walk stops at the root and nothing is capped.
    AspectRatioImageView unnamed = view("width|height", 100, 100);
    activity.setContentView(unnamed);
    measure(unnamed, 420, 320);
    // 420x320 less padding leaves 400x300; the square fits at 300, plus 20.
    assertEquals(320, unnamed.getMeasuredHeight());
  }
}
