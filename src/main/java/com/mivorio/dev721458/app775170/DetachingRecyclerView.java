/*
 * RecyclerView that, when removed from its window, sets its adapter to null after the normal
 * detach work; passing true to swapAdapter also removes and recycles the item views currently
 * shown.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView
{
	public DetachingRecyclerView(final Context context)
	{
		super(context);
	}

	public DetachingRecyclerView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();

		// drop the adapter once the view is detached
		swapAdapter(null, true);
	}
}
