/*
 * Shows the gallery's photos as square thumbnails in a RecyclerView, opens a detail screen for a
 * tapped photo, and offers a long-press menu to set a photo as wallpaper or share it. Thumbnail
 * file names come from one string array and full-size asset paths from another, both indexed by
 * adapter position. That position travels as the context menu item id into onContextItemSelected.
 * Setting a wallpaper may first ask for storage permission and resume in
 * onRequestPermissionsResult through pendingItemId. It then copies the asset into Pictures,
 * registers the copy with MediaStore and offers a set-as chooser, falling back to
 * WallpaperManager. A receiver registered in onCreate and removed in onDestroy confirms direct
 * wallpaper changes through the wallpaperSetPending flag.
 */
package com.mivorio.dev721458.app775170;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Show a list of photos. When the user clicks an item then go to a page with the large photo.
 * 
 */
public class Gallery142276 extends MivorioActivity implements OnItemClickListener
{
   /**
    * Evaluated once when the class loads; it gates the wallpaper menu entry, registration of the
    * context menu listener and every wallpaper code path.
    */
   private static boolean wallpaperSupported = !ApiSupport.isWallpaperDisabled();
   /**
    * Only assigned here, so the share entry is added to every long-press menu.
    */
   private static boolean shareSupported = true;
   private static MivorioActivity.ParentChecker parentChecker = new MivorioActivity.ParentChecker();

   // RecyclerView references
   protected RecyclerView            recyclerView = null;
   protected RecyclerView.LayoutManager layoutManager = null;
   PhotoIndexAdapter                photoAdapter = null;

   /**
    * -1 marks an unresolved theme; onCreate resolves it only while it still holds -1.
    */
   int themeStyle = -1;

   private int selectedIndex = -1;
   /**
    * Raised just before a direct WallpaperManager.setStream call and lowered on failure or when
    * the receiver sees the change, so only those attempts produce the success toast.
    */
   private boolean wallpaperSetPending = false;
   private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
   /**
    * Pixel edge of each square thumbnail, computed in onCreate and passed to the adapter and to
    * every view holder it creates.
    */
   private int thumbnailSize = 0;
   private int columnCount = 0;
   // 0 = list, 1 = grid
   private int layoutType = 1;

   /**
    * Request code used by the rationale dialog's permission request; onRequestPermissionsResult
    * matches it as 2.
    */
   int permissionRequestCode;
   /**
    * Adapter position waiting for storage permission; onRequestPermissionsResult reads it back to
    * resume setAsWallpaper.
    */
   private int pendingItemId;

   // ===========================================================
   // onItemClick
   // ===========================================================
   @Override
   public final void onItemClick(int position)
   {
      try
      {
         // The detail screen is looked up by name; if the class is missing, the
         // ClassNotFoundException is swallowed and the tap does nothing.
         Class<?> cls = Class.forName("com.mivorio.dev721458.app775170.Gallery142276_Content");
         Intent intent = new Intent(this, cls);
         // CLEAR_TOP brings an existing detail activity in the task to the front instead of
         // stacking another; "index_position" carries the tapped adapter position.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);
         ActivityLauncher.launch(this, intent);
      }
      catch (ClassNotFoundException e)
      {
         // ignore
      }
   }

   @Override
   protected String getActivityTitleForAnalytics()
   {
      return getString(R.string.Gallery142276_activity_title);
   }

   @Override
   protected String getActivityTypeForAnalytics()
   {
      return "Photo Index";
   }

