/*
 * Inflates a fixed card layout into a FrameLayout, with no data binding or click handling. The
 * one-argument and two-argument constructors chain to the three-argument one with null attributes
 * and a defStyleAttr of -1.
 */
package com.dorvinia.cylavik.livebusiness.livehome.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorvinia.cylavik.livebusiness.R;

/**
 * 直播间卡片单元格
 */
public class LiveHomeHolderCardItem extends FrameLayout {

  public LiveHomeHolderCardItem(Context context) {
    this(context, null);
  }

  public LiveHomeHolderCardItem(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public LiveHomeHolderCardItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
    inflate(context, R.layout.view_live_home_holder_card_item, this);
  }

  private void init() {
  }

}
