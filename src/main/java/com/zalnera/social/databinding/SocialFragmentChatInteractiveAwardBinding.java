/*
 * Binds an inflated award panel layout, which has a ConstraintLayout root, to its close button and
 * flow layout. bind resolves btnClose, then flowAwardList. If either is absent it throws a
 * NullPointerException carrying that id's resource name, so when both are missing only btnClose is
 * reported. getRoot returns the root that was passed to bind, and getRoot and bind pair
 * MethodTracer.i and o with one number.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.component.ui.widget.PPFlowLayout;
import com.zalnera.social.R;

public final class SocialFragmentChatInteractiveAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPButton btnClose;

  @NonNull
  public final PPFlowLayout flowAwardList;

  private SocialFragmentChatInteractiveAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPButton btnClose, @NonNull PPFlowLayout flowAwardList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.flowAwardList = flowAwardList;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27398);
    ConstraintLayout root = getRootLayout();
    MethodTracer.o(27398);
    return root;
  }

  @NonNull
  public static SocialFragmentChatInteractiveAwardBinding bind(@NonNull View rootView) {
    MethodTracer.i(27397);
    int id;
    // A break from here skips construction and falls through to the error path, with id still set
    // to the missing view's id.
    missingId: {
      id = R.id.btnClose;
      PPButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.flowAwardList;
      PPFlowLayout flowAwardList = ViewBindings.findChildViewById(rootView, id);
      if (flowAwardList == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      SocialFragmentChatInteractiveAwardBinding binding = new SocialFragmentChatInteractiveAwardBinding((ConstraintLayout) rootView, btnClose, flowAwardList);
      MethodTracer.o(27397);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27397);
    throw exception;
  }
}
