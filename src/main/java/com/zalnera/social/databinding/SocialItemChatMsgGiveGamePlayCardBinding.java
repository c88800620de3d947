/*
 * Binds a chat-message layout whose root view is itself a SocialGiveGamePlayCardView, so no child
 * views are looked up. Both inflate overloads pass the inflated root to bind, which only checks it
 * for null and casts it; getRoot returns that same view. Each method pairs MethodTracer.i and
 * MethodTracer.o around its body with one number, closing before the throw too.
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
import com.zalnera.social.biz.chat.privatechat.widget.SocialGiveGamePlayCardView;

public final class SocialItemChatMsgGiveGamePlayCardBinding implements ViewBinding {
  @NonNull
  private final SocialGiveGamePlayCardView rootView;

  /**
   * Private, so instances are made only through bind.
   */
  private SocialItemChatMsgGiveGamePlayCardBinding(@NonNull SocialGiveGamePlayCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SocialGiveGamePlayCardView getRoot() {
    MethodTracer.i(27422);
    SocialGiveGamePlayCardView it = rootView;
    MethodTracer.o(27422);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgGiveGamePlayCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    MethodTracer.i(27419);
    SocialItemChatMsgGiveGamePlayCardBinding it = inflate(inflater, null, false);
    MethodTracer.o(27419);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgGiveGamePlayCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27420);
    // The false flag stops the inflater from attaching; the parent still gives layout params, and
    // attachment happens below when requested.
    View root = inflater.inflate(R.layout.social_item_chat_msg_give_game_play_card, parent, false);
    // With attachToParent true, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgGiveGamePlayCardBinding it = bind(root);
    MethodTracer.o(27420);
    return it;
  }

  @NonNull
  public static SocialItemChatMsgGiveGamePlayCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(27421);
    // A null root ends in a NullPointerException with the message "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      MethodTracer.o(27421);
      throw e;
    }

    // The cast throws ClassCastException if the view is of any other type.
    SocialItemChatMsgGiveGamePlayCardBinding it = new SocialItemChatMsgGiveGamePlayCardBinding((SocialGiveGamePlayCardView) rootView
    );
    MethodTracer.o(27421);
    return it;
  }
}
