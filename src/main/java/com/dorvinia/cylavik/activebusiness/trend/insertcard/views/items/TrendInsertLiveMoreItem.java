/*
 * Horizontal-list cell showing a fixed "more" card layout for SimpleMoreLiveCard items. Both
 * constructors reach init, which inflates the layout into this view and gives itself a fixed
 * width, full parent height and an end margin; setData simply forwards to bindItem.
 */
package com.dorvinia.cylavik.activebusiness.trend.insertcard.views.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.insertlivecard.models.bean.SimpleMoreLiveCard;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class TrendInsertLiveMoreItem extends LinearLayout implements ICustomLayout, IItemView<SimpleMoreLiveCard> {
  /**
   * Field initializers run after super() returns but before the constructor calls init, so both
   * sizes are already set when init reads them.
   */
  private final int marginEnd = DensityUtils.dpToPx(16);
  private final int itemWidth = DensityUtils.dpToPx(114);

  public TrendInsertLiveMoreItem(Context context) {
    this(context, null);
  }

  public TrendInsertLiveMoreItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  @Override
  public void init(Context context, AttributeSet attrs, int defStyle) {
    inflate(context, getLayoutId(), this);
    // LinearLayout.LayoutParams so setMargins is available; only the right margin is set, spacing
    // this cell from the next.
    ViewGroup.LayoutParams lp = new LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    ((LayoutParams) lp).setMargins(0, 0, marginEnd, 0);
    setLayoutParams(lp);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_trend_live_card_more_item;
  }

  public void bindItem(int position, SimpleMoreLiveCard item) {

  }

  @Override
  public void setData(int pos, SimpleMoreLiveCard data) {
    bindItem(pos, data);
  }
}
