/*
 * Exercises the long-press menu of the first gallery thumbnail: its items, sharing through the
 * asset provider, and setting the photo as wallpaper under storage-permission handling. Each test
 * starts from a fresh gallery whose first grid child has built its context menu into a
 * ContextMenuBuilder, and picks items by group id: 1 for wallpaper, 3 for share. The wallpaper
 * tests cover the chooser and the WallpaperManager and system-picker fallbacks used when nothing
 * takes the chooser. They also cover the rationale dialog and the permission-result callback.
 */
package com.mivorio.dev721458.app775170;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoMenuTest {
  /**
   * Asset path of the first thumbnail's photo, used both for the expected bytes and for the share
   * URI.
   */
  private static final String PHOTO_1 = "Gallery142276/gallery_775170_721458_142276/photo_1.jpg";

  private Gallery142276 gallery;
  private ContextMenuBuilder menu;

  /**
   * Runs before every test, so each one sees a new screen and a menu built from the unscrolled
   * first cell.
   */
  @Before
  public void longPressFirstThumbnail() {
    gallery = Robolectric.setupActivity(Gallery142276.class);
    RecyclerView grid = gallery.findViewById(R.id.recycler);
    menu = new ContextMenuBuilder(gallery);
    grid.getChildAt(0).createContextMenu(menu);
  }

  private byte[] asset(String path) throws Exception {
    try (InputStream in = gallery.getAssets().open(path)) {
      return in.readAllBytes();
    }
  }

  /**
   * First item of the group, or null; the menu holds one item in each of its two groups.
   */
  private MenuItem item(int group) {
    for (int i = 0; i < menu.size(); i++)
      if (menu.getItem(i).getGroupId() == group)
        return menu.getItem(i);
    return null;
  }

  /**
   * Asserts the intent is a chooser and returns the intent it wraps, which carries the screen's
   * actual request.
   */
  private static Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  private File wallpaperCopy(String name) {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // The copy lies in the first entry under the public Pictures folder; the test does not fix
    // that folder's name.
    return new File(pictures.listFiles()[0], name);
  }

  /**
   * Sets WRITE_EXTERNAL_STORAGE for the whole application; the wallpaper path depends on it before
   * copying.
   */
  private void permission(boolean granted) {
    if (granted)
      shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    else
      shadowOf(gallery.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @Test
  public void longPressOffersWallpaperAndShare() {
    assertEquals(gallery.getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
    assertEquals(2, menu.size());
    assertEquals(gallery.getString(R.string.photo_context_menu_wallpaper), item(1).getTitle());
    // The wallpaper entry's item id is 0, unlike its group id of 1.
    assertEquals(0, item(1).getItemId());
    assertEquals(gallery.getString(R.string.photo_context_menu_share), item(3).getTitle());
  }

  @Test
  public void shareSendsTheProviderUriThatGivesThePhotosBytes() throws Exception {
    gallery.onContextItemSelected(item(3));

    Intent send = chosen(shadowOf(gallery).getNextStartedActivity());
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The stream URI is the provider authority followed by the photo's asset path.
    assertEquals("content://com.mivorio.dev721458.app775170.provider.FileAssetProvider/" + PHOTO_1, stream.toString());
    try (InputStream in = gallery.getContentResolver().openInputStream(stream)) {
      // Reading through the resolver must give exactly the asset's bytes.
      assertArrayEquals(asset(PHOTO_1), in.readAllBytes());
    }
  }

  @Test
  public void setAsWallpaperCopiesThePhotoAndOffersIt() throws Exception {
    permission(true);
    gallery.onContextItemSelected(item(1));

    // The first copy is named wallpaper.jpg and holds the asset's bytes unchanged.
    assertArrayEquals(asset(PHOTO_1), Files.readAllBytes(wallpaperCopy("wallpaper.jpg").toPath()));
    Intent attach = chosen(shadowOf(gallery).getNextStartedActivity());
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    // The chooser offers the copy through a MediaStore images URI, not the provider URI.
    assertTrue(attach.getData().toString().startsWith("content://media/external/images/media/"));

    gallery.onContextItemSelected(item(1));
    // A second copy does not overwrite the first; it gets a numbered name.
    assertTrue(wallpaperCopy("wallpaper1.jpg").exists());
  }

  @Test
  public void withNoAppToTakeItTheWallpaperManagerSetsItAndTheChangeIsToldOnce() throws Exception {
    permission(true);
    // Makes starting an intent that nothing resolves fail, so the chooser cannot open and the
    // screen falls back.
    shadowOf(gallery.getApplication()).checkActivities(true);
    gallery.onContextItemSelected(item(1));

    ShadowWallpaperManager manager = Shadow.extract(WallpaperManager.getInstance(gallery));
    // With no system picker registered, the photo's bytes go to WallpaperManager.
    assertArrayEquals(asset(PHOTO_1), manager.wallpaper);
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(gallery.getMainLooper()).idle();
    // The change broadcast brings the success toast.
    assertEquals(gallery.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

    ShadowToast.reset();
    gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(gallery.getMainLooper()).idle();
    // A second change broadcast shows nothing, so the screen reacts only once.
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void withNoAppToTakeItTheSystemPickerShowsWhereItResolves() {
    ResolveInfo picker = new ResolveInfo();
    picker.activityInfo = new ActivityInfo();
    picker.activityInfo.packageName = "android";
    picker.activityInfo.name = "WallpaperPicker";
    // Registers a picker for ACTION_SET_WALLPAPER so canShowFallback finds one.
    shadowOf(gallery.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), picker);
    permission(true);
    shadowOf(gallery.getApplication()).checkActivities(true);
    gallery.onContextItemSelected(item(1));

    assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    // When the picker resolves it is used instead of WallpaperManager, which receives no bytes.
    assertNull(((ShadowWallpaperManager) Shadow.extract(WallpaperManager.getInstance(gallery))).wallpaper);
  }

  @Test
  public void withoutPermissionTheRationaleAsksOnlyOnThePositiveButton() {
    permission(false);
    // With the rationale flag on, the screen explains first instead of asking at once.
    shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);

    gallery.onContextItemSelected(item(1));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(gallery.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage());
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(gallery.getMainLooper()).idle();
    // The negative button closes the dialog without any permission request.
    assertNull(shadowOf(gallery).getLastRequestedPermission());

    gallery.onContextItemSelected(item(1));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(gallery.getMainLooper()).idle();
    ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
    // The positive button requests WRITE_EXTERNAL_STORAGE alone, with request code 2.
    assertEquals(2, request.requestCode);
    assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
  }

  @Test
  public void withoutRationaleTheRequestGoesOutAndOnlyAGrantSetsTheWallpaper() {
    permission(false);
    gallery.onContextItemSelected(item(1));
    // Without a rationale no dialog appears and the request goes out directly.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    // Taken off the queue so that the null check below sees only activities that the results
    // start.
    shadowOf(gallery).getNextStartedActivity(); // the system's permission dialog

    String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    gallery.onRequestPermissionsResult(2, asked, new int[] {PackageManager.PERMISSION_DENIED});
    // An empty results array, as after an interrupted request, is handled and starts nothing
    // either.
    gallery.onRequestPermissionsResult(2, asked, new int[0]);
    assertNull(shadowOf(gallery).getNextStartedActivity());

    gallery.onRequestPermissionsResult(2, asked, new int[] {PackageManager.PERMISSION_GRANTED});
    // Only a grant goes on to the copy and the chooser.
    assertEquals(Intent.ACTION_ATTACH_DATA, chosen(shadowOf(gallery).getNextStartedActivity()).getAction());
  }
}
