/*
 * Inflates the view_all_gift_user layout straight into a caller-supplied parent and binds four
 * views found under it: an avatar CircleImageView, a ShapeTextView and two ShapeTvTextView
 * children. Unlike a detached binding, its root is the parent itself. This overload therefore has
 * no form without a parent, and it always attaches. bind either returns all four views or throws
 * naming the first one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAllGiftUserBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final ShapeTextView tvUserJocky;

  @NonNull
  public final ShapeTvTextView tvUserSeat;

  @NonNull
  public final ShapeTvTextView tvUserSeatUnSelected;

  private ViewAllGiftUserBinding(@NonNull View rootView, @NonNull CircleImageView ivUserAvatar,
      @NonNull ShapeTextView tvUserJocky, @NonNull ShapeTvTextView tvUserSeat,
      @NonNull ShapeTvTextView tvUserSeatUnSelected) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserJocky = tvUserJocky;
    this.tvUserSeat = tvUserSeat;
    this.tvUserSeatUnSelected = tvUserSeatUnSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllGiftUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(97629);
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent". Without this check it would reach the inflater instead.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(97629);
      throw e;
    }
    // The two-argument inflate attaches the inflated views to parent, because parent is non-null.
    // Calling this twice on one parent adds the layout's views twice.
    inflater.inflate(R.layout.view_all_gift_user, parent);
    // bind searches under parent, so the lookups find the views just added to it.
    ViewAllGiftUserBinding viewBind = bind(parent);
    MethodTracer.o(97629);
    return viewBind;
  }

  @NonNull
  public static ViewAllGiftUserBinding bind(@NonNull View rootView) {
    MethodTracer.i(97630);
    String idName;
    missingId: {
      idName = "ivUserAvatar";
      CircleImageView ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
      if (ivUserAvatar == null) {
        break missingId;
      }

      idName = "tvUserJocky";
      ShapeTextView tvUserJocky = rootView.findViewById(R.id.tv_user_jocky);
      if (tvUserJocky == null) {
        break missingId;
      }

      idName = "tvUserSeat";
      ShapeTvTextView tvUserSeat = rootView.findViewById(R.id.tv_user_seat);
      if (tvUserSeat == null) {
        break missingId;
      }

      idName = "tvUserSeatUnSelected";
      ShapeTvTextView tvUserSeatUnSelected = rootView.findViewById(R.id.tv_user_seat_unSelected);
      if (tvUserSeatUnSelected == null) {
        break missingId;
      }

      // There is no cast. Any View works as the root, as long as the four IDs resolve somewhere
      // beneath it or on it.
      ViewAllGiftUserBinding viewNew = new ViewAllGiftUserBinding(rootView, ivUserAvatar, tvUserJocky,
          tvUserSeat, tvUserSeatUnSelected);
      MethodTracer.o(97630);
      return viewNew;
    }
    // Reached by a break. For example, if the avatar view is found but tv_user_jocky is not, the
    // message ends in "tvUserJocky".
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(97630);
    throw e;
  }
}
