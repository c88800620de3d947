/*
 * ViewPager that acts as a nested-scrolling child by forwarding every NestedScrollingChild call to
 * a NestedScrollingChildHelper, and that watches each touch gesture to flag a mostly horizontal
 * drag. dispatchTouchEvent records the down point, tests each move against the 16dp slops, and
 * resets on up or cancel, then passes the event on unchanged.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.os.Build;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class LZNestedScrollViewPager extends ViewPager implements NestedScrollingChild{

	private boolean disallowParentIntercept;
	private NestedScrollingChildHelper nestedScrollingHelper;

	private float downX = -1;
	private float downY = -1;
	private boolean isHorizontalDrag = false;
	/**
	 * Both slops are converted from 16dp once, when the class loads, and shared by all instances.
	 */
	private static int horizontalSlop = 0;
	private static int verticalSlop = 0;

	static{
		horizontalSlop = DensityUtils.dpToPx(16.0F);
		verticalSlop = DensityUtils.dpToPx(16.0F);
	}

	public LZNestedScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initNestedScrolling();
	}

	private void initNestedScrolling(){
		// The helper must exist before setNestedScrollingEnabled runs, since that override and all
		// the nested-scrolling methods below delegate to it.
		nestedScrollingHelper = new NestedScrollingChildHelper(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			setNestedScrollingEnabled(true);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Uses the unmasked action, so secondary-pointer down and up events fall into default and
		// leave the tracked state as it is.
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downX = -1;
				downY = -1;
				isHorizontalDrag = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// A down at x or y exactly 0 never arms this test, and once set the flag stays
				// true until up or cancel. Example: 20dp across and 5dp down counts as horizontal;
				// 20dp across and 16dp down does not.
				if (downX > 0 && downY > 0 && !isHorizontalDrag) {
					isHorizontalDrag = Math.abs(ev.getX() - downX) > horizontalSlop && Math.abs(ev.getY() - downY) < verticalSlop;
				}
				break;
			default:
				break;
		}
		// The tracking never consumes events; the pager's own handling always runs.
		return super.dispatchTouchEvent(ev);
	}

	public void setDisallowParentInterceptTouchEvent(boolean disallow) {
		disallowParentIntercept = disallow;
	}


	@Override
	public void setNestedScrollingEnabled(boolean enabled) {
		nestedScrollingHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedScrollingHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(int axes) {
		return nestedScrollingHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		nestedScrollingHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedScrollingHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
		return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
		return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
		return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
		return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
