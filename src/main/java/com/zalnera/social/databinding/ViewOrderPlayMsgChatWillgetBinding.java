/*
 * Binds a LinearLayout-rooted layout to four typed fields: operationLayout, progressBar,
 * rollbackText and startOperationText. Callers inflate a copy (optionally adding it to a parent)
 * or bind an existing root. bind checks the four children in a fixed order and throws, naming the
 * first one missing, so a returned binding never holds a null field.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ViewOrderPlayMsgChatWillgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout operationLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rollbackText;

  @NonNull
  public final TextView startOperationText;

  private ViewOrderPlayMsgChatWillgetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout operationLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView rollbackText, @NonNull TextView startOperationText) {
    this.rootView = rootView;
    this.operationLayout = operationLayout;
    this.progressBar = progressBar;
    this.rollbackText = rollbackText;
    this.startOperationText = startOperationText;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWillgetBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(111322);
    // Delegates to the three-argument inflate with no parent and no attachment.
    ViewOrderPlayMsgChatWillgetBinding inflate = inflate(inflater, null, false);
    MethodTracer.o(111322);
    return inflate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWillgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(111323);
    // Inflating against parent with attach set to false resolves layout parameters without adding
    // the view. The explicit addView below does that, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_order_play_msg_chat_willget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root, so getRoot returns the LinearLayout from this layout and not
    // parent.
    ViewOrderPlayMsgChatWillgetBinding bind = bind(root);
    MethodTracer.o(111323);
    return bind;
  }

  @NonNull
  public static ViewOrderPlayMsgChatWillgetBinding bind(@NonNull View rootView) {
    MethodTracer.i(111324);
    // Breaks out of the block with the name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.mOrderOperationLayout;
      missingId = "mOrderOperationLayout";
      FrameLayout operationLayout = rootView.findViewById(id);
      if (operationLayout == null) {
        break missingId;
      }

      // Each lookup result is cast to its declared type on assignment. For example, a view under
      // msgOrderPb that is not a ProgressBar throws ClassCastException rather than reaching the
      // missing-view path.
      id = R.id.msgOrderPb;
      missingId = "msgOrderPb";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view with id msgOrderRollback is taken here as a plain TextView.
      id = R.id.msgOrderRollback;
      missingId = "msgOrderRollback";
      TextView rollbackText = rootView.findViewById(id);
      if (rollbackText == null) {
        break missingId;
      }

      id = R.id.startOrderOperation;
      missingId = "startOrderOperation";
      TextView startOperationText = rootView.findViewById(id);
      if (startOperationText == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The cast then requires
      // rootView to be a LinearLayout.
      ViewOrderPlayMsgChatWillgetBinding bind = new ViewOrderPlayMsgChatWillgetBinding((LinearLayout) rootView,
          operationLayout, progressBar, rollbackText, startOperationText);
      MethodTracer.o(111324);
      return bind;
    }
    // missingId names the first absent view. For example, if only startOrderOperation is missing,
    // every earlier check passes and the message ends with "startOrderOperation".
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(111324);
    throw nullPointerException;
  }
}
