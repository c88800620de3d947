/*
 * Wraps CoordinatorLayout so that a quick downward fling ending inside a chosen view expands a
 * chosen AppBarLayout with animation. Every event goes through normal dispatch first and is then
 * fed to a GestureDetector, whose listener makes the fling check. bindAppBar supplies the app bar,
 * the target view and the on/off switch, and until it is called nothing expands. setCanMove(false)
 * makes the layout's own onTouchEvent decline all events.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class LizhiCoordinatorLayout extends CoordinatorLayout {

	private boolean                           canMove        = true;
	private AppBarLayout                      appBarLayout;
	private ViewGroup                         scrollTarget;
	private boolean                           expandOnFling;
	private GestureDetector.SimpleOnGestureListener flingListener  = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			MethodTracer.i(90981);
			// velocityY is in pixels per second and positive when moving down. An 800 px/s
			// downward fling whose last event lies in scrollTarget expands the bar, while 500 or
			// less, or an upward fling, does nothing.
			if (velocityY > 500 && expandOnFling && appBarLayout != null && isTouchInView(scrollTarget, e2)) {
				appBarLayout.setExpanded(true, true);
			}
			MethodTracer.o(90981);
			return true;
		}
	};
	/**
	 * Field initializers run after the superclass constructor, so getContext() already returns the
	 * context here.
	 */
	private GestureDetector                 gestureDetector             = new GestureDetector(getContext(),
			flingListener);

	public LizhiCoordinatorLayout(Context context) {
		this(context, null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		MethodTracer.i(86613);
		boolean result = super.dispatchTouchEvent(ev);
		// The detector is fed after dispatch and its result is ignored. It therefore sees events
		// that children consumed, without changing what this layout returns.
		gestureDetector.onTouchEvent(ev);
		MethodTracer.o(86613);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MethodTracer.i(86614);
		if (!canMove) {
			MethodTracer.o(86614);
			return false;
		}
		boolean result = super.onTouchEvent(event);
		MethodTracer.o(86614);
		return result;
	}

	public void setCanMove(boolean canMove) {
		this.canMove = canMove;
	}

	public LizhiCoordinatorLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LizhiCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void bindAppBar(AppBarLayout appBarLayout, ViewGroup viewGroup, boolean expandOnFling) {
		this.appBarLayout = appBarLayout;
		this.scrollTarget = viewGroup;
		this.expandOnFling = expandOnFling;
	}

	private boolean isTouchInView(View view, MotionEvent event) {
		MethodTracer.i(86615);
		if (view == null) {
			MethodTracer.o(86615);
			return false;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		// Edges count as inside: for a view at screen y 300 with height 1000, raw y from 300 to
		// 1300 matches.
		if (event.getRawX() < x || event.getRawX() > (x + view.getWidth()) || event.getRawY() < y
				|| event.getRawY() > (y + view.getHeight())) {
			MethodTracer.o(86615);
			return false;
		}
		MethodTracer.o(86615);
		return true;
	}

}
