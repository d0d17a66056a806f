/*
 * ImageLoader starts one of these for each cache miss. The caller sets the view's tag to the asset
 * path beforehand, and the task reaches the context, assets and resources through the view.
 */
package com.mivorio.dev721458.app775170;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** Decodes an asset off the UI thread, caches it, and shows it if the view still waits for it. */
final class ImageLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
  private final ImageView view;
  private final String assetPath;

  ImageLoadTask(ImageView view, String assetPath) {
    this.view = view;
    this.assetPath = assetPath;
  }

  @Override
  protected BitmapDrawable doInBackground(Void... params) {
    try (InputStream in = view.getContext().getAssets().open(assetPath)) {
      BitmapDrawable drawable = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
      // Stored before returning, so a later loadDrawable for this path finds it and starts no new
      // task.
      ImageLoader.getInstance(view.getContext()).put(assetPath, drawable);
      return drawable;
    } catch (IOException e) {
      // An unreadable asset is logged and gives null, which onPostExecute ignores, leaving the
      // view as it was.
      Log.w("ImageLoadTask", "cannot read " + assetPath, e);
      return null;
    }
  }

  @Override
  protected void onPostExecute(BitmapDrawable drawable) {
    // The view may have been rebound to another photo meanwhile.
    if (drawable != null && assetPath.equals(view.getTag())) {
      view.setImageDrawable(drawable);
      view.setTag(null);
    }
  }
}
