/*
 * Holds typed references to the nine child views of a chat list item layout whose root is a
 * LinearLayout. Both inflate overloads end in bind. The one-argument form forwards a null parent
 * and no attaching. The three-argument form inflates without attaching, adds the root itself when
 * asked, and then binds. bind resolves each child id in a fixed order and, at the first missing
 * one, throws with that id's resource name. getRoot returns the root through getRootLayout. Every
 * method with MethodTracer calls pairs i and o with one number on each exit path.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewLiveChatListItemServiceNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarLayout;

  @NonNull
  public final RelativeLayout topBg;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView serviceTip;

  @NonNull
  public final ShapeTvTextView serviceActive;

  @NonNull
  public final TextView serviceDesc;

  @NonNull
  public final TextView userSeat;

  /**
   * Private and called only from bind, after all nine lookups and the root cast have succeeded, so
   * no field of a constructed binding is null.
   */
  private ViewLiveChatListItemServiceNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull CardView avatarLayout, @NonNull RelativeLayout topBg,
      @NonNull ImageView serviceImage, @NonNull TextView serviceName, @NonNull TextView serviceTip,
      @NonNull ShapeTvTextView serviceActive, @NonNull TextView serviceDesc,
      @NonNull TextView userSeat) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.topBg = topBg;
    this.serviceImage = serviceImage;
    this.serviceName = serviceName;
    this.serviceTip = serviceTip;
    this.serviceActive = serviceActive;
    this.serviceDesc = serviceDesc;
    this.userSeat = userSeat;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22507);
    LinearLayout linearLayout = getRootLayout();
    MethodTracer.o(22507);
    return linearLayout;
  }

  @NonNull
  public static ViewLiveChatListItemServiceNotifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(22504);
    // With a null parent the inflater has no group from which to generate the root's layout
    // params, and nothing is attached; the caller must add the returned root itself.
    ViewLiveChatListItemServiceNotifyBinding vb = inflate(inflater, null, false);
    MethodTracer.o(22504);
    return vb;
  }

  @NonNull
  public static ViewLiveChatListItemServiceNotifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22505);
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, so bind receives the LinearLayout, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_live_chat_list_item_service_notify, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveChatListItemServiceNotifyBinding vb = bind(root);
    MethodTracer.o(22505);
    return vb;
  }

  @NonNull
  public static ViewLiveChatListItemServiceNotifyBinding bind(@NonNull View rootView) {
    MethodTracer.i(22506);
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the first
      // one. For example, with both the avatar and the seat text absent, it reports
      // R.id.iv_user_avatar.
      id = R.id.iv_user_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar_layout;
      CardView avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_bg;
      RelativeLayout topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.tv_live_comment_service_image;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.tv_live_comment_service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.tv_live_comment_service_tip;
      TextView serviceTip = ViewBindings.findChildViewById(rootView, id);
      if (serviceTip == null) {
        break missingId;
      }

      // The variable type drives the generic return of findChildViewById, so a view with this id
      // that is not a ShapeTvTextView fails with ClassCastException at this assignment rather than
      // returning null.
      id = R.id.tv_live_service_active;
      ShapeTvTextView serviceActive = ViewBindings.findChildViewById(rootView, id);
      if (serviceActive == null) {
        break missingId;
      }

      id = R.id.tv_live_service_desc;
      TextView serviceDesc = ViewBindings.findChildViewById(rootView, id);
      if (serviceDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_seat;
      TextView userSeat = ViewBindings.findChildViewById(rootView, id);
      if (userSeat == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child was found, so a root of
      // another type throws ClassCastException even when all nine ids resolve.
      ViewLiveChatListItemServiceNotifyBinding vb = new ViewLiveChatListItemServiceNotifyBinding((LinearLayout) rootView, avatar, avatarLayout, topBg, serviceImage, serviceName, serviceTip, serviceActive, serviceDesc, userSeat);
      MethodTracer.o(22506);
      return vb;
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22506);
    throw e;
  }
}
