/*
 * Robolectric checks of three smaller pieces. The gallery's recycler must lose its adapter on
 * destroy. AnimationStarter must start an animation only on a view that is not GONE. AudioItem
 * must survive a Parcel round trip.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {
  @Test
  public void galleryRecyclerDropsItsAdapterWhenTheGalleryIsDestroyed() {
    ActivityController<Gallery142276> controller = Robolectric.buildActivity(Gallery142276.class).setup();
    // The recycler is held from before destroy so its adapter can still be read afterwards.
    RecyclerView recycler = controller.get().findViewById(R.id.recycler);
    assertTrue(recycler.getAdapter() != null);

    // The controller runs the lifecycle callbacks in their real order, ending with onDestroy.
    controller.pause().stop().destroy();
    assertNull(recycler.getAdapter());
  }

  @Test
  public void animationStartsOnlyOnAViewThatIsNotGone() {
    Animation animation = new AlphaAnimation(0f, 1f);
    View shown = new View(RuntimeEnvironment.getApplication());
    // run() is called directly, so no looper has to be idled first.
    new AnimationStarter(shown, animation).run();
    assertSame(animation, shown.getAnimation());

    View gone = new View(RuntimeEnvironment.getApplication());
    gone.setVisibility(View.GONE);
    // The same animation object is reused. Only the GONE visibility keeps it off this view.
    new AnimationStarter(gone, animation).run();
    assertNull(gone.getAnimation());

    View noAnimation = new View(RuntimeEnvironment.getApplication());
    new AnimationStarter(noAnimation, null).run();
    assertNull(noAnimation.getAnimation());
  }

  @Test
  public void audioItemParcelsAndUnparcels() {
    // The item is created from a fresh parcel with no data in it.
    AudioItem item = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(item, 0);
    // Rewinding to the start is needed, or the read would begin after the written data.
    parcel.setDataPosition(0);
    assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
  }
}
