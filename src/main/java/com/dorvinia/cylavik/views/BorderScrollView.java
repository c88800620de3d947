/*
 * Scroll view that can draw a one-pixel line at the top of its visible area and reports top,
 * bottom and scroll-position events plus an idle scroll state. borderMode chooses when the line
 * shows: 2 never, 1 always, 0 only while scrolled away from the top. onScrollChanged refreshes the
 * header lookup and the scrolled flag, then calls dispatchBorderEvent. draw translates the canvas
 * by the scroll offset so the line stays fixed on screen. After a finger lift a runnable polls
 * every 200 ms until scrollY stops changing, then reports state 0.
 */
package com.dorvinia.cylavik.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class BorderScrollView extends ScrollView{
	/**
	 * Reused buffer for getLocationOnScreen so draw allocates no array per frame.
	 */
	int[] location = new int[2];
	private Drawable borderDrawable;
	private int borderHeight;
	private Rect borderRect;
	private Rect drawableBounds;
	private Paint borderPaint;
	private boolean scrolled;
	private OnBorderListener borderListener;
	private OnScrollStateChangedListener scrollStateListener;
	private View contentView;
	private View headerView;
	/**
	 * Starts at 2, so the line is not drawn until the mode changes.
	 */
	private int borderMode = 2;
	/**
	 * Makes the first draw report the idle state 0 once to the scroll-state listener.
	 */
	private boolean needsInitialState;

	public BorderScrollView(Context paramContext) {
		super(paramContext);
		init();
	}

	public BorderScrollView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}

	public BorderScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		init();
	}

	void init() {
		borderDrawable = new ColorDrawable(getResources().getColor(R.color.color_1a66625b));
		borderHeight = 1;
		// Source rectangle used only when the drawable is a BitmapDrawable.
		drawableBounds = new Rect(0, 0, borderDrawable.getIntrinsicWidth(), borderDrawable.getIntrinsicHeight());
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		needsInitialState = true;
	}

	protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
		if ((getContext() instanceof Activity)) {
			// Looked up again on every scroll change; it stays null when the context is not an
			// Activity.
			headerView = ((Activity)getContext()).findViewById(R.id.header);
		}
		// scrolled is updated only in mode 0; in other modes it keeps its last value.
		if (borderMode == 0) {
			if (getScrollY() > 0) {
				scrolled = true;
			} else {
				scrolled = false;
			}
		}
		dispatchBorderEvent();
	}

	public void draw(Canvas paramCanvas) {
		super.draw(paramCanvas);
		// Mode 1 always draws, mode 0 draws only when scrolled is true, mode 2 never draws.
		if ((borderMode != 2) && ((borderMode == 1) || (scrolled))) {
			if (borderRect == null) {
				// Created once with the width at the first draw; later width changes do not resize
				// it.
				borderRect = new Rect(0, 0, getWidth(), this.borderHeight);
			}
			// Save and restoreToCount keep the translation from leaking into later drawing.
			int i = paramCanvas.save();
			if (headerView != null) {
				getLocationOnScreen(location);
				// When the view starts right below the status bar, draw the border under the header
				if (location[1] == DensityUtils.getStatusBarHeight(getContext())) {
					// For a status bar of 24 px, scrollY 100 and header 56 px, the line lands at
					// 156 in content coordinates, 56 px below the visible top.
					paramCanvas.translate(0.0F, getScrollY() + headerView.getHeight());
				} else {
					paramCanvas.translate(0.0F, getScrollY());
				}
			} else {
				// The canvas is in content coordinates, so shifting by scrollY keeps the line at
				// the top of the visible area.
				paramCanvas.translate(0.0F, getScrollY());
			}
			if ((borderDrawable instanceof BitmapDrawable))
				paramCanvas.drawBitmap(((BitmapDrawable)borderDrawable).getBitmap(), drawableBounds, borderRect, borderPaint);
			else {
				borderDrawable.setBounds(borderRect);
				borderDrawable.draw(paramCanvas);
			}
			paramCanvas.restoreToCount(i);
		}
		// Runs after the first draw, so the listener learns the initial state once layout has
		// produced a frame.
		if(this.needsInitialState)
		{
			this.needsInitialState = false;
			if(this.scrollStateListener != null)
			{
				this.scrollStateListener.onScrollStateChanged(this,0);
			}
		}
	}

	public void setOnBorderListener(OnBorderListener paramOnBorderListener) {
		borderListener = paramOnBorderListener;
		// contentView is taken from the first child only when a non-null listener is set; if no
		// child exists yet it stays null and onBottom never fires.
		if ((paramOnBorderListener != null) && (contentView == null))
			contentView = getChildAt(0);
	}

	private void dispatchBorderEvent() {
		// Bottom is checked first: content 800 px tall in a 1000 px view at scrollY 0 gives 800 <=
		// 1000, so onBottom fires instead of onTop.
		if ((contentView != null) && (contentView.getMeasuredHeight() <= getScrollY() + getHeight())) {
			if (borderListener != null)
				borderListener.onBottom();
		} else if (getScrollY() == 0) {
			if (borderListener != null)
				borderListener.onTop();
		} else if (borderListener != null)
			borderListener.onScroll(getScrollY());
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener l){
		this.scrollStateListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			Logger.e("BorderScrollView onTouchEvent ev.getAction = %s, ev.getPointId(%s) = %s", ev.getAction(), ev.getActionIndex(), ev.getPointerId(ev.getActionIndex()));
			// Each lift schedules another check; fling motion after the lift keeps the checker
			// rescheduling itself.
			postDelayed(scrollStopChecker, 200);
		}
		return super.onTouchEvent(ev);
	}

	// Polls the scroll position until it stops changing, then reports the idle state
	private Runnable scrollStopChecker = new Runnable() {
		// Shared across runs and starting at 0; if the scroll stops exactly where it was last
		// seen, idle is reported on the first check.
		private int lastScrollY;

		@Override
		public void run() {
			// A lift at scrollY 500 with lastScrollY 0 stores 500 and rechecks in 200 ms; still
			// 500 then means the scroll has stopped.
			if (lastScrollY == getScrollY()) {
				// The report is posted so it runs on a later pass of the main thread's message
				// queue.
				post(new Runnable() {
					@Override
					public void run() {
						if (scrollStateListener != null) {
							scrollStateListener.onScrollStateChanged(BorderScrollView.this, 0);
						}
					}
				});
			} else {
				lastScrollY = getScrollY();
				postDelayed(this, 200);
			}
		}
	};
	public static abstract interface OnScrollStateChangedListener {
		void onScrollStateChanged(BorderScrollView view, int scrollState);
	}
	public static abstract interface OnBorderListener {
		public abstract void onTop();

		public abstract void onBottom();

		public abstract void onScroll(int paramInt);
	}
}
