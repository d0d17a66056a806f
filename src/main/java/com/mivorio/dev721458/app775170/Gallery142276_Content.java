/*
 * Opens one gallery photo at full size. It reads the photo's position from the launching intent,
 * picks that file name from the gallery's photo list and loads the asset into the photo view. A
 * cached drawable shows at once; otherwise ImageLoader starts an ImageLoadTask, which shows the
 * result later. The overrides tell MivorioActivity the layout and the analytics name and type.
 * They also mark this as a detail screen, so leaving it keeps the analytics session open.
 */
package com.mivorio.dev721458.app775170;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The large photo page: shows the photo at "index_position" of the gallery's photo list.
 */
public class Gallery142276_Content extends MivorioActivity
{
   private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setToolbarTitle(R.string.Gallery142276_Content_activity_title);

      // A missing extra gives 0, the first photo; an index outside the list leaves the photo view
      // empty.
      int index = getIntent().getIntExtra("index_position", 0);
      String[] photoFiles = getResources().getStringArray(R.array.Gallery142276_photo_files);
      ImageView photo = findViewById(R.id.photo);
      if ((photo != null) && (index >= 0) && (index < photoFiles.length))
      {
         // The same folder path as Gallery142276.getPhotoPath.
         String assetPath = "Gallery142276" + "/gallery_" + "775170" + "_721458_" + "142276"
               + "/" + photoFiles[index];
         // The tag names the path the view waits for; ImageLoadTask compares it before showing its
         // result.
         photo.setTag(assetPath);
         BitmapDrawable bd = ImageLoader.getInstance(this).loadDrawable(assetPath, new ImageLoadTask(photo, assetPath));
         if (bd != null)
         {
            photo.setImageDrawable(bd);
            // With the tag cleared, any task still running for this path finds no match and leaves
            // the view alone.
            photo.setTag(null);
         }
      }
   }

   @Override
   protected void setContentView()
   {
      setContentView(R.layout.photo_content_main);
   }

   @Override
   protected String getActivityTitleForAnalytics()
   {
      return getString(R.string.Gallery142276_Content_activity_title);
   }

   @Override
   protected String getActivityTypeForAnalytics()
   {
      return "Photo";
   }

   @Override
   protected boolean isParentReachable()
   {
      return parentChecker.isReachable(this, "material");
   }

   @Override
   protected boolean getHandleCustomWindowColor()
   {
      return false;
   }

   @Override
   protected boolean isToolbarEnabled()
   {
      return true;
   }

   @Override
   protected boolean isDetailActivity()
   {
      return true;
   }

   @Override
   public String[] getParentClassNamesArray()
   {
      return getResources().getStringArray(R.array.activity_000_classes);
   }
}
