/*
 * Binds a TrendCommentItem to the child views of `source`. The constructor looks up each required
 * view by id, casts it, and stores it in the target's fields. It also attaches debounced click
 * listeners that forward taps to `target.onClick` or `target.onLikeClick`, wrapping each call in
 * NBS instrumentation enter/exit calls. `unbind` reverses this by nulling the target fields and
 * detaching the listeners. It may run only once per binding.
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

public class TrendCommentItem_ViewBinding implements Unbinder {
  private TrendCommentItem target;

  /**
   * Clickable views are kept here so `unbind` can still detach their listeners after the target's
   * own fields have been nulled.
   */
  private View viewUserHead;

  private View viewLikeCount;

  private View viewIcLike;

  @UiThread
  public TrendCommentItem_ViewBinding(final TrendCommentItem target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from `source`, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.trend_comment_user_head, "field 'mUserIconHollowImageView' and method 'onClick'");
    target.mUserIconHollowImageView = Utils.castView(view, R.id.trend_comment_user_head, "field 'mUserIconHollowImageView'", UserIconHollowImageView.class);
    viewUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // `castParam` casts the tapped view to the parameter type declared by `onClick`, and the
        // description strings are used if that cast fails.
        target.onClick(Utils.castParam(v, "doClick", 0, "onClick", 0, UserIconHollowImageView.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_comment_user_name, "field 'mUserName'", EmojiTextView.class);
    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.trend_comment_create_time, "field 'mTimeStamp'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.trend_comment_content, "field 'mContent'", EmojiTextView.class);
    target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.trend_comment_reply_content, "field 'mReplyContent'", EmojiTextView.class);
    // The like icon and the like count below both route to `onLikeClick`, so tapping either one
    // has the same effect.
    view = Utils.findRequiredView(source, R.id.ic_like, "field 'mIcLike' and method 'onLikeClick'");
    target.mIcLike = Utils.castView(view, R.id.ic_like, "field 'mIcLike'", IconFontTextView.class);
    viewIcLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter/exit pair brackets the handler call so the instrumentation attributes the
        // click to this listener.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLikeClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_count, "field 'mLikeCount' and method 'onLikeClick'");
    target.mLikeCount = Utils.castView(view, R.id.tv_like_count, "field 'mLikeCount'", TextView.class);
    viewLikeCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onLikeClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendCommentItem target = this.target;
    // A second `unbind` call fails here, because the first call already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconHollowImageView = null;
    target.mUserName = null;
    target.mTimeStamp = null;
    target.mContent = null;
    target.mReplyContent = null;
    target.mIcLike = null;
    target.mLikeCount = null;

    // Removing each listener stops the anonymous classes, which capture `target`, from staying
    // reachable through the views.
    viewUserHead.setOnClickListener(null);
    viewUserHead = null;
    viewIcLike.setOnClickListener(null);
    viewIcLike = null;
    viewLikeCount.setOnClickListener(null);
    viewLikeCount = null;
  }
}
