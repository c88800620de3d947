/*
 * Binds R.layout.social_item_chat_msg_share_immersive_trend, whose root is a
 * SocialShareImmersiveTrendView, and exposes just that root through getRoot. Both inflate
 * overloads reach bind, which checks for null and casts. Each method pairs MethodTracer.i and
 * MethodTracer.o under the same id before each return and throw statement.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.zalnera.social.biz.chat.views.widget.SocialShareImmersiveTrendView;

public final class SocialItemChatMsgShareImmersiveTrendBinding implements ViewBinding {
  @NonNull
  private final SocialShareImmersiveTrendView rootView;

  private SocialItemChatMsgShareImmersiveTrendBinding(@NonNull SocialShareImmersiveTrendView rootView
  ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialShareImmersiveTrendView getRoot() {
    MethodTracer.i(27478);
    SocialShareImmersiveTrendView temp = rootView;
    MethodTracer.o(27478);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareImmersiveTrendBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(27475);
    SocialItemChatMsgShareImmersiveTrendBinding temp = inflate(inflater, null, false);
    MethodTracer.o(27475);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareImmersiveTrendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27476);
    // Inflating against parent with attach false returns root with the parent's LayoutParams;
    // passing true would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.social_item_chat_msg_share_immersive_trend, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgShareImmersiveTrendBinding temp = bind(root);
    MethodTracer.o(27476);
    return temp;
  }

  @NonNull
  public static SocialItemChatMsgShareImmersiveTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(27477);
    // Without this check a null would pass the cast and end up in the constructor; here it throws
    // NullPointerException with message rootView.
    if (rootView == null) {
      NullPointerException temp = new NullPointerException("rootView");
      MethodTracer.o(27477);
      throw temp;
    }

    // Any root other than a SocialShareImmersiveTrendView throws ClassCastException.
    SocialItemChatMsgShareImmersiveTrendBinding temp = new SocialItemChatMsgShareImmersiveTrendBinding((SocialShareImmersiveTrendView) rootView);
    MethodTracer.o(27477);
    return temp;
  }
}
