/*
 * Turns horizontal flings over this layout into next or previous playback requests sent to a
 * listener. Children see each touch first, and only events that no child or this view consumes
 * reach the GestureDetector, whose callbacks decide what counts as a fling.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class PlayControllerLinearLayout extends LinearLayout implements GestureDetector.OnGestureListener
{
  public static abstract interface OnPlayControllerListener
  {
    public abstract boolean onPlayNext(boolean next);

    public abstract boolean onPlayback();
  }

  private OnPlayControllerListener listener;
  private GestureDetector gestureDetector;

  public PlayControllerLinearLayout(Context context, AttributeSet attributes)
  {
    super(context, attributes);
    gestureDetector = new GestureDetector(context, this);
  }

  public void setOnPlayControllerListener(OnPlayControllerListener listener)
  {
    this.listener = listener;
  }

  private boolean playNext(boolean next)
  {
    if (listener != null)
      return listener.onPlayNext(next);
    else
      return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent evt)
  {
    boolean handler = super.dispatchTouchEvent(evt);
    if (!handler)
    {	
      handler = gestureDetector.onTouchEvent(evt);
    }	
    return handler;
  }

  @Override
  public boolean onDown(MotionEvent evt)
  {
    // Returning true here makes dispatchTouchEvent claim the down event, so the rest of the
    // gesture keeps arriving and a fling can be detected.
    return true;
  }

  @Override
  public boolean onFling(MotionEvent point1, MotionEvent point2, float xVel, float yVel)
  {
    boolean handler = false;
    float diff = point2.getX() - point1.getX();

    // The swipe must cover more than 60dp horizontally. At a density of 3 that is 180px, so a
    // 200px leftward fling gives diff -200 and requests the next item, while a 100px one is
    // ignored.
    if (Math.abs(diff) > DensityUtils.dpToPx(getContext(), 60.0f))
    {
      boolean playNext;
      if (diff < 0.0)
      {
        // diff < 0 说明是左向playNext
        playNext = true;
      }
      else
      {
        // diff > 0 说明是右向滑动
        playNext = false;
      }
      // The result is the listener's answer, or false with no listener, and it becomes the
      // detector's return value.
      handler = playNext(playNext);
    }
    return handler;
  }

  @Override
  public void onLongPress(MotionEvent e) {
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public void onShowPress(MotionEvent e)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
	  return true;
  }
}
