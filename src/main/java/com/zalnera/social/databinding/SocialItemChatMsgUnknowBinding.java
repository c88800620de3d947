/*
 * Binds the private-chat item layout used for unknown messages to a typed holder. inflate builds
 * the view tree, whose root must be a ConstraintLayout, and passes that root to bind. bind looks
 * up the TextView child by its id and keeps both views in final fields. A missing child ends in an
 * exception that names the absent id.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

/**
 * 未知私信消息item布局
 */
@SuppressWarnings("ALL")
public final class SocialItemChatMsgUnknowBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout. It is the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private SocialItemChatMsgUnknowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(27506);
    ConstraintLayout constraintLayout = rootView;
    MethodTracer.o(27506);
    return constraintLayout;
  }

  @NonNull
  public static SocialItemChatMsgUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(27503);
    SocialItemChatMsgUnknowBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(27503);
    return inflate;
  }

  @NonNull
  public static SocialItemChatMsgUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(27504);
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // attachToParent true then adds it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.social_item_chat_msg_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SocialItemChatMsgUnknowBinding bind = bind(root);
    MethodTracer.o(27504);
    return bind;
  }

  @NonNull
  public static SocialItemChatMsgUnknowBinding bind(@NonNull View rootView) {
    MethodTracer.i(27505);
    int id;
    // A child lookup that returns null breaks out of this block with id still holding the
    // looked-up resource. This lets the code after the block report which view was missing.
    missingId: {
      id = R.id.tvText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      MethodTracer.o(27505);
      // The cast throws ClassCastException when the root is not a ConstraintLayout. That happens
      // before any missing-view error could be raised.
      return new SocialItemChatMsgUnknowBinding((ConstraintLayout) rootView, textView);
    }
    // Only reached on a failed lookup. The message carries the resource name of id, and the tracer
    // number used on entry is passed to MethodTracer.o before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nPE = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27505);
    throw nPE;
  }
}
