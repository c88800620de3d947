/*
 * Crop overlay that darkens everything outside a centred square and outlines that square. The
 * square's side is the view width minus twice the horizontal padding, centred vertically, and all
 * of it is recomputed on every draw. setHorizontalPadding does not invalidate, so a new padding
 * shows from the next draw.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class ClipImageBorderView extends View {

	private int horizontalPadding;
	private int verticalMargin;
	private int clipSize;
	private int borderColor = Color.WHITE;

	private int borderWidth = 1;

	private Paint paint;

	public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		borderWidth = DensityUtils.dpToPx(context, borderWidth);
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				borderWidth, getResources().getDisplayMetrics());
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	public ClipImageBorderView(Context context) {
		this(context, null);
	}

	public ClipImageBorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Width 1080 with padding 40 gives a square of 1000; a height of 1920 then gives a margin
		// of 460 above and below. If the height is under the square size the margin goes negative.
		clipSize = getWidth() - horizontalPadding * 2;
		verticalMargin = (getHeight() - clipSize) / 2;

		// ARGB colour with alpha 0x9A, a translucent black over the image.
		paint.setColor(0x9A000000);
		paint.setStyle(Style.FILL);
		// Left and right strips span the full height; the top and bottom strips fill only between
		// them, so no area is darkened twice.
		canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
		canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(),
				getHeight(), paint);
		canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding,
				verticalMargin, paint);
		canvas.drawRect(horizontalPadding, getHeight() - verticalMargin,
				getWidth() - horizontalPadding, getHeight(), paint);

		paint.setColor(borderColor);
		paint.setStrokeWidth(borderWidth);
		paint.setStyle(Style.STROKE);

		// The stroke is centred on the square's edge, so half the border width falls over the
		// darkened area.
		canvas.drawRect(horizontalPadding, verticalMargin, getWidth() - horizontalPadding, getHeight() - verticalMargin,
				paint);
	}

	public void setHorizontalPadding(int mHorizontalPadding) {
		this.horizontalPadding = mHorizontalPadding;
	}
}
