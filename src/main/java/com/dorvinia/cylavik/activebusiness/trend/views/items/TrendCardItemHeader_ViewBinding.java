/*
 * Wires TrendCardItemHeader to its layout. Each bound view is looked up by id in the source view
 * and assigned to the target's field. Debounced click listeners on the avatar, delete text and
 * follow view call enterUserProfile, deleteTrend and follow, each wrapped in
 * NBSActionInstrumentation enter and exit calls. unbind reverses all of this and may run only
 * once.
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

public class TrendCardItemHeader_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the binding was already undone.
   */
  private TrendCardItemHeader target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View userCoverView;

  private View deleteView;

  private View followView;

  @UiThread
  public TrendCardItemHeader_ViewBinding(final TrendCardItemHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so the
    // layout ids and the bound fields must stay in step.
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_user_cover, "field 'mUserCover' and method 'enterUserProfile'");
    target.mUserCover = Utils.castView(view, R.id.trend_card_item_header_user_cover, "field 'mUserCover'", UserIconHollowImageView.class);
    userCoverView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.enterUserProfile();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_user_name, "field 'mUserName'", EmojiTextView.class);
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_delete, "field 'mDeleteText' and method 'deleteTrend'");
    target.mDeleteText = Utils.castView(view, R.id.trend_card_item_header_delete, "field 'mDeleteText'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.deleteTrend();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The follow field is declared as a plain View, so it is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.trend_card_item_header_follow, "field 'mFollowView' and method 'follow'");
    target.mFollowView = view;
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        NBSActionInstrumentation.onClickEventEnter(clickedView, this);
        target.follow();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mFollowIcon = Utils.findRequiredView(source, R.id.trend_card_item_header_follow_icon, "field 'mFollowIcon'");
    target.mFollowText = Utils.findRequiredViewAsType(source, R.id.trend_card_item_header_follow_text, "field 'mFollowText'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.trend_card_item_tv_publish_time, "field 'mPublishTime'", TextView.class);
    target.mTrendCardItemTvFromTag = Utils.findRequiredViewAsType(source, R.id.trend_card_item_tv_from_tag, "field 'mTrendCardItemTvFromTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCardItemHeader target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserCover = null;
    target.mUserName = null;
    target.mDeleteText = null;
    target.mFollowView = null;
    target.mFollowIcon = null;
    target.mFollowText = null;
    target.mPublishTime = null;
    target.mTrendCardItemTvFromTag = null;

    // Clearing the listeners stops the views from calling back into the target after unbinding.
    userCoverView.setOnClickListener(null);
    userCoverView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    followView.setOnClickListener(null);
    followView = null;
  }
}
