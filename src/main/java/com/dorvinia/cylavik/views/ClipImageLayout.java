/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView, both filling the layout, and gives both
 * the same horizontal padding so the image's crop area matches the drawn square.
 * getClipZoomImageView lets callers reach the image view.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class ClipImageLayout extends RelativeLayout {

	private ClipZoomImageView zoomImageView;
	private ClipImageBorderView borderView;
	private int horizontalPadding = 0;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoomImageView = new ClipZoomImageView(context);
		borderView = new ClipImageBorderView(context);
		android.widget.RelativeLayout.LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(zoomImageView, lp);
		// Added second, so the border overlay draws on top of the image.
		this.addView(borderView, lp);
		// Converts the dp default to pixels; with the default 0 the result is still 0.
		horizontalPadding = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, horizontalPadding,
				getResources().getDisplayMetrics());
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	/**
	 * Stores the value and passes it on to the child views.
	 */
	public void setHorizontalPadding(int mHorizontalPadding) {
		// The value is used as pixels here, with no dp conversion as in the constructor.
		this.horizontalPadding = mHorizontalPadding;
		zoomImageView.setHorizontalPadding(horizontalPadding);
		borderView.setHorizontalPadding(horizontalPadding);
	}

	public ClipZoomImageView getClipZoomImageView() {
		return zoomImageView;
	}
}
