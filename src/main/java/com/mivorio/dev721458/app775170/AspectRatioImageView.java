/*
 * Sizes an image view from its drawable's intrinsic aspect ratio, optionally after capping the
 * available space at a fraction of a named ancestor's size. The constructor reads the layout
 * attributes once into final fields. onMeasure takes the spec sizes minus padding, shrinks them to
 * the ancestor cap if one applies, and replaces one or both specs with EXACTLY sizes derived from
 * the drawable before ImageView measures.
 */
package com.mivorio.dev721458.app775170;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView
{
	private final int ratioParentId;

	private final double widthRatio;

	private final double heightRatio;

	private final boolean widthDriven;

	private final boolean heightDriven;

	/**
	 * Standard constructor.
	 */
	public AspectRatioImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * Standard constructor.
	 */
	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyleAttr, 0);

		// The driven attribute is a bit set: bit 1 makes width drive the height, bit 2 makes
		// height drive the width, and 3 fits the drawable inside both.
		widthDriven = (ta.getInt(R.styleable.AspectRatioImageView_driven, 0) & 1) == 1;
		heightDriven = (ta.getInt(R.styleable.AspectRatioImageView_driven, 0) & 2) == 2;

		// NO_ID means no ancestor is named, which skips the ancestor cap in onMeasure.
		ratioParentId = ta.getResourceId(R.styleable.AspectRatioImageView_ratioParent, View.NO_ID);

		// Both ratios default to 1.0, and while both stay 1.0 the ancestor cap is skipped even
		// when ratioParent is set.
		widthRatio = ta.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
		heightRatio = ta.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);

		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int widthSpec = widthMeasureSpec;
		int heightSpec = heightMeasureSpec;

		final int hPadding = getPaddingLeft() + getPaddingRight();
		final int vPadding = getPaddingTop() + getPaddingBottom();

		double width = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
		double height = MeasureSpec.getSize(heightMeasureSpec) - vPadding;

		if (ratioParentId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0))
		{
			// A window root's parent is not a View, so the walk ends there.
			View testParent = getParent() instanceof View ? (View) getParent() : null;

			while (testParent != null)
			{
				if (testParent.getId() == ratioParentId)
				{
					ViewGroup.LayoutParams layoutParams = testParent.getLayoutParams();

					if (layoutParams != null)
					{
						double parW;

						// A fixed positive layout width wins; MATCH_PARENT or WRAP_CONTENT are
						// negative and fall back to the ancestor's last measured width, and a
						// non-positive cap is ignored below. Example: layout width 1000,
						// widthRatio 0.5 and padding 20 give a cap of 480.
						if (layoutParams.width > 0)
						{
							parW = layoutParams.width * widthRatio - hPadding;
						}
						else
						{
							parW = testParent.getMeasuredWidth() * widthRatio - hPadding;
						}

						double parH;

						if (layoutParams.height > 0)
						{
							parH = layoutParams.height * heightRatio - vPadding;
						}
						else
						{
							parH = testParent.getMeasuredHeight() * heightRatio - vPadding;
						}

						// The cap only shrinks: a larger spec size is cut down to it, and a
						// smaller one is kept.
						height = (parH > 0 && height > parH) ? parH : height;
						width = (parW > 0 && width > parW) ? parW : width;
					}

					break;
				}
				else
				{
					testParent = testParent.getParent() instanceof View ? (View) testParent.getParent() : null;
				}
			}
		}

		final Drawable drawable = getDrawable();

		final int newWidth, newHeight;

		if (drawable != null)
		{
			if (widthDriven && heightDriven)
			{
				double drawableWidth = drawable.getIntrinsicWidth();
				double drawableHeight = drawable.getIntrinsicHeight();

				if (drawableWidth > 0.0 && drawableHeight > 0.0)
				{
					double ratioW = Math.abs(width / drawableWidth);
					double ratioH = Math.abs(height / drawableHeight);

					// The smaller scale keeps the drawable inside both bounds; 300x300 available
					// and a 600x400 drawable give scales 0.5 and 0.75, so 300x200 plus padding.
					double ratio = Math.min(ratioW, ratioH);

					newWidth = (int) (drawableWidth * ratio + 0.5) + hPadding;
					newHeight = (int) (drawableHeight * ratio + 0.5) + vPadding;

					widthSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
					heightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
				}
			}
			else if (widthDriven)
			{
				double drawableWidth = drawable.getIntrinsicWidth();

				if (drawableWidth > 0.0)
				{
					// Height follows width through the drawable's aspect ratio, rounded to
					// nearest: a 300 px width and a 600x400 drawable give 200.
					int h = (int) (width * drawable.getIntrinsicHeight() / drawableWidth + 0.5);

					newHeight = h + vPadding;
					heightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
				}
			}
			else if (heightDriven)
			{
				double drawableHeight = drawable.getIntrinsicHeight();

				if (drawableHeight > 0.0)
				{
					int w = (int) (height * drawable.getIntrinsicWidth() / drawableHeight + 0.5);

					newWidth = w + hPadding;
					widthSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
				}
			}
		}

		super.onMeasure(widthSpec, heightSpec);
	}
}
