/*
 * Binds the six views of R.layout.view_headline_gift_expand, whose root is a LinearLayout. The
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and pass
 * the root to bind. bind looks the views up in a fixed order and stops at the first missing one,
 * throwing a NullPointerException with that field's name. Every field of a returned binding is
 * therefore non-null.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 头条礼物展开状态
 */
public final class ViewHeadlineGiftExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found through R.id.count_people; it is the first view bind checks.
   */
  @NonNull
  public final TextView countPeople;

  /**
   * 礼物数量
   */
  @NonNull
  public final TextView giftCount;

  /**
   * 礼物图标
   */
  @NonNull
  public final ImageView giftIcon;

  /**
   * 整个展开容器
   */
  @NonNull
  public final LinearLayout headlineGiftExpandView;

  /**
   * 被赠送者
   */
  @NonNull
  public final TextView receiveUsername;

  /**
   * 赠送者
   */
  @NonNull
  public final TextView sendUsername;

  /**
   * Private; bind is its only caller and passes views already checked for null, in the same order
   * as the fields.
   */
  private ViewHeadlineGiftExpandBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView countPeople, @NonNull TextView giftCount, @NonNull ImageView giftIcon,
      @NonNull LinearLayout headlineGiftExpandView, @NonNull TextView receiveUsername,
      @NonNull TextView sendUsername) {
    this.rootLayout = rootLayout;
    this.countPeople = countPeople;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.headlineGiftExpandView = headlineGiftExpandView;
    this.receiveUsername = receiveUsername;
    this.sendUsername = sendUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(96215);
    // BlockTracer插桩方法出栈
    LinearLayout root = rootLayout;
    MethodTracer.o(96215);
    return root;
  }

  @NonNull
  public static ViewHeadlineGiftExpandBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(96212);
    // Delegates with a null parent and no attach, so the returned root has no parent.
    ViewHeadlineGiftExpandBinding binding = inflate(inflater, null, false);
    MethodTracer.o(96212);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(96213);
    // Attaching is left to the explicit addView below; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.view_headline_gift_expand, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeadlineGiftExpandBinding binding = bind(root);
    MethodTracer.o(96213);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftExpandBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(96214);
    // Each step records the field name before its lookup; e.g. with gift_icon absent, countPeople
    // and giftCount are found, the break leaves missingId as giftIcon, and the message is Missing
    // required view with ID: giftIcon.
    String missingId;
    missingId: {
      missingId = "countPeople";
      TextView countPeople = (TextView) rootView.findViewById(R.id.count_people);
      if (countPeople == null) {
        break missingId;
      }

      missingId = "giftCount";
      TextView giftCount = (TextView) rootView.findViewById(R.id.gift_count);
      if (giftCount == null) {
        break missingId;
      }

      missingId = "giftIcon";
      ImageView giftIcon = (ImageView) rootView.findViewById(R.id.gift_icon);
      if (giftIcon == null) {
        break missingId;
      }

      missingId = "headlineGiftExpandView";
      LinearLayout headlineGiftExpandView = (LinearLayout) rootView.findViewById(R.id.headline_gift_expand_view);
      if (headlineGiftExpandView == null) {
        break missingId;
      }

      missingId = "receiveUsername";
      TextView receiveUsername = (TextView) rootView.findViewById(R.id.receive_username);
      if (receiveUsername == null) {
        break missingId;
      }

      missingId = "sendUsername";
      TextView sendUsername = (TextView) rootView.findViewById(R.id.send_username);
      if (sendUsername == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      ViewHeadlineGiftExpandBinding binding = new ViewHeadlineGiftExpandBinding((LinearLayout) rootView, countPeople, giftCount, giftIcon, headlineGiftExpandView, receiveUsername, sendUsername);
      MethodTracer.o(96214);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(96214);
    throw exception;
  }
}
