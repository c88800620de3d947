/*
 * Holds typed references to the five required views of the feedback card layout. inflate attaches
 * that layout to a parent supplied by the caller and passes the parent to bind. bind looks each
 * view up by id and builds the holder only when all five are found; the first missing id ends the
 * search with a NullPointerException naming that id's resource. inflate and bind each wrap every
 * return and throw in MethodTracer.i and MethodTracer.o with one shared number.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.accompanyorder.R;

public final class AccompanyOrderViewFeedbackCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PPButton btnAnchorConfirmFeedback;

  @NonNull
  public final PPButton btnAnchorFeedback;

  @NonNull
  public final LinearLayoutCompat llAnchorConfirmFeedback;

  @NonNull
  public final LinearLayoutCompat llAnchorFeedback;

  @NonNull
  public final AppCompatTextView tvAnchorFeedbackHint;

  private AccompanyOrderViewFeedbackCardBinding(@NonNull View rootView,
      @NonNull PPButton btnAnchorConfirmFeedback, @NonNull PPButton btnAnchorFeedback,
      @NonNull LinearLayoutCompat llAnchorConfirmFeedback,
      @NonNull LinearLayoutCompat llAnchorFeedback,
      @NonNull AppCompatTextView tvAnchorFeedbackHint) {
    this.rootView = rootView;
    this.btnAnchorConfirmFeedback = btnAnchorConfirmFeedback;
    this.btnAnchorFeedback = btnAnchorFeedback;
    this.llAnchorConfirmFeedback = llAnchorConfirmFeedback;
    this.llAnchorFeedback = llAnchorFeedback;
    this.tvAnchorFeedbackHint = tvAnchorFeedbackHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate with a non-null root attaches the card's views to parent and returns
   * parent. bind therefore searches parent, and the binding's root is the caller's container, not
   * a new view.
   */
  @NonNull
  public static AccompanyOrderViewFeedbackCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(42289);
    // A null parent is rejected with the message "parent" before any inflation, and the tracer is
    // closed before throwing.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(42289);
      throw e;
    }
    inflater.inflate(R.layout.accompany_order_view_feedback_card, parent);
    AccompanyOrderViewFeedbackCardBinding binding = bind(parent);
    MethodTracer.o(42289);
    return binding;
  }

  @NonNull
  public static AccompanyOrderViewFeedbackCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(42290);
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnAnchorConfirmFeedback;
      PPButton btnAnchorConfirmFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnAnchorConfirmFeedback == null) {
        break missingId;
      }

      id = R.id.btnAnchorFeedback;
      PPButton btnAnchorFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnAnchorFeedback == null) {
        break missingId;
      }

      id = R.id.llAnchorConfirmFeedback;
      LinearLayoutCompat llAnchorConfirmFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorConfirmFeedback == null) {
        break missingId;
      }

      id = R.id.llAnchorFeedback;
      LinearLayoutCompat llAnchorFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorFeedback == null) {
        break missingId;
      }

      id = R.id.tvAnchorFeedbackHint;
      AppCompatTextView tvAnchorFeedbackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorFeedbackHint == null) {
        break missingId;
      }

      AccompanyOrderViewFeedbackCardBinding binding = new AccompanyOrderViewFeedbackCardBinding(rootView, btnAnchorConfirmFeedback, btnAnchorFeedback, llAnchorConfirmFeedback, llAnchorFeedback, tvAnchorFeedbackHint);
      MethodTracer.o(42290);
      return binding;
    }
    // Example: if only llAnchorFeedback is absent, the first three lookups pass, id stays
    // R.id.llAnchorFeedback, and getResourceName gives a package:id/llAnchorFeedback name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42290);
    throw e1;
  }
}
