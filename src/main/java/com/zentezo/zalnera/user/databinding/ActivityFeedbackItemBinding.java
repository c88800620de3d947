/*
 * Binds a small row layout, with a description TextView and an IconFontTextView used as a radio
 * mark, to two typed fields. The inflate overloads produce the root and delegate to bind. bind
 * resolves both children and either builds the binding or throws, naming the missing one. The
 * public methods bracket their bodies with MethodTracer i/o calls sharing one number per method.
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final IconFontTextView radio;

  /**
   * Private: instances exist only via bind, so desc and radio are never null.
   */
  private ActivityFeedbackItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull IconFontTextView radio) {
    this.rootView = rootView;
    this.desc = desc;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    MethodTracer.i(90586);
    LinearLayout root = rootView;
    MethodTracer.o(90586);
    return root;
  }

  @NonNull
  public static ActivityFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(90583);
    ActivityFeedbackItemBinding binding = inflate(inflater, null, false);
    MethodTracer.o(90583);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(90584);
    // Inflates detached so the returned view is the row root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_feedback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFeedbackItemBinding binding = bind(root);
    MethodTracer.o(90584);
    return binding;
  }

  @NonNull
  public static ActivityFeedbackItemBinding bind(@NonNull View rootView) {
    MethodTracer.i(90585);
    // Looks up each required child in turn; the first missing one is reported by name.
    String id;
    // The two lookups run desc first, then radio. Example: with desc present and radio absent, id
    // is "feeedbackRadio" at the break, and the message ends in that string as spelled here.
    missingId: {
      id = "feeedbackDesc";
      TextView desc = rootView.findViewById(R.id.feeedback_desc);
      if (desc == null) {
        break missingId;
      }

      id = "feeedbackRadio";
      IconFontTextView radio = rootView.findViewById(R.id.feeedback_radio);
      if (radio == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // both lookups pass.
      ActivityFeedbackItemBinding binding =
          new ActivityFeedbackItemBinding((LinearLayout) rootView, desc, radio);
      MethodTracer.o(90585);
      return binding;
    }
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(id));
    MethodTracer.o(90585);
    throw exception;
  }
}