   /**
   * Handle actions from the context menu
   */
   @Override
   public boolean onContextItemSelected(MenuItem item)
   {
      boolean retval = true;
      int itemId;

      // The item id is the adapter position stored by ThumbnailViewHolder.onCreateContextMenu, and
      // the group id names the action: 1 for wallpaper, 3 for share.
      itemId = item.getItemId();
      // RecyclerView.NO_POSITION is the item id the context menu stores when the holder was not
      // bound. Such items go to the superclass.
      if (itemId == RecyclerView.NO_POSITION)
         retval = super.onContextItemSelected(item);
      else
         switch (item.getGroupId())
         {
            case 1:
               if (wallpaperSupported)
               {
                  // The request code and position are saved before any permission prompt, because
                  // the answer arrives later in onRequestPermissionsResult.
                  permissionRequestCode = 2;
                  pendingItemId = itemId;
                  if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED)
                  {
                     // When the user has refused before, a rationale is shown first; only its
                     // positive button leads to the real request, and any other button leaves the
                     // wallpaper unset.
                     if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                           Manifest.permission.WRITE_EXTERNAL_STORAGE))
                     {
                        String message = getString(R.string.file_save_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int which)
                              {
                                 switch (which)
                                 {
                                    case DialogInterface.BUTTON_POSITIVE:
                                       ActivityCompat.requestPermissions(Gallery142276.this,
                                             new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                             permissionRequestCode);
                                       break;

                                    default:
                                       break;
                                 }
                              }
                        };
                        new android.support.v7.app.c.a(this)
                              .b(message)
                              .a(listener)
                              .b(listener)
                              .a()
                              .show();
                     }
                     else
                        ActivityCompat.requestPermissions(this,
                              new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                  }
                  else
                     setAsWallpaper(pendingItemId);
               }
               break;

            case 2:
               // No menu entry is ever added with group 2, so this case does nothing.
               break;

            case 3:
               if (shareSupported)
               {
                  Intent intent = null;
                  if (shareSupported)
                  {
                     intent = new Intent(Intent.ACTION_SEND);
                     intent.setType("image/jpeg");
                     // The stream Uri appends the asset path to the provider authority; an empty
                     // path leaves intent null so no chooser is started.
                     String assetFilePath = getPhotoPath(itemId);
                     if (assetFilePath != "")
                     {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev721458.app775170.provider.FileAssetProvider/" + assetFilePath));
                        intent = Intent.createChooser(intent, getString(R.string.share_using));
                     }
                     else
                        intent = null;
                  }
                  if (intent != null)
                     startActivity(intent);
               }
               break;

            default:
               retval = super.onContextItemSelected(item);
               break;
         }
      return retval;
   }

   // ===========================================================
   // onCreate
   // ===========================================================
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // Paired with unregisterReceiver in onDestroy; the receiver acts only while
      // wallpaperSetPending is raised.
      IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
      registerReceiver(wallpaperReceiver, filter);

      if (themeStyle == -1)
         themeStyle = ThemeResolver.getThemeStyle(this);
      setToolbarTitle(R.string.Gallery142276_activity_title);
      recyclerView = findViewById(R.id.recycler);
      if (recyclerView != null)
      {
         WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
         Display display = wm.getDefaultDisplay();

         // Establish the column count
         thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
         // Thumbnails start at a third of the shorter screen side; columns are the width divided
         // by that size, rounded up, and the size is then refit to the width. Example: 1920x1080
         // gives min(640, 360) = 360, 1920/360 = 5 with a remainder so 6 columns, then 1920/6 =
         // 320. A 1080x1920 screen gives 360, exactly 3 columns, size 360.
         columnCount = (display.getWidth() / thumbnailSize);
         if (columnCount < ((double)display.getWidth() / thumbnailSize))
            columnCount++;
         thumbnailSize = display.getWidth() / columnCount;

         recyclerView.setHasFixedSize(true);
         // Layout 1 is a grid with the computed column count; 0 and any other value fall back to a
         // single-column list whose rows still use the square thumbnail size.
         switch (layoutType)
         {
            case 0:
               layoutManager = new LinearLayoutManager(this);
               break;

           case 1:
              layoutManager = new GridLayoutManager(this, columnCount);
              break;

           default:
              layoutManager = new LinearLayoutManager(this);
           break;

      }
      recyclerView.setLayoutManager(layoutManager);

      // The activity is passed as the click listener, so a tap reaches onItemClick with the
      // adapter position.
      photoAdapter = new PhotoIndexAdapter(this, thumbnailSize, this);
      // Spacing decoration is added only for the grid layout.
      if (layoutType == 1)
         recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
      recyclerView.setAdapter(photoAdapter);
   }

   // Runs whether or not the recycler view was found.
   AdLoader.loadContentAd(this, findViewById(R.id.contentAdLayout));
}

@Override
public boolean onCreateOptionsMenu(Menu menu)
{
   return super.onCreateOptionsMenu(menu);
}

@Override
public void onDestroy()
{
   super.onDestroy();
   // Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
   unregisterReceiver(wallpaperReceiver);
}

@Override
protected void setContentView()
{
   setContentView(R.layout.photo_index_main);
}

/**
 * Builds the asset-relative path of a full-size photo from R.array.Gallery142276_photo_files. The
 * index is an adapter position taken from the thumbnail array, so this array needs an entry at
 * each such position or the lookup throws ArrayIndexOutOfBoundsException. An empty result means no
 * photo to every caller.
 */
