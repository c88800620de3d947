/*
 * Binds the views of a share-style trend card header to the fields of a TrendCardItemShareHeader
 * and routes taps on the avatar, delete text and follow view to the header's enterUserProfile,
 * deleteTrend and follow methods. The constructor looks up each view by id in the source view,
 * casting it where the field needs a specific type. It also keeps its own reference to each of the
 * three clickable views. unbind can run once: it nulls the header's fields, then detaches the
 * three click listeners and drops its own references.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCardItemShareHeader_ViewBinding implements Unbinder {
  private TrendCardItemShareHeader target;

  /**
   * Kept only so unbind can remove the listener set on this view; delete and follow below serve
   * the same purpose.
   */
  private View userCover;

  private View delete;

  private View follow;

  @UiThread
  public TrendCardItemShareHeader_ViewBinding(final TrendCardItemShareHeader target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming this field and method if the id is absent, so the
    // header layout must contain every id used in this constructor.
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_user_cover, "field 'mUserCover' and method 'enterUserProfile'");
    target.mUserCover = Utils.castView(view, R.id.trend_card_item_header_user_cover, "field 'mUserCover'", ImageView.class);
    userCover = view;
    // Taps that arrive before the debouncing listener re-enables itself are dropped; each accepted
    // tap is wrapped in the instrumentation enter and exit calls around the header method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.enterUserProfile();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_user_name, "field 'mUserName'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_delete, "field 'mDeleteText' and method 'deleteTrend'");
    target.mDeleteText = Utils.castView(view, R.id.trend_card_item_header_delete, "field 'mDeleteText'", TextView.class);
    delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.deleteTrend();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_follow, "field 'mFollowView' and method 'follow'");
    target.mFollowView = view;
    follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      	NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.follow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFollowIcon = Utils.findRequiredView(source, R.id.trend_card_item_header_follow_icon, "field 'mFollowIcon'");
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_follow_text, "field 'mFollowText'", TextView.class);
    target.mTagText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_tag, "field 'mTagText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardItemShareHeader target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCover = null;
    target.mUserName = null;
    target.mDeleteText = null;
    target.mFollowView = null;
    target.mFollowIcon = null;
    target.mFollowText = null;
    target.mTagText = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the header
    // through the captured target.
    userCover.setOnClickListener(null);
    userCover = null;
    delete.setOnClickListener(null);
    delete = null;
    follow.setOnClickListener(null);
    follow = null;
  }
}
