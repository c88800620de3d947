/*
 * Holds typed references to the views of a feedback screen layout whose root is a FrameLayout. The
 * static bind method looks up each of the seven required children by id under the given root, in a
 * fixed order. It builds the binding only when every lookup succeeds. The first missing view stops
 * the search and throws, naming that view's resource. getRoot returns the same FrameLayout as
 * getRootLayout, wrapped in tracer entry and exit calls.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

@SuppressWarnings("unused")
public final class FragmentAccompanyServiceFeedbackBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, which casts it to FrameLayout without checking, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEditContainer;

  @NonNull
  public final FixBytesEditText etFeedback;

  @NonNull
  public final RoundConstraintLayout rclRoot;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvCharCount;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after all seven
   * lookups returned non-null views.
   */
  private FragmentAccompanyServiceFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEditContainer, @NonNull FixBytesEditText etFeedback,
      @NonNull RoundConstraintLayout rclRoot, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvCharCount, @NonNull AppCompatTextView tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clEditContainer = clEditContainer;
    this.etFeedback = etFeedback;
    this.rclRoot = rclRoot;
    this.tvCancel = tvCancel;
    this.tvCharCount = tvCharCount;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Each MethodTracer.i has a matching MethodTracer.o with the same number, and the o call is
    // made before control leaves the method.
    MethodTracer.i(122184);
    FrameLayout root = getRootLayout();
    MethodTracer.o(122184);
    return root;
  }

  @NonNull
  public static FragmentAccompanyServiceFeedbackBinding bind(@NonNull View rootView) {
    MethodTracer.i(122183);
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before its null check, so a break out of this labeled block leaves id
    // holding exactly the id that was not found, which the code after the block reports.
    missingId: {
    ConstraintLayout clEditContainer = ViewBindings.findChildViewById(rootView,
    id = R.id.clEditContainer);
    if (clEditContainer == null) {
    break missingId;
    }

    FixBytesEditText etFeedback = ViewBindings.findChildViewById(rootView,
    id = R.id.etFeedback);
    if (etFeedback == null) {
    break missingId;
    }

    RoundConstraintLayout rclRoot = ViewBindings.findChildViewById(rootView,
    id = R.id.rclRoot);
    if (rclRoot == null) {
    break missingId;
    }

    AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView,
    id = R.id.tvCancel);
    if (tvCancel == null) {
    break missingId;
    }

    AppCompatTextView tvCharCount = ViewBindings.findChildViewById(rootView,
    id = R.id.tvCharCount);
    if (tvCharCount == null) {
    break missingId;
    }

    AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView,
    id = R.id.tvSubmit);
    if (tvSubmit == null) {
    break missingId;
    }

    AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView,
    id = R.id.tvTitle);
    if (tvTitle == null) {
    break missingId;
    }

    FragmentAccompanyServiceFeedbackBinding binding = new FragmentAccompanyServiceFeedbackBinding((FrameLayout) rootView,
        clEditContainer, etFeedback, rclRoot, tvCancel, tvCharCount, tvSubmit, tvTitle);
    MethodTracer.o(122183);
        return binding;
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Records tracer exit on the failure path too, before the exception leaves the method.
    MethodTracer.o(122183);
    throw e;
  }

}
