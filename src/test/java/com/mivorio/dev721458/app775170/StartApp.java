/*
 * The launcher activity is found through the package manager instead of by class name, and is run
 * through setup. The test then polls until the grid's thumbnails have drawables. Finally it
 * renders the window's decor view into a bitmap and writes it as a PNG.
 */
package com.mivorio.dev721458.app775170;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in Robolectric, its host here (README): mvn test -Dtest=StartApp. Opens the
 * launcher screen as the system would, prints what it shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // This gives null if the manifest declares no launcher activity, and the next line then
    // throws.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> screen =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

    RecyclerView grid = activity.findViewById(R.id.recycler);
    int shown = 0;
    // Polls for at most 100 rounds of 20 ms, about two seconds, and stops once every child has a
    // drawable. An empty grid skips the loop entirely.
    for (int tries = 0; tries < 100 && shown < grid.getChildCount(); tries++) {
      Thread.sleep(20);
      // Idling the main looper runs posted work, such as image results delivered back to the
      // views.
      shadowOf(Looper.getMainLooper()).idle();
      // The count is reset every round so it reflects only the current drawables.
      shown = 0;
      for (int i = 0; i < grid.getChildCount(); i++) {
        ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
        if (thumbnail.getDrawable() != null)
          shown++;
      }
    }
    System.out.println("title: " + activity.getActionBar().getTitle());
    System.out.println("thumbnails shown: " + shown);

    View decor = activity.getWindow().getDecorView();
    // The decor view's size comes from setup's layout. A zero width or height would make
    // createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The path is relative to the working directory. Try-with-resources closes the file even if
    // compress throws.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: target/start.png");
  }
}
