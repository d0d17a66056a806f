/*
 * Robolectric tests of the photo page, reached the way a user reaches it. The gallery is started,
 * its second grid cell is clicked, and the started intent is checked and then used to build the
 * page activity. One test then checks the large image. The other checks that the up arrow appears
 * only on the page and leads back to the gallery.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPageTest {
  /**
   * Child 1 is the second cell on screen. The -1 default makes a missing index_position extra fail
   * the check. The page is built from the very intent the click produced and is run through its
   * full setup lifecycle.
   */
  private Gallery142276_Content openSecondPhoto() {
    Gallery142276 gallery = Robolectric.setupActivity(Gallery142276.class);
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    grid.getChildAt(1).performClick();
    Intent started = shadowOf(gallery).getNextStartedActivity();
    assertEquals(Gallery142276_Content.class.getName(), started.getComponent().getClassName());
    assertEquals(1, started.getIntExtra("index_position", -1));
    return Robolectric.buildActivity(Gallery142276_Content.class, started).setup().get();
  }

  @Test
  public void tapOnThumbnailOpensItsPhotoLarge() throws Exception {
    ImageView photo = openSecondPhoto().findViewById(R.id.photo);
    GalleryTest.awaitImages(photo);

    // The cast throws if the view holds anything other than a BitmapDrawable.
    Bitmap bitmap = ((BitmapDrawable) photo.getDrawable()).getBitmap();
    assertEquals(640, bitmap.getWidth());
    // The second photo is the green one.
    int pixel = bitmap.getPixel(320, 240);
    assertTrue(Color.green(pixel) > 100 && Color.red(pixel) < 100 && Color.blue(pixel) < 100);
    // Width-driven: the page's width, and the height that keeps 640x480.
    assertEquals(photo.getWidth() * 3 / 4, photo.getHeight());
  }

  @Test
  public void upShowsOnlyOnThePhotoPageAndReturnsToTheGallery() {
    Gallery142276 gallery = Robolectric.setupActivity(Gallery142276.class);
    // Masking with DISPLAY_HOME_AS_UP ignores the other display flags, so zero here means only
    // that the gallery shows no up arrow.
    assertEquals(0, gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

    Gallery142276_Content page = openSecondPhoto();
    assertEquals(ActionBar.DISPLAY_HOME_AS_UP, page.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    // This is true only if the page handled the home item. The page must then have started the
    // gallery and finished itself.
    assertTrue(shadowOf(page).clickMenuItem(android.R.id.home));
    Intent up = shadowOf(page).getNextStartedActivity();
    assertEquals(Gallery142276.class.getName(), up.getComponent().getClassName());
    assertTrue(page.isFinishing());
  }
}
