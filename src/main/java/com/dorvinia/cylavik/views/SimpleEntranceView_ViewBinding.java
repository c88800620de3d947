/*
 * Connects a SimpleEntranceView's annotated fields to the child views found in source by id, and
 * clears them again on unbind. Each lookup fails if its view is missing, and the typed lookups
 * also fail on the wrong class; the quoted field name is what the error reports.
 */
package com.dorvinia.cylavik.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class SimpleEntranceView_ViewBinding implements Unbinder {
  private SimpleEntranceView target;

  @UiThread
  public SimpleEntranceView_ViewBinding(SimpleEntranceView target, View source) {
    // The target is kept so unbind can later null the same fields.
    this.target = target;

    target.mLeftPlayingIconView = Utils.findRequiredViewAsType(source, R.id.left_icon_playing_tag, "field 'mLeftPlayingIconView'", SVGAImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    target.mRightIconView = Utils.findRequiredViewAsType(source, R.id.right_icon_view, "field 'mRightIconView'", IconFontTextView.class);
    // The dividers are declared as plain View, so no type check is needed.
    target.mBottomDividerView = Utils.findRequiredView(source, R.id.bottom_divider_view, "field 'mBottomDividerView'");
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'mSubtitleView'", TextView.class);
    target.mTopDividerView = Utils.findRequiredView(source, R.id.top_divider_view, "field 'mTopDividerView'");
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.live_price, "field 'mPriceView'", TextView.class);
    target.mPriceIcon = Utils.findRequiredViewAsType(source, R.id.live_price_icon, "field 'mPriceIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleEntranceView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are nulled, the view's setters would throw NullPointerException if called.
    target.mLeftPlayingIconView = null;
    target.mTitleView = null;
    target.mRightIconView = null;
    target.mBottomDividerView = null;
    target.mSubtitleView = null;
    target.mTopDividerView = null;
    target.mPriceView = null;
    target.mPriceIcon = null;
  }
}
