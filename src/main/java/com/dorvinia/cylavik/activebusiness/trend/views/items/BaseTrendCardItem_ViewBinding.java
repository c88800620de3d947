/*
 * Fills a BaseTrendCardItem's footer and two header stub fields by id from the source view and
 * nulls them again on unbind. A view that is missing or of another type makes the lookup throw,
 * and a second unbind throws IllegalStateException.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class BaseTrendCardItem_ViewBinding implements Unbinder {
  private BaseTrendCardItem target;

  @UiThread
  public BaseTrendCardItem_ViewBinding(BaseTrendCardItem target, View source) {
    this.target = target;

    target.mTrendCardItemFooter = Utils.findRequiredViewAsType(source, R.id.trend_card_item_footer, "field 'mTrendCardItemFooter'", TrendCardItemFooter.class);
    target.mNormalHeaderStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_normal, "field 'mNormalHeaderStub'", ViewStub.class);
    target.mShareHeaderStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_share, "field 'mShareHeaderStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTrendCardItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared. The views themselves stay in the card's hierarchy.
    target.mTrendCardItemFooter = null;
    target.mNormalHeaderStub = null;
    target.mShareHeaderStub = null;
  }
}
