/*
 * Fills the annotated fields of a TrendMessageItem from its inflated children and connects the
 * avatar and like-icon views to the item's two onClick overloads; unbind reverses both.
 * ButterKnife creates it from the item's initView. The constructor fails at once through the
 * required-view lookups when an id is missing from the layout.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.items;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.views.trend.StackIcon;

public class TrendMessageItem_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private TrendMessageItem target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View viewUserCover;

  private View viewLikeIcons;

  @UiThread
  public TrendMessageItem_ViewBinding(final TrendMessageItem target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and the method in its message, when the id is
    // absent, so a layout without the avatar fails here rather than later.
    view = Utils.findRequiredView(source, R.id.trend_msg_comment_item_user_cover, "field 'mUserIconHollowImageView' and method 'onClick'");
    target.mUserIconHollowImageView = Utils.castView(view, R.id.trend_msg_comment_item_user_cover, "field 'mUserIconHollowImageView'", UserIconHollowImageView.class);
    viewUserCover = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one; the View overload of
    // onClick handles the avatar.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_user_name, "field 'mUserName'", EmojiTextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_time, "field 'mTime'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_content, "field 'mCommentContent'", EmojiTextView.class);
    target.mCommentLikeContent = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_like_content, "field 'mCommentLikeContent'", IconFontTextView.class);
    target.mImageStub = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_trend_content_image, "field 'mImageStub'", ViewStub.class);
    target.mTextStub = Utils.findRequiredViewAsType(source, R.id.trend_msg_comment_item_trend_content_text, "field 'mTextStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.trend_msg_comment_item_like_icons, "field 'mLikeIcons' and method 'onClick'");
    target.mLikeIcons = Utils.castView(view, R.id.trend_msg_comment_item_like_icons, "field 'mLikeIcons'", StackIcon.class);
    viewLikeIcons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // castParam casts the clicked view to StackIcon, which selects the like-icons overload of
        // onClick rather than the avatar one.
        target.onClick(Utils.<StackIcon>castParam(v, "doClick", 0, "onClick", 0, StackIcon.class));
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendMessageItem target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the item's references to its children. The listeners on the two
    // clickable views are cleared too, since they capture the target.
    target.mUserIconHollowImageView = null;
    target.mUserName = null;
    target.mTime = null;
    target.mCommentContent = null;
    target.mCommentLikeContent = null;
    target.mImageStub = null;
    target.mTextStub = null;
    target.mLikeIcons = null;

    viewUserCover.setOnClickListener(null);
    viewUserCover = null;
    viewLikeIcons.setOnClickListener(null);
    viewLikeIcons = null;
  }
}
