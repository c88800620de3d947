/*
 * Binds a LinearLayout-rooted layout that holds two views, rollbackButton and confirmButton, to
 * typed final fields. Callers inflate it (optionally adding it to a parent) or bind an existing
 * root. bind looks up both views and throws, naming the first one missing, so a returned binding
 * always holds both.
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
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class ViewOrderPlayMsgChatWaitconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTvTextView rollbackButton;

  @NonNull
  public final TextView confirmButton;

  private ViewOrderPlayMsgChatWaitconfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTvTextView rollbackButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.rollbackButton = rollbackButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWaitconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(110550);
    // Delegates with a null parent and attachment off, so the root is returned detached.
    ViewOrderPlayMsgChatWaitconfirmBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(110550);
    return inflate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWaitconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(110551);
    // The inflater gets parent only for layout parameters, and attach stays false. The explicit
    // addView then requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_play_msg_chat_waitconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewOrderPlayMsgChatWaitconfirmBinding bind = bind(root);
    MethodTracer.o(110551);
    return bind;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWaitconfirmBinding bind(@NonNull View rootView) {
    MethodTracer.i(110552);
    // Breaks out of the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // The view with id msgOrderRollback is read here as a ShapeTvTextView. The assignment casts
      // it, so a view of another class throws ClassCastException.
      id = R.id.msgOrderRollback;
      missingId = "msgOrderRollback";
      ShapeTvTextView rollbackButton = rootView.findViewById(id);
      if (rollbackButton == null) {
        break missingId;
      }

      id = R.id.orderConfirmButton;
      missingId = "orderConfirmButton";
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // This runs only after both lookups succeed, and it needs rootView to be a LinearLayout for
      // the cast.
      ViewOrderPlayMsgChatWaitconfirmBinding bind = new ViewOrderPlayMsgChatWaitconfirmBinding((LinearLayout) rootView,
          rollbackButton, confirmButton);
      MethodTracer.o(110552);
      return bind;
    }
    // For example, if msgOrderRollback is found but orderConfirmButton is not, the message is
    // "Missing required view with ID: orderConfirmButton".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(110552);
    throw nullPointerException;
  }
}