private String getPhotoPath(int index)
{
   String retval = "";
   String[] assetFileArray = getResources().getStringArray(R.array.Gallery142276_photo_files);

   if (assetFileArray[index] != "")
      retval = "Gallery142276" + "/gallery_" + "775170" + "_721458_" + "142276"
            + "/" + assetFileArray[index];
   return retval;
}

/**
 * Save the specified image to a file accessible to the gallery/camera directory.
 * The file is taken from the assets directory and placed in a folder under
 * Pictures.
 *
 * @param index - index for the asset being saved
 * @return the Uri of the image in the gallery, or null when the copy fails
 */
private Uri copyAssetToPictures(int index, boolean savingWallpaper)
{
   // Resolves the asset path, chooses a base name and extension, ensures the Pictures subfolder
   // exists, picks an unused file name, copies the asset, then asks the media scanner to index the
   // file.
   String filePath = getPhotoPath(index);
   if (filePath != "")
   {
      // Break the file apart to find the name and type of file
      Uri uri = Uri.parse(filePath);
      if (uri != null)
      {
         File outFile = null;
         // The last path segment is the asset file name; its extension is kept with the dot, e.g.
         // "a.png" gives ".png".
         String fileName = uri.getLastPathSegment();
         String fileType = fileName.substring(fileName.lastIndexOf("."));
         // Wallpaper copies are always named "wallpaper" plus the asset's extension, so repeated
         // saves become wallpaper.png, wallpaper1.png and so on through uniqueFileName.
         if (savingWallpaper)
         {
            if ((fileName == null) || "".equals(fileName))
            {
               fileName = "wallpaper";
               fileType = ".jpg";
            }
            else
            {
               fileType = fileName.substring(fileName.lastIndexOf("."));
               fileName = "wallpaper";
            }
         }
         else
         if ((fileName == null) || "".equals(fileName))
         {
            fileName = "image";
            fileType = ".jpg";
         }

         // Make sure that the Tarzan Wallpapers directory exists under Pictures
         File dir;
         // getExternalStoragePublicDirectory exists from FROYO on; older releases build the
         // Pictures path by hand under external storage.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
            dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Tarzan Wallpapers");
         else
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Tarzan Wallpapers");
         // If the folder cannot be made, opening the output file throws an IOException, which the
         // copy's catch turns into a null result.
         if (!dir.exists())
            dir.mkdirs();

         // Get a unique full file path to the file
         String fullFileName = dir.getAbsolutePath();
         if (fullFileName != null)
            fullFileName = uniqueFileName(fullFileName, fileName, fileType);

         // Now copy the asset to the gallery directory
         if (fullFileName != null)
         {
            uri = Uri.parse(fullFileName);
            if (uri != null)
               outFile = new File(uri.getPath());
         }
         else
            uri = null;
         if (outFile != null)
         {
            try
            {
               // openFd works only for assets stored uncompressed; any IOException here deletes
               // the partial output and makes the method return null.
               copyStream(getResources().getAssets().openFd(filePath), outFile);
               // The scan broadcast lets MediaStore index the new file, which setAsWallpaper later
               // looks up by path.
               sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }
            catch (IOException e)
            {
               e.printStackTrace();
               outFile.delete();
               uri = null;
            }
         }
         return uri;
      }
   }
   return null;
}

/**
 * Given a directory path, base file name, and file extension, provide a unique file name
 * within the specified directory.
 *
 * @param directory - the directory where the file is being saved
 * @param baseFileName - the base name of the file
 * @param fileExt - the extension and period of the file type
 * @return a full Uri to the new unique file
 */
private static String uniqueFileName(String directory, String baseFileName, String fileExt)
{
   String fileName = baseFileName;
   fileName += fileExt;
   File file = new File(directory, fileName);
   int index = 0;
   while (file.exists())
   {
      index++;
      fileName = baseFileName + index + fileExt;
      file = new File(directory, fileName);
   }
   return ("file://" + directory + File.separator + fileName);
}

/**
 * Copy an entire file from one place to another.
 *
 * @param afd - from asset file descriptor
 * @param file - to file
 * @throws IOException
 */
