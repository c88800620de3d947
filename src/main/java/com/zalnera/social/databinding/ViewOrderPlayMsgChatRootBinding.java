/*
 * Binds the order message layout, whose root must be a RelativeLayout, to nine typed fields: the
 * order cover, title, time, amount, skill details, a more icon and a FrameLayout. A caller can
 * inflate the layout with or without a parent, or pass an existing root to bind. bind checks the
 * children in a fixed order and throws, naming the first missing one, so a returned binding never
 * holds a null field.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewOrderPlayMsgChatRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final ImageView orderCover;

  @NonNull
  public final IconFontTextView orderMore;

  @NonNull
  public final TextView orderSkillInfo;

  @NonNull
  public final LinearLayout orderSkillLayout;

  @NonNull
  public final TextView orderSkillName;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView orderTitle;

  /**
   * This field is filled from id order_status_fuction_layout, the last of the nine lookups in
   * bind.
   */
  @NonNull
  public final FrameLayout functionLayout;

  private ViewOrderPlayMsgChatRootBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderAmount, @NonNull ImageView orderCover,
      @NonNull IconFontTextView orderMore, @NonNull TextView orderSkillInfo,
      @NonNull LinearLayout orderSkillLayout, @NonNull TextView orderSkillName,
      @NonNull TextView orderTime, @NonNull TextView orderTitle,
      @NonNull FrameLayout functionLayout) {
    this.rootView = rootView;
    this.orderAmount = orderAmount;
    this.orderCover = orderCover;
    this.orderMore = orderMore;
    this.orderSkillInfo = orderSkillInfo;
    this.orderSkillLayout = orderSkillLayout;
    this.orderSkillName = orderSkillName;
    this.orderTime = orderTime;
    this.orderTitle = orderTitle;
    this.functionLayout = functionLayout;
  }

  @NonNull
  public static ViewOrderPlayMsgChatRootBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(113478);
    // The one-argument form has no parent and no attachment. The root therefore gets no layout
    // parameters generated from a container.
    ViewOrderPlayMsgChatRootBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(113478);
    return inflate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPlayMsgChatRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(113479);
    // The view is inflated against parent but never attached by the inflater. The explicit addView
    // below is the only place it joins parent, and only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_order_play_msg_chat_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root and not parent, so getRoot returns the RelativeLayout from
    // this layout.
    ViewOrderPlayMsgChatRootBinding bind = bind(root);
    MethodTracer.o(113479);
    return bind;
  }

  @NonNull
  public static ViewOrderPlayMsgChatRootBinding bind(@NonNull View rootView) {
    // Every findViewById result is cast to the declared field type on assignment. A view found
    // under the right id but with a different class throws ClassCastException rather than reaching
    // the missing-view message.
    MethodTracer.i(113480);
    // Breaks out of the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookups go in field order. For example, if the amount, cover and more views are present
      // but msg_order_skillinfo is not, the block breaks at the fourth check with missingId set to
      // "msgOrderSkillinfo".
      id = R.id.msg_order_amount;
      missingId = "msgOrderAmount";
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.msg_order_cover;
      missingId = "msgOrderCover";
      ImageView orderCover = rootView.findViewById(id);
      if (orderCover == null) {
        break missingId;
      }

      id = R.id.msg_order_more;
      missingId = "msgOrderMore";
      IconFontTextView orderMore = rootView.findViewById(id);
      if (orderMore == null) {
        break missingId;
      }

      id = R.id.msg_order_skillinfo;
      missingId = "msgOrderSkillinfo";
      TextView orderSkillInfo = rootView.findViewById(id);
      if (orderSkillInfo == null) {
        break missingId;
      }

      id = R.id.msg_order_skilllayout;
      missingId = "msgOrderSkilllayout";
      LinearLayout orderSkillLayout = rootView.findViewById(id);
      if (orderSkillLayout == null) {
        break missingId;
      }

      id = R.id.msg_order_skillname;
      missingId = "msgOrderSkillname";
      TextView orderSkillName = rootView.findViewById(id);
      if (orderSkillName == null) {
        break missingId;
      }

      id = R.id.msg_order_time;
      missingId = "msgOrderTime";
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.msg_order_title;
      missingId = "msgOrderTitle";
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.order_status_fuction_layout;
      missingId = "orderStatusFuctionLayout";
      FrameLayout functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. The RelativeLayout cast still fails with
      // ClassCastException when the root is of another type.
      ViewOrderPlayMsgChatRootBinding bind = new ViewOrderPlayMsgChatRootBinding((RelativeLayout) rootView,
          orderAmount, orderCover, orderMore, orderSkillInfo, orderSkillLayout, orderSkillName,
          orderTime, orderTitle, functionLayout);
      MethodTracer.o(113480);
      return bind;
    }
    // Reached only by a break, so missingId holds the name set just before the failing lookup.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(113480);
    throw nullPointerException;
  }
}
