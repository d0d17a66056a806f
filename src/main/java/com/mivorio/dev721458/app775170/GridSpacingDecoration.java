/*
 * Converts a dp spacing to pixels once and gives every grid cell the same inset on all four sides.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces the cells of a grid by the given number of dp: half of it on each side of a cell. */
final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  private final int halfSpace;

  GridSpacingDecoration(Context context, float dp) {
    // Example: 8 dp at density 2 gives 16 px, so 8 px per side and 16 px between neighbours; the
    // outer edges get only 8.
    halfSpace = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
  }
}
