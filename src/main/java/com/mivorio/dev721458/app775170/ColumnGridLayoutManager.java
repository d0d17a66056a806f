/*
 * Grid layout manager that raises its span count once its RecyclerView has a width, keeping
 * columns near the width they would have across the full screen. onAttachedToWindow stores a weak
 * reference to the view and recomputes from the current span count. If the view has no width yet,
 * a one-shot global layout listener repeats the computation after layout. The setSpanCount
 * override records every count, so later recomputations start from the last one set.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager
{
	/**
	 * Weak so the manager does not hold the view; reset on detach, after which computeSpanCount
	 * returns its input unchanged.
	 */
	protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

	protected int spanCount;

	public ColumnGridLayoutManager(final Context context, final int spanCount)
	{
		super(context, spanCount);
	}

	protected final int computeSpanCount(final int currentCount)
	{
		int columnCount = currentCount;

		final RecyclerView recyclerView = recyclerViewRef.get();

		if (recyclerView != null)
		{
			if (recyclerView.getWidth() == 0)
			{
				recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanLayoutListener(recyclerView));
			}
			else
			{
				final Context context = recyclerView.getContext();

				if (ScreenUtils.shouldAdjustColumns(context))
				{
					final int width = recyclerView.getWidth();
					final int optimalWidth = ScreenUtils.getScreenWidth(context) / currentCount;

					// test col counts up
					int minValue = Integer.MAX_VALUE;
					int lastDelta = Integer.MAX_VALUE;

					// Tries the given count and up to eight more, keeping the count whose column
					// width is closest to screen width divided by the given count, and stopping
					// once the gap grows. Example: screen 1080, view 1920, count 2 gives a target
					// of 540; widths 960, 640, 480, 384 give gaps 420, 100, 60, 156, so 4 columns.
					for (int i = 0; i < 9; i++)
					{
						final int colWidth = width / (currentCount + i);

						int delta = Math.abs(colWidth - optimalWidth);

						if (delta < minValue)
						{
							minValue = delta;
							columnCount = currentCount + i;
						}
						else if (delta > lastDelta)
						{
							break;
						}

						lastDelta = delta;
					}
				}
			}
		}

		return columnCount;
	}

	@Override
	public void onAttachedToWindow(final RecyclerView view)
	{
		super.onAttachedToWindow(view);

		recyclerViewRef = new WeakReference<>(view);

		setSpanCount(computeSpanCount(spanCount));
	}

	@Override
	public void onDetachedFromWindow(final RecyclerView view, final RecyclerView.Recycler recycler)
	{
		super.onDetachedFromWindow(view, recycler);

		recyclerViewRef = new WeakReference<>(null);
	}

	@Override
	public void setSpanCount(final int spanCount)
	{
		super.setSpanCount(spanCount);

		this.spanCount = spanCount;
	}

	protected final class SpanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
	{
		private RecyclerView recyclerView;

		public SpanLayoutListener(final RecyclerView recyclerView)
		{
			this.recyclerView = recyclerView;
		}

		@Override
		public final void onGlobalLayout()
		{
			// Unregistering first makes the recomputation run once per registration.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
			else
			{
				recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

			GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
			layoutManager.setSpanCount(computeSpanCount(spanCount));
		}
	}
}
