/*
 * Binds an interactive tips layout rooted in a ConstraintLayout to six required TextView children:
 * three under interactive ids and three under tips ids. It exposes the root both through getRoot
 * and through the layout field. bind looks the children up one by one and throws a
 * NullPointerException naming the first missing id. Otherwise it passes all views to the private
 * constructor in a fixed order.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveInterativeUserSendTipsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView interactiveApplyMic;

  @NonNull
  public final TextView interactiveChat;

  @NonNull
  public final TextView interactiveSendTips;

  /**
   * layout is the root view cast to ConstraintLayout, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTimeDown;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Every parameter after rootView except layout is a TextView. Swapping two of them here or in
   * the call inside bind compiles without error and silently mislabels the fields.
   */
  private LiveInterativeUserSendTipsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView interactiveApplyMic, @NonNull TextView interactiveChat,
      @NonNull TextView interactiveSendTips, @NonNull ConstraintLayout layout,
      @NonNull TextView tipsContent, @NonNull TextView tipsTimeDown, @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.interactiveApplyMic = interactiveApplyMic;
    this.interactiveChat = interactiveChat;
    this.interactiveSendTips = interactiveSendTips;
    this.layout = layout;
    this.tipsContent = tipsContent;
    this.tipsTimeDown = tipsTimeDown;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(21819);
    ConstraintLayout root = rootView;
    MethodTracer.o(21819);
    return root;
  }

  @NonNull
  public static LiveInterativeUserSendTipsViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(21818);
    // A missing required child breaks out of the block with its id set.
    int id;
    missingId: {
      // The three interactive ids are checked first; a missing one throws NullPointerException
      // before the root is ever cast.
      id = R.id.interactiveApplyMic;
      TextView interactiveApplyMic = ViewBindings.findChildViewById(rootView, id);
      if (interactiveApplyMic == null) {
        break missingId;
      }

      id = R.id.interactiveChat;
      TextView interactiveChat = ViewBindings.findChildViewById(rootView, id);
      if (interactiveChat == null) {
        break missingId;
      }

      id = R.id.interactiveSendTips;
      TextView interactiveSendTips = ViewBindings.findChildViewById(rootView, id);
      if (interactiveSendTips == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout raises
      // ClassCastException only once the first three children have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tipsContent;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsTimeDown;
      TextView tipsTimeDown = ViewBindings.findChildViewById(rootView, id);
      if (tipsTimeDown == null) {
        break missingId;
      }

      id = R.id.tipsTitle;
      TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      LiveInterativeUserSendTipsViewBinding binding = new LiveInterativeUserSendTipsViewBinding((ConstraintLayout) rootView, interactiveApplyMic, interactiveChat, interactiveSendTips, layout, tipsContent, tipsTimeDown, tipsTitle);
      MethodTracer.o(21818);
      return binding;
    }
    // For example, if only tipsTitle is absent, every earlier lookup succeeded and the message
    // ends with the resource name of R.id.tipsTitle.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(21818);
    throw exception;
  }
}
