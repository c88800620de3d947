/*
 * Draws a filled shape: a rectangle with a curved cap along its top edge, whose bulge depends on
 * arcHeight and whose corners depend on cornerRadius. Every constructor runs initialize, which
 * takes the paint color and arc height from resources and prepares the Paint and RectF that onDraw
 * reuses. onDraw builds a new Path on each pass from the current width, height, cornerRadius and
 * arcHeight. The setters change these values and call invalidate, so the next draw uses them.
 * notifyAnimationEnd clears the animating flag and then passes the end event to a holder's
 * listener.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.utils.MorphingAnimation;

public class MorphingView extends View {
	/** Fields **/
	private Path path;
	private Paint paint;
	private RectF rect;

	/** Flags **/
	protected boolean animating;

	/** View dimension fields **/
	private Padding padding;
	/**
	 * The first non-zero size seen by onSizeChanged; both stay 0 until then.
	 */
	private int viewHeight;
	private int viewWidth;

	/** Morphing attributes **/
	private int color;
	private int cornerRadius;
	private int arcHeight;

	/**
	 * Public constructors
	 **/

	public MorphingView(Context context) {
		super(context);
		initialize();
	}

	public MorphingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public MorphingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize();
	}

	/**
	 * Internal methods
	 **/

	private void initialize() {
		// Padding is captured once, at construction, so later setPadding calls do not reach these
		// values.
		padding = new Padding();

		padding.left = getPaddingLeft();
		padding.right = getPaddingRight();
		padding.top = getPaddingTop();
		padding.bottom = getPaddingBottom();

		Resources res = getResources();

		// The initial color is applied to the paint here; setColor updates the paint later.
		int color = res.getColor(R.color.sound_card_bule);
		// Corners start square until setCornerRadius is called.
		int cornerRadius = 0;
		// getDimension returns pixels, and the cast truncates any fraction.
		int height = (int) res.getDimension(R.dimen.sound_card_button_arc_height);

		// Fields initialization
		this.color = color;
		this.cornerRadius = cornerRadius;
		this.arcHeight = height;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);

		rect = new RectF();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Starts a new path
		path = new Path();

		// Defines the left part of the path
		path.moveTo(cornerRadius, arcHeight);
		// Defines the arc along the top edge
		path.quadTo(getWidth() / 2, -arcHeight, (getWidth()) - cornerRadius, arcHeight);
		// With its control point at y = -arcHeight, the quadTo above puts the curve's apex at y =
		// 0. For arcHeight 20 the apex is (20 + 2·(-20) + 20)/4 = 0, so the cap reaches the view's
		// top edge. This line closes the cap along y = arcHeight.
		path.lineTo(cornerRadius, arcHeight);
		// Define the content background
		rect.right = getWidth();
		rect.bottom = getHeight();
		// rect.left stays 0 from construction, so the body spans the full width, from the cap's
		// base line down to the bottom.
		rect.top = arcHeight;
		path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

		canvas.drawPath(path, paint);

	}

	/*
	 * Records the first non-empty size of the view
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldW, int oldH) {
		super.onSizeChanged(width, height, oldW, oldH);

		// The size is recorded only once. Later size changes leave viewHeight and viewWidth as
		// they are.
		if (viewHeight == 0 && viewWidth == 0) {
			if (width != 0 && height != 0) {
				viewHeight = getHeight();
				viewWidth = getWidth();
			}
		}
	}

	/**
	 * Setters
	 **/

	public void setColor(int color) {
		this.color = color;
		// onDraw reads the paint, not the color field, so the paint must be updated as well.
		paint.setColor(color);
		invalidate();
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		// onDraw reads this field on the next pass, which invalidate schedules.
		invalidate();
	}

	public void setArcHeight(int arcHeight) {
		this.arcHeight = arcHeight;
		invalidate();
	}

	/**
	 * Runs from MorphingView$1. The holder must be non-null, but its listener may be null.
	 */
	final void notifyAnimationEnd(@NonNull ListenerHolder holder) {
		animating = false;

		if (holder.listener != null) {
			holder.listener.onAnimationEnd();
		}
	}

/////////////
//  Types  //
////////////
	public static class ListenerHolder {
		/**
		 * When this is null, notifyAnimationEnd only clears the animating flag.
		 */
		private MorphingAnimation.Listener listener;
	}

	private class Padding {
		public int left;
		public int right;
		public int top;
		public int bottom;
	}
}
