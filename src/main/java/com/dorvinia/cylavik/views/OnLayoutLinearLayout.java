/*
 * A LinearLayout that calls one registered listener after each layout pass, once super has placed
 * the children, so the callback can read final child positions and sizes.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class OnLayoutLinearLayout extends LinearLayout
{
  public static abstract interface OnLayoutListener
  {
    public abstract void onLayouted();
  }

  private OnLayoutListener listener;

  public OnLayoutLinearLayout(Context context, AttributeSet attributes){super(context,attributes);}
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    super.onLayout(changed, l, t, r, b);
    // The callback fires on every pass, even when changed is false.
    if (listener != null)
      listener.onLayouted();
  }

  public void setOnLayoutListner(OnLayoutListener listener)
  {
    this.listener = listener;
  }
}
