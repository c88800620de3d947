/*
 * Looks up thirteen views of a WriteLiveInfoFragment layout by id in a source view and stores them
 * in the fragment's fields, and unbind later clears the same thirteen fields. The constructor must
 * run on the UI thread before any of those fields is read. Unbind may run only once per instance,
 * because a second call finds no target and throws.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.InterpretEditLineItem;
import com.dorvinia.cylavik.common.base.views.widget.InterpretLineItem;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.mylive.views.widget.LiveTagView;

public class WriteLiveInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private WriteLiveInfoFragment target;

  @UiThread
  public WriteLiveInfoFragment_ViewBinding(WriteLiveInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given class. A layout change that drops or retypes a view
    // therefore fails here, when the fragment is bound, not later.
    target.mParentScroll = Utils.findRequiredViewAsType(source, R.id.write_live_parent_scroll, "field 'mParentScroll'", ScrollView.class);
    target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.write_live_cover_image, "field 'mCoverImage'", ImageView.class);
    target.mEditProgramTitle = Utils.findRequiredViewAsType(source, R.id.write_live_program_name, "field 'mEditProgramTitle'", InterpretEditLineItem.class);
    target.mProgramTime = Utils.findRequiredViewAsType(source, R.id.write_live_program_time, "field 'mProgramTime'", InterpretLineItem.class);
    target.mBtnNotifySwitch = Utils.findRequiredViewAsType(source, R.id.write_live_program_notify_switch, "field 'mBtnNotifySwitch'", SettingsButton.class);
    target.mBtnPriceSwitch = Utils.findRequiredViewAsType(source, R.id.write_live_program_price_switch, "field 'mBtnPriceSwitch'", SettingsButton.class);
    target.mPriceEditor = Utils.findRequiredViewAsType(source, R.id.write_live_price_edit, "field 'mPriceEditor'", InterpretEditLineItem.class);
    target.mDiscountEditor = Utils.findRequiredViewAsType(source, R.id.write_live_discount_edit, "field 'mDiscountEditor'", InterpretEditLineItem.class);
    target.mLiveTagView = Utils.findRequiredViewAsType(source, R.id.view_liveTag, "field 'mLiveTagView'", LiveTagView.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
    target.mCoverPickIcon = Utils.findRequiredView(source, R.id.write_live_cover_icon, "field 'mCoverPickIcon'");
    target.mLiveCategory = Utils.findRequiredViewAsType(source, R.id.rl_live_category, "field 'mLiveCategory'", LinearLayout.class);
    target.mLiveTag = Utils.findRequiredViewAsType(source, R.id.rl_liveTag, "field 'mLiveTag'", LinearLayout.class);
    target.mTvLiveCategory = Utils.findRequiredViewAsType(source, R.id.view_live_category, "field 'mTvLiveCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteLiveInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first so any later unbind hits the check above. The fields
    // are then nulled, so the fragment's views must not be touched after unbind.
    this.target = null;

    target.mParentScroll = null;
    target.mCoverImage = null;
    target.mEditProgramTitle = null;
    target.mProgramTime = null;
    target.mBtnNotifySwitch = null;
    target.mBtnPriceSwitch = null;
    target.mPriceEditor = null;
    target.mDiscountEditor = null;
    target.mLiveTagView = null;
    target.mCoverPickIcon = null;
    target.mLiveCategory = null;
    target.mLiveTag = null;
    target.mTvLiveCategory = null;
  }
}
