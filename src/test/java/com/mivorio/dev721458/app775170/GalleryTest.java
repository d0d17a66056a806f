/*
 * Opens the launcher gallery screen and checks its title, column count and thumbnail cell width.
 * It also checks that every thumbnail gets a drawable and that the ad slot stays hidden.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
  /** Lets the thumbnail loads, which run off the UI thread, finish. */
  static void awaitImages(ImageView... views) throws InterruptedException {
    // Up to 200 rounds of 10 ms, about two seconds. Each round idles the main looper so finished
    // tasks can show their drawables. On timeout it simply returns, and the caller's asserts fail.
    for (int tries = 0; tries < 200; tries++) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean all = true;
      for (ImageView view : views)
        all &= view.getDrawable() != null;
      if (all)
        return;
      Thread.sleep(10);
    }
  }

  static ImageView thumbnail(RecyclerView grid, int position) {
    // The child index equals the adapter position only while the grid is unscrolled.
    return grid.getChildAt(position).findViewById(R.id.thumbnail);
  }

  @Test
  public void launcherScreenShowsEveryThumbnailInComputedColumns() throws Exception {
    Gallery142276 gallery = Robolectric.setupActivity(Gallery142276.class);
    RecyclerView grid = gallery.findViewById(R.id.recycler);

    assertEquals("Photo Gallery", gallery.getActionBar().getTitle());
    // Robolectric's display is 320x470: cells of min(106, 156) = 106 give 4 columns of 80.
    assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    assertEquals(4, grid.getChildCount());
    ImageView[] thumbnails = new ImageView[4];
    for (int i = 0; i < 4; i++) {
      thumbnails[i] = thumbnail(grid, i);
      // 80 is the 320 px width split into the 4 columns.
      assertEquals(80, thumbnails[i].getLayoutParams().width);
    }
    awaitImages(thumbnails);
    for (ImageView thumbnail : thumbnails)
      assertNotNull(thumbnail.getDrawable());
    assertEquals(View.GONE, gallery.findViewById(R.id.contentAdLayout).getVisibility());
  }
}
