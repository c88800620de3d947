/*
 * Links the eight child views of MyFunLikeMomentItemView to its fields and later lets go of them.
 * The constructor finds each field by id inside source and checks that the view found has the
 * declared type. So a layout that lacks an id, or uses another view class, fails at binding time
 * instead of later in setData. unbind clears the target first and then sets every field to null.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyFunLikeMomentItemView_ViewBinding implements Unbinder {
  private MyFunLikeMomentItemView target;

  @UiThread
  public MyFunLikeMomentItemView_ViewBinding(MyFunLikeMomentItemView target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when a lookup fails, so the message names
    // the field that could not be bound.
    target.mLeftAvatar = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_avatar, "field 'mLeftAvatar'", ImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_name, "field 'mLeftName'", EmojiTextView.class);
    target.mLeftRank = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_rank, "field 'mLeftRank'", ShapeTvTextView.class);
    target.mRightAvatar = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_avatar, "field 'mRightAvatar'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_name, "field 'mRightName'", EmojiTextView.class);
    target.mRightRank = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_rank, "field 'mRightRank'", ShapeTvTextView.class);
    target.mRelation = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_relation, "field 'mRelation'", IconFontTextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFunLikeMomentItemView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling setData on the view with a valid item would fail on the nulled fields.
    target.mLeftAvatar = null;
    target.mLeftName = null;
    target.mLeftRank = null;
    target.mRightAvatar = null;
    target.mRightName = null;
    target.mRightRank = null;
    target.mRelation = null;
    target.mStatus = null;
  }
}
