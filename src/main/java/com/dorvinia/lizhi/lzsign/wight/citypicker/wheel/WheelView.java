package com.dorvinia.lizhi.lzsign.wight.citypicker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * One wheel (province, city or district) of the city picker pop-up; written from the pop-up's
 * binding, which only looks the three wheels up.
 */
public class WheelView extends View {

  public WheelView(Context context) {
    super(context);
  }

  public WheelView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
