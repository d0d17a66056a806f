/*
 * Checks how ColumnGridLayoutManager turns its given span into a column count from the laid-out
 * RecyclerView's width. With a 1080 short side and 3 columns a cell is 360 wide, and 1600 / 360 =
 * 4.4 gives the expected 4.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The comment's example: a screen 1080 wide in portrait, 3 columns, a view 1600 px wide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1600dp-h1080dp-land-mdpi")
public class ColumnGridLayoutManagerTest {
  private static RecyclerView attachedRecycler(boolean laidOut) {
    Activity activity = Robolectric.setupActivity(Activity.class);
    RecyclerView recycler = new RecyclerView(activity);
    activity.setContentView(recycler);
    // Idling the main looper lets the layout pass run, so the view gets its width.
    if (laidOut)
      shadowOf(Looper.getMainLooper()).idle();
    return recycler;
  }

  private static ColumnGridLayoutManager attach(RecyclerView recycler) {
    ColumnGridLayoutManager manager = new ColumnGridLayoutManager(recycler.getContext(), 3);
    recycler.setLayoutManager(manager);
    return manager;
  }

  @Test
  public void inLandscapeTheColumnsFollowTheViewsWidth() {
    RecyclerView recycler = attachedRecycler(true);
    assertEquals(1600, recycler.getWidth());
    assertEquals(4, attach(recycler).getSpanCount());
  }

  @Test
  public void beforeLayoutTheCountWaitsForTheNextGlobalLayout() {
    RecyclerView recycler = attachedRecycler(false);
    ColumnGridLayoutManager manager = attach(recycler);
    // Before layout the width is still 0, so the given 3 stays until the global layout.
    assertEquals(3, manager.getSpanCount());

    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1600, recycler.getWidth());
    assertEquals(4, manager.getSpanCount());
  }

  @Test
  @Config(qualifiers = "w1080dp-h1600dp-port-mdpi")
  public void inPortraitTheCountStays() {
    // In portrait the given 3 is kept whatever the width.
    assertEquals(3, attach(attachedRecycler(true)).getSpanCount());
  }
}
