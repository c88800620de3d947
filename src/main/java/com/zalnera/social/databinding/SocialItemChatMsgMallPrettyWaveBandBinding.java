/*
 * Binds a chat-message layout whose root view is a MallPrettyWaveBandMsgView, with no child
 * lookups. inflate builds the view tree, optionally adds it to the parent, and hands it to bind,
 * which checks for null and casts; getRoot returns the held root. Each method brackets its body
 * with MethodTracer.i and MethodTracer.o sharing one number, closing before any throw.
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
import com.zalnera.social.biz.chat.privatechat.widget.MallPrettyWaveBandMsgView;

public final class SocialItemChatMsgMallPrettyWaveBandBinding implements ViewBinding {
  @NonNull
  private final MallPrettyWaveBandMsgView rootView;

  /**
   * Only bind constructs this, with a root already checked for null.
   */
  private SocialItemChatMsgMallPrettyWaveBandBinding(@NonNull MallPrettyWaveBandMsgView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MallPrettyWaveBandMsgView getRoot() {
    MethodTracer.i(27450);
    MallPrettyWaveBandMsgView it = rootView;
    MethodTracer.o(27450);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallPrettyWaveBandBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27447);
    SocialItemChatMsgMallPrettyWaveBandBinding it = inflate(inflater, null, false);
    MethodTracer.o(27447);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallPrettyWaveBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27448);
    // With false the inflater returns the root unattached; a given parent is still used for layout
    // params.
    View root = inflater.inflate(R.layout.social_item_chat_msg_mall_pretty_wave_band, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgMallPrettyWaveBandBinding it = bind(root);
    MethodTracer.o(27448);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgMallPrettyWaveBandBinding bind(@NonNull View rootView) {
    MethodTracer.i(27449);
    // Throws NullPointerException("rootView") after closing the tracer span.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27449);
      throw e;
    }

    // The cast throws ClassCastException if the view is not a MallPrettyWaveBandMsgView.
    SocialItemChatMsgMallPrettyWaveBandBinding it = new SocialItemChatMsgMallPrettyWaveBandBinding((MallPrettyWaveBandMsgView) rootView
    );
    MethodTracer.o(27449);
    return it;
  }
}