private static void copyStream(AssetFileDescriptor afd, File file) throws IOException
{
   InputStream inStream = null;
   OutputStream outStream = null;
   try
   {
      // Copies in 8 KB chunks until read returns -1.
      byte[] buffer = new byte[8 * 1024];
      int size;
      inStream = new BufferedInputStream(afd.createInputStream());
      outStream = new BufferedOutputStream(new FileOutputStream(file));
      while ((size = inStream.read(buffer)) != -1)
      {
         outStream.write(buffer, 0, size);
      }
   }
   catch (IOException e)
   {
      // The failure is printed and rethrown so the caller can delete the partial file and report
      // failure.
      e.printStackTrace();
      throw e;
   }
   finally
   {
      // Both streams are closed here on success and failure alike; an IOException while closing is
      // rethrown to the caller as well.
      try
      {
         if (inStream != null)
            inStream.close();
         if (outStream != null)
            outStream.close();
      }
      catch (IOException e)
      {
         e.printStackTrace();
         throw e;
      }
   }
}

/**
 * Set the selected image as wallpaper on the device.
 *
 * @param contextItemIndex - index for the asset image
 */
private void setAsWallpaper(int contextItemIndex)
{
   Uri wallpaperUri = null;
   boolean copyToPictures = false;

   if (wallpaperSupported)
   {
      // Copying to Pictures and offering a chooser is used from GINGERBREAD on, or earlier when
      // WallpaperHelper asks for it; otherwise the asset is streamed straight into
      // WallpaperManager.
      if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || WallpaperHelper.useSetAsChooser())
         copyToPictures = true;

      if (copyToPictures)
      {
         if (wallpaperSupported)
         {
            String filePath = getPhotoPath(contextItemIndex);
            if (filePath != "")
            {
               // Copy the specified asset to Pictures
               Uri picturesUri = copyAssetToPictures(contextItemIndex, wallpaperSupported);
               if (picturesUri == null)
               {
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
               }
               File realFile = new File(picturesUri.getPath());
               String assetPath = realFile.getAbsolutePath();

               // Now obtain the full Uri for the new gallery/wallpaper asset
               Cursor cursor = getContentResolver().query(
                     MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                     new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                     new String[] { assetPath }, null);
               if (cursor != null && cursor.moveToFirst())
               {
                  int imageMapRow = cursor.getInt(cursor
                        .getColumnIndex(MediaStore.MediaColumns._ID));
                  // The row's _ID is appended to the images content Uri, e.g. id 42 gives
                  // EXTERNAL_CONTENT_URI/42.
                  wallpaperUri = Uri.withAppendedPath(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String
                              .valueOf(imageMapRow));
               }
               else
               if (realFile.exists())
               {
                  ContentValues values = new ContentValues();
                  values.put(MediaStore.Images.Media.DATA, assetPath);

                  wallpaperUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
               }
               // The cursor is closed whether or not a row was found.
               if (cursor != null)
                  cursor.close();

               if (wallpaperUri != null)
               {
                  Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                  intent.setDataAndType(wallpaperUri, "image/*");
                  intent.putExtra("mimeType", "image/*");
                  intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                  intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  try
                  {
                     startActivity(intent);
                  }
                  catch (final ActivityNotFoundException e)
                  {
                     // With no app able to handle the chooser, either WallpaperHelper shows its
                     // fallback or the asset is streamed into WallpaperManager, with
                     // wallpaperSetPending raised first so the change broadcast shows the success
                     // toast.
                     if (WallpaperHelper.canShowFallback())
                        WallpaperHelper.showFallback(this);
                     else
                        try
                        {
                           String photoPath = getPhotoPath(contextItemIndex);
                            if (photoPath != "")
                            {
                               try {
                                  wallpaperSetPending = true;
                                  InputStream s = getResources().getAssets().open(photoPath);
                                  WallpaperManager wm = WallpaperManager.getInstance(this);
                                  try {
                                     wm.setStream(s);
                                  } finally {
                                     s.close();
                                  }
                               } catch (IOException e2) {
                                  wallpaperSetPending = false;
                                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                               }
                            }
                        } catch (NullPointerException np) {
                           // Ignore
                        }
                  }
               }
            }
         }
      }
      else
      {
         // Direct path: the flag is raised before setStream so the receiver's toast can fire, and
         // lowered again if opening or writing the stream throws.
         String photoPath = getPhotoPath(contextItemIndex);
         if (photoPath != "")
         {
            try {
               wallpaperSetPending = true;
               InputStream s = getResources().getAssets().open(photoPath);
               WallpaperManager wm = WallpaperManager.getInstance(this);
               try {
                  wm.setStream(s);
               } finally {
                  s.close();
               }
            } catch (IOException e) {
               wallpaperSetPending = false;
               Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
         }
      }
   }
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
   return false;
}

@Override
public String[] getParentClassNamesArray()
{
   return getResources().getStringArray(R.array.activity_000_classes);
}

