/*
 * Looks up the header's child views by id, stores them in the target's fields, and wires the
 * avatar, delete and follow views to the target's click methods. Each click goes through a
 * debouncing listener wrapped in an instrumentation enter/exit pair. unbind reverses all of this
 * once, clearing the fields and removing the listeners.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendInfoItemHeader_ViewBinding implements Unbinder {
  private TrendInfoItemHeader target;

  /**
   * Kept so that unbind can remove the click listeners it set.
   */
  private View userCoverView;
  private View deleteTextView;
  private View followView;

  @UiThread
  public TrendInfoItemHeader_ViewBinding(final TrendInfoItemHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_user_cover, "field 'mUserCover' and method 'onClick'");
    target.mUserCover = Utils.castView(view, R.id.trend_card_item_header_user_cover, "field 'mUserCover'", UserIconHollowImageView.class);
    userCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        // castParam casts the clicked view to UserIconHollowImageView, which selects that onClick
        // overload. The delete handler casts to TextView, which selects the other overload of the
        // same name.
        target.onClick(Utils.castParam(clicked, "doClick", 0, "onClick", 0, UserIconHollowImageView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_user_name, "field 'mUserName'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_delete, "field 'mDeleteText' and method 'onClick'");
    target.mDeleteText = Utils.castView(view, R.id.trend_card_item_header_delete, "field 'mDeleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onClick(Utils.castParam(clicked, "doClick", 0, "onClick", 0, TextView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_follow, "field 'mFollowView' and method 'follow'");
    // Assigned without a cast because mFollowView is declared as a plain View.
    target.mFollowView = view;
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.follow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFollowIcon = Utils.findRequiredView(source, R.id.trend_card_item_header_follow_icon, "field 'mFollowIcon'");
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_follow_text, "field 'mFollowText'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.trend_card_item_tv_publish_time, "field 'mPublishTime'", TextView.class);
  }

  /**
   * Can run only once, and a second call throws because target has already been set to null. The
   * fields are cleared before the listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrendInfoItemHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCover = null;
    target.mUserName = null;
    target.mDeleteText = null;
    target.mFollowView = null;
    target.mFollowIcon = null;
    target.mFollowText = null;
    target.mPublishTime = null;

    // Removing the listeners drops the views' references to the header through the click
    // callbacks.
    userCoverView.setOnClickListener(null);
    userCoverView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
