/*
 * Binds R.layout.view_headline_gift_shrink, whose root is a LinearLayout holding a gift count, a
 * gift icon, an inner container and a CircleImageView avatar. The inflate overloads inflate the
 * layout without attaching, add the root to the parent only on request, and pass it to bind. bind
 * looks up the four IDs in order and either builds the binding or throws a NullPointerException
 * naming the first field it could not find.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 头条礼物收起状态
 */
public final class ViewHeadlineGiftShrinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from the bound view cast to LinearLayout and is separate from
   * the headlineGiftShrinkView child.
   */
  @NonNull
  private final LinearLayout rootLayout;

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
   * 收起整体容器
   */
  @NonNull
  public final LinearLayout headlineGiftShrinkView;

  /**
   * 送礼人头像
   */
  @NonNull
  public final CircleImageView sendUserAvatar;

  private ViewHeadlineGiftShrinkBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView giftCount, @NonNull ImageView giftIcon,
      @NonNull LinearLayout headlineGiftShrinkView, @NonNull CircleImageView sendUserAvatar) {
    this.rootLayout = rootLayout;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.headlineGiftShrinkView = headlineGiftShrinkView;
    this.sendUserAvatar = sendUserAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(76276);
    // BlockTracer插桩方法出栈
    LinearLayout root = rootLayout;
    MethodTracer.o(76276);
    return root;
  }

  @NonNull
  public static ViewHeadlineGiftShrinkBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(76271);
    // A null parent and no attach give a detached root.
    ViewHeadlineGiftShrinkBinding binding = inflate(inflater, null, false);
    MethodTracer.o(76271);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftShrinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(76272);
    // The inflater never attaches here; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_headline_gift_shrink, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewHeadlineGiftShrinkBinding binding = bind(root);
    MethodTracer.o(76272);
    return binding;
  }

  @NonNull
  public static ViewHeadlineGiftShrinkBinding bind(@NonNull View rootView) {
    // BlockTracer插桩方法入栈
    MethodTracer.i(76273);
    // E.g. with R.id.send_user_avatar missing, the first three lookups pass and the exception
    // reads Missing required view with ID: sendUserAvatar.
    String missingId;
    missingId: {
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

      missingId = "headlineGiftShrinkView";
      LinearLayout headlineGiftShrinkView = (LinearLayout) rootView.findViewById(R.id.headline_gift_shrink_view);
      if (headlineGiftShrinkView == null) {
        break missingId;
      }

      missingId = "sendUserAvatar";
      // The cast requires the view with this ID to be a CircleImageView; any other type throws
      // ClassCastException.
      CircleImageView sendUserAvatar = (CircleImageView) rootView.findViewById(R.id.send_user_avatar);
      if (sendUserAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      ViewHeadlineGiftShrinkBinding binding = new ViewHeadlineGiftShrinkBinding((LinearLayout) rootView, giftCount, giftIcon, headlineGiftShrinkView, sendUserAvatar);
      MethodTracer.o(76273);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(76273);
    throw exception;
  }
}
