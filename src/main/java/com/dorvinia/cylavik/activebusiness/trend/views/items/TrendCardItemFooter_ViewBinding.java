/*
 * Connects a TrendCardItemFooter to the views of its inflated layout. The constructor finds each
 * required view by id in source and stores it in the footer's fields. It gives six views click
 * listeners that call onComment, onLike or onForward between the NBSActionInstrumentation enter
 * and exit calls. The clickable views are kept here so unbind can detach their listeners, clear
 * the footer's fields and drop the footer; a second unbind throws.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public class TrendCardItemFooter_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TrendCardItemFooter target;

  /**
   * These six views are the click targets, two for each footer action. They are held only so
   * unbind can remove their listeners.
   */
  private View commentCountView;

  private View likeCountView;

  private View likeIconView;

  private View forwardCountView;

  private View forwardIconView;

  private View commentIconView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or the
   * view has another type, and the description string names the field or method in that error.
   * Every id listed here must therefore exist in the footer layout.
   */
  @UiThread
  public TrendCardItemFooter_ViewBinding(final TrendCardItemFooter target, View source) {
    this.target = target;

    View view;
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.trend_card_item_footer_publish_time, "field 'mPublishTime'", TextView.class);
    // The comment count is both a field and a click target, so it is found untyped first, then
    // cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_comment_count, "field 'mCommentCount' and method 'onComment'");
    target.mCommentCount = Utils.castView(view, R.id.trend_card_item_footer_comment_count, "field 'mCommentCount'", TextView.class);
    commentCountView = view;
    // DebouncingOnClickListener drops a click that comes right after another debounced click, so a
    // quick double tap reaches onComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onComment();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_like_count, "field 'mLikeCount' and method 'onLike'");
    target.mLikeCount = Utils.castView(view, R.id.trend_card_item_footer_like_count, "field 'mLikeCount'", TextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLike();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The like count and like icon share onLike, so tapping either sends the same like code.
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_like_icon, "field 'mLikeIcon' and method 'onLike'");
    target.mLikeIcon = Utils.castView(view, R.id.trend_card_item_footer_like_icon, "field 'mLikeIcon'", IconFontTextView.class);
    likeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLike();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The forward count and forward icon both lead to onForward, wired the same way as the like
    // pair.
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_forward_count, "field 'mForwardCount' and method 'onForward'");
    target.mForwardCount = Utils.castView(view, R.id.trend_card_item_footer_forward_count, "field 'mForwardCount'", TextView.class);
    forwardCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onForward();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_forward_icon, "field 'mForwardIcon' and method 'onForward'");
    target.mForwardIcon = Utils.castView(view, R.id.trend_card_item_footer_forward_icon, "field 'mForwardIcon'", IconFontTextView.class);
    forwardIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onForward();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLiveStateLayout = Utils.findRequiredViewAsType(source, R.id.trend_card_item_live_state, "field 'mLiveStateLayout'", LinearLayout.class);
    target.mLiveStateIcon = Utils.findRequiredViewAsType(source, R.id.trend_card_item_live_state_ic, "field 'mLiveStateIcon'", ShapeTextView.class);
    target.mLiveStateTv = Utils.findRequiredViewAsType(source, R.id.trend_card_item_live_state_tv, "field 'mLiveStateTv'", TextView.class);
    target.mLiveStateTag = Utils.findRequiredViewAsType(source, R.id.trend_card_item_live_state_tag, "field 'mLiveStateTag'", IconFontTextView.class);
    // The comment icon has no field in the footer, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.trend_card_item_footer_comment_icon, "method 'onComment'");
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onComment();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * Must be called at most once. The local copy keeps the footer reachable after this.target is
   * cleared, so its fields can still be set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrendCardItemFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishTime = null;
    target.mCommentCount = null;
    target.mLikeCount = null;
    target.mLikeIcon = null;
    target.mForwardCount = null;
    target.mForwardIcon = null;
    target.mLiveStateLayout = null;
    target.mLiveStateIcon = null;
    target.mLiveStateTv = null;
    target.mLiveStateTag = null;

    // Clearing each listener drops the anonymous listener's reference to the footer, and then the
    // view reference itself is released.
    commentCountView.setOnClickListener(null);
    commentCountView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    forwardCountView.setOnClickListener(null);
    forwardCountView = null;
    forwardIconView.setOnClickListener(null);
    forwardIconView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
  }
}