@Override
public void onBackPressed()
{
   super.onBackPressed();
}

  @Override
  protected void onPause()
  {
     super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
  {
     // Request code 2 resumes the wallpaper action for the position saved in pendingItemId; an
     // empty grantResults means the request was interrupted, and nothing happens.
     switch (requestCode)
     {
        case 2:    // WRITE_EXTERNAL_STORAGE for setting the wallpaper
           if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
              setAsWallpaper(pendingItemId);
           break;

        default:
           super.onRequestPermissionsResult(requestCode, permissions, grantResults);
           break;
     }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

     return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onStart()
  {
     super.onStart();
  }

  @Override
  protected void onResume()
  {
     super.onResume();
  }

  @Override
  protected void onStop()
  {
     super.onStop();
  }

  /**
   * Handles ACTION_WALLPAPER_CHANGED; it reports success only while wallpaperSetPending is raised,
   * then clears the flag so each attempt shows at most one toast.
   */
  private final class WallpaperSetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
       if (wallpaperSetPending) {
          Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
          wallpaperSetPending = false;
       }
    }
 }

   // ===========================================================
   // PhotoIndexAdapter
   // ===========================================================
   public static final class PhotoIndexAdapter extends RecyclerView.Adapter
   {
      private final LayoutInflater inflater;
      private int thumbnailSize;
      Resources resources;
      private ImageLoader imageLoader = null;
      String[] photoFiles;
      /**
       * Thumbnail file names; each entry is one list item, so getItemCount is this array's length.
       */
      int photoArrayRes = R.array.Gallery142276_photo_index_files;

      private OnItemClickListener clickListener;

      public PhotoIndexAdapter(Context context, int size, OnItemClickListener listener)
      {
         inflater = LayoutInflater.from(context);
         imageLoader = ImageLoader.getInstance(context);
         resources = context.getResources();
         photoFiles = resources.getStringArray(photoArrayRes);
         thumbnailSize = size;
         clickListener = listener;
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
      {
         LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
         View view = layoutInflater.inflate(R.layout.index_grid_entry, parent, false);
         return new ThumbnailViewHolder(view, thumbnailSize, clickListener);
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
      {
         ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
         if ((holder != null) &&
             (holder.thumbnail != null))
         {
            // Thumbnails live in the same asset folder as the full photos but take their names
            // from the photo_index_files array.
            String assetPath = "Gallery142276" + "/" + "gallery_" + "775170"
                  + "_" + "721458" + "_" + "142276" + "/" + photoFiles[position];
            ImageLoadTask task = new ImageLoadTask(holder.thumbnail, assetPath);
            // The tag records which path the view is waiting for. When loadDrawable returns a
            // drawable at once, it is shown and the tag is cleared; otherwise the task given to
            // the loader holds the view and the path.
            holder.thumbnail.setTag(assetPath);
            BitmapDrawable bd = imageLoader.loadDrawable(assetPath, task);
            if (bd != null)
            {
               holder.thumbnail.setImageDrawable(bd);
               holder.thumbnail.setTag(null);
            }
         }
      }

      @Override
      public int getItemCount()
      {
         return photoFiles.length;
      }

      /**
       * Square thumbnail cell that forwards taps to the listener and builds the long-press menu.
       */
      public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnCreateContextMenuListener
      {
         ImageView thumbnail = null;

         private OnItemClickListener clickListener;

         public ThumbnailViewHolder(View itemView, int size, OnItemClickListener listener)
         {
            super(itemView);
            clickListener = listener;
            itemView.setOnClickListener(this);
            // The context menu listener is registered only when at least one of its actions is
            // available.
            if (wallpaperSupported || shareSupported)
               itemView.setOnCreateContextMenuListener(this);

            thumbnail = itemView.findViewById(R.id.thumbnail);
            // Each thumbnail is forced to size by size pixels, so grid cells stay square.
            if (thumbnail != null)
               thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));
         }

         @Override
         public final void onClick(View view)
         {
            if (clickListener != null)
            {
               // getAdapterPosition returns RecyclerView.NO_POSITION when the holder is not bound;
               // that value is passed on unchanged.
               int index = getAdapterPosition();
               clickListener.onItemClick(index);
            }
         }

         @Override
         public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
         {
            // The position becomes each entry's item id and the group id selects the action;
            // onContextItemSelected reads both back.
            int index = getAdapterPosition();
            menu.setHeaderTitle(R.string.photo_context_menu_title);
            if (wallpaperSupported)
               menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
            if (shareSupported)
               menu.add(3, index, 0, R.string.photo_context_menu_share);
         }
      }
   }
}
