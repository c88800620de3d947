/*
 * Binds the five child views of the order chat "geting" layout, whose root must be a LinearLayout,
 * to typed final fields. A caller can inflate a fresh copy (with or without a parent to add it to)
 * or hand an already inflated root to bind. bind checks the children in a fixed order and throws,
 * naming the first missing one, so a returned binding never holds a null field.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewOrderPlayMsgChatGetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishServiceText;

  @NonNull
  public final LinearLayout voiceCallButton;

  @NonNull
  public final IconFontTextView voiceCallIcon;

  @NonNull
  public final TextView voiceCallText;

  @NonNull
  public final TextView orderRollback;

  private ViewOrderPlayMsgChatGetingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishServiceText, @NonNull LinearLayout voiceCallButton,
      @NonNull IconFontTextView voiceCallIcon, @NonNull TextView voiceCallText,
      @NonNull TextView orderRollback) {
    this.rootView = rootView;
    this.finishServiceText = finishServiceText;
    this.voiceCallButton = voiceCallButton;
    this.voiceCallIcon = voiceCallIcon;
    this.voiceCallText = voiceCallText;
    this.orderRollback = orderRollback;
  }

  @NonNull
  public static ViewOrderPlayMsgChatGetingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and nothing attached, by delegating to the
    // three-argument inflate.
    MethodTracer.i(113431);
    ViewOrderPlayMsgChatGetingBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(113431);
    return inflate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPlayMsgChatGetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(113432);
    // Passing parent with attach set to false lets the inflater build layout parameters from
    // parent while the add happens separately below. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_order_play_msg_chat_geting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was added to parent, so the binding holds the
    // same views in both cases.
    ViewOrderPlayMsgChatGetingBinding bind = bind(root);
    MethodTracer.o(113432);
    return bind;
  }

  @NonNull
  public static ViewOrderPlayMsgChatGetingBinding bind(@NonNull View rootView) {
    MethodTracer.i(113433);
    // Breaks out of the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.mMsgFinisiService;
      missingId = "mMsgFinisiService";
      TextView finishServiceText = rootView.findViewById(id);
      if (finishServiceText == null) {
        break missingId;
      }

      id = R.id.mMsgVoiceCallBtn;
      missingId = "mMsgVoiceCallBtn";
      LinearLayout voiceCallButton = rootView.findViewById(id);
      if (voiceCallButton == null) {
        break missingId;
      }

      id = R.id.mMsgVoiceCallIcon;
      missingId = "mMsgVoiceCallIcon";
      IconFontTextView voiceCallIcon = rootView.findViewById(id);
      if (voiceCallIcon == null) {
        break missingId;
      }

      id = R.id.mMsgVoiceCallText;
      missingId = "mMsgVoiceCallText";
      TextView voiceCallText = rootView.findViewById(id);
      if (voiceCallText == null) {
        break missingId;
      }

      // Here the view with id msgOrderRollback is read as a plain TextView. The cast happens on
      // assignment.
      id = R.id.msgOrderRollback;
      missingId = "msgOrderRollback";
      TextView orderRollback = rootView.findViewById(id);
      if (orderRollback == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. Any other root type throws
      // ClassCastException, even when all five children were found.
      ViewOrderPlayMsgChatGetingBinding bind = new ViewOrderPlayMsgChatGetingBinding((LinearLayout) rootView,
          finishServiceText, voiceCallButton, voiceCallIcon, voiceCallText, orderRollback);
      MethodTracer.o(113433);
      return bind;
    }
    // missingId names the first view whose lookup returned null. For example, if only
    // mMsgVoiceCallText is absent, the message ends in "mMsgVoiceCallText".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(113433);
    throw nullPointerException;
  }
}
