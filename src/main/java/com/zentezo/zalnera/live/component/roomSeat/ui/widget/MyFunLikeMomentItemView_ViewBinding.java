/*
 * Looks up the eight widgets of a MyFunLikeMomentItemView and stores them in the item's fields: an
 * avatar, name and rank for a left and a right side, plus a relation icon and a status text.
 * unbind sets them back to null. No listeners are bound, so nothing beyond the fields needs
 * undoing, and unbind may run only once per binding.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public class MyFunLikeMomentItemView_ViewBinding implements Unbinder {
  private MyFunLikeMomentItemView target;

  @UiThread
  public MyFunLikeMomentItemView_ViewBinding(MyFunLikeMomentItemView target) {
    // With a single argument, the item view is also the root where the ids are searched.
    this(target, target);
  }

  @UiThread
  public MyFunLikeMomentItemView_ViewBinding(MyFunLikeMomentItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class. A layout
    // missing any of the eight widgets therefore fails here rather than leaving a null field.
    target.mLeftAvatar = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_avatar, "field 'mLeftAvatar'", ImageView.class);
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_name, "field 'mLeftName'", TextView.class);
    target.mLeftRank = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_left_rank, "field 'mLeftRank'", ShapeTvTextView.class);
    target.mRightAvatar = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_avatar, "field 'mRightAvatar'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_name, "field 'mRightName'", TextView.class);
    target.mRightRank = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_right_rank, "field 'mRightRank'", ShapeTvTextView.class);
    target.mRelation = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_relation, "field 'mRelation'", IconFontTextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.fun_like_moment_item_status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(109747);
    MyFunLikeMomentItemView target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call throws
    // IllegalStateException.
    if (target == null) {
      IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(109747);
      throw illegalStateException;
    }
    this.target = null;

    // The fields are nulled so the item no longer references the views; using them after unbind
    // would hit null.
    target.mLeftAvatar = null;
    target.mLeftName = null;
    target.mLeftRank = null;
    target.mRightAvatar = null;
    target.mRightName = null;
    target.mRightRank = null;
    target.mRelation = null;
    target.mStatus = null;
    MethodTracer.o(109747);
  }
}
