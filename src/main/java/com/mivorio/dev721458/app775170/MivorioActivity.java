/*
 * Base of the app's screens: subclasses answer the abstract questions, and this class uses the
 * answers during the lifecycle. onCreate sets the subclass's layout and turns on the Up arrow when
 * a parent screen can be found. onStart logs a page view, and finish ends the analytics session
 * for screens that are not detail screens. Up goes back to the parent that ParentChecker finds.
 */
package com.mivorio.dev721458.app775170;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/**
 * The frame of every screen: its layout, the action bar's title and Up, and the analytics page
 * view.
 */
public abstract class MivorioActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called right after super.onCreate, so the layout exists before subclasses look up views in
    // their own onCreate.
    setContentView();
    ActionBar actionBar = getActionBar();
    if (isToolbarEnabled() && actionBar != null)
      actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every start, so coming back to a screen logs another page view.
    AnalyticsTracker.trackPageView(getActivityTypeForAnalytics());
  }

  @Override
  public void finish() {
    super.finish();
    // Detail screens come and go inside the session; leaving any other screen ends it.
    if (!isDetailActivity())
      AnalyticsTracker.endSession();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home && isParentReachable()) {
      // isParentReachable was checked first, so findParent gives a class here; CLEAR_TOP reuses an
      // instance already in the task and closes the screens above it.
      Intent intent = new Intent(this, ParentChecker.findParent(this));
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void setToolbarTitle(int titleId) {
    ActionBar actionBar = getActionBar();
    if (isToolbarEnabled() && actionBar != null)
      actionBar.setTitle(titleId);
  }

  protected abstract void setContentView();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract String getActivityTypeForAnalytics();

  protected abstract boolean getHandleCustomWindowColor();

  protected abstract boolean isParentReachable();

  protected abstract boolean isToolbarEnabled();

  protected abstract boolean isDetailActivity();

  /** Class names of the screens this one can go Up to. */
  public abstract String[] getParentClassNamesArray();

  public static class ParentChecker {
    /** Whether one of the activity's parent screens, other than itself, exists. */
    public boolean isReachable(MivorioActivity activity, String style) {
      return findParent(activity) != null;
    }

    static Class<?> findParent(MivorioActivity activity) {
      // Example: for the list {own class, A, B}, the own name is skipped and A is returned if it
      // loads, else B; null if none loads.
      for (String name : activity.getParentClassNamesArray()) {
        if (name.equals(activity.getClass().getName()))
          continue;
        try {
          return Class.forName(name);
        } catch (ClassNotFoundException e) {
          // not in this app: try the next
        }
      }
      return null;
    }
  }
}
