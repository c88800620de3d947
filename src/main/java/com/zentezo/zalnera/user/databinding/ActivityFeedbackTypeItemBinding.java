/*
 * Binds a list-row layout holding a title TextView and a description TextView to typed fields. The
 * inflate overloads create the row root, optionally attach it to a parent, and delegate to bind.
 * bind resolves both children and either constructs the binding or throws, naming the first
 * missing ID. Each public method is enclosed in MethodTracer i/o calls with one number per method.
 */
package com.zentezo.zalnera.user.databinding;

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
import com.zentezo.zalnera.user.R;

public final class ActivityFeedbackTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind, which has checked both views for null.
   */
  private ActivityFeedbackTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(92620);
    LinearLayout root = rootView;
    MethodTracer.o(92620);
    return root;
  }

  @NonNull
  public static ActivityFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(92617);
    ActivityFeedbackTypeItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(92617);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(92618);
    // The inflater is told not to attach, so the root itself comes back for bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_feedback_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackTypeItemBinding binding = bind(root);
    MethodTracer.o(92618);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackTypeItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(92619);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // Lookups run desc first and title second, the same order as the constructor parameters.
    // Example: if both are absent, the message ends in "feedbackTypeItemDesc", because the first
    // break wins.
    missingId: {
      id = "feedbackTypeItemDesc";
      TextView desc = rootView.findViewById(R.id.feedback_type_item_desc);
      if (desc == null) {
        break missingId;
      }

      id = "feedbackTypeItemTitle";
      TextView title = rootView.findViewById(R.id.feedback_type_item_title);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException once both
      // lookups have passed.
      ActivityFeedbackTypeItemBinding binding =
          new ActivityFeedbackTypeItemBinding((LinearLayout) rootView, desc, title);
      MethodTracer.o(92619);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(92619);
    throw exception;
  }
}
