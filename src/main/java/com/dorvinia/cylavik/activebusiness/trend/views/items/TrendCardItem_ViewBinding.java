/*
 * Extends the base trend card binding so that it also binds a TrendCardItem's footer and six
 * ViewStub fields from the item's root view: four for content layouts and two for header layouts.
 * The super constructor binds the base fields before these lookups run. unbind reverses that
 * order: it clears this class's fields first and only then calls the base unbind. It throws if the
 * bindings were already cleared.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;

public class TrendCardItem_ViewBinding extends BaseTrendCardItem_ViewBinding {
  private TrendCardItem target;

  @UiThread
  public TrendCardItem_ViewBinding(TrendCardItem target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing from the source layout or the view found is not of
    // the requested type.
    target.mTrendCardItemFooter = Utils.findRequiredViewAsType(source, R.id.trend_card_item_footer, "field 'mTrendCardItemFooter'", TrendCardItemFooter.class);
    target.mImageTextStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_content_image_text, "field 'mImageTextStub'", ViewStub.class);
    target.mProgramStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_content_program, "field 'mProgramStub'", ViewStub.class);
    target.mPlaylistStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_content_playlist, "field 'mPlaylistStub'", ViewStub.class);
    target.mForwardStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_content_forward, "field 'mForwardStub'", ViewStub.class);
    target.mNormalHeaderStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_normal, "field 'mNormalHeaderStub'", ViewStub.class);
    target.mShareHeaderStub = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_share, "field 'mShareHeaderStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    TrendCardItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrendCardItemFooter = null;
    target.mImageTextStub = null;
    target.mProgramStub = null;
    target.mPlaylistStub = null;
    target.mForwardStub = null;
    target.mNormalHeaderStub = null;
    target.mShareHeaderStub = null;

    super.unbind();
  }
}
