/*
 * Builds and binds the progress popup layout: a ConstraintLayout root holding a RelativeLayout, a
 * ProgressBar and a content text view. inflate loads the layout without attaching it, adds it to
 * the parent only on request, and passes the root to bind. bind resolves the three children in
 * order and fails with a NullPointerException naming the first one missing. Every public method
 * pairs MethodTracer.i and MethodTracer.o under one number before it returns or throws.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;

public final class PopupwindowProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout loadCompleteLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView contentText;

  /**
   * The constructor is private, so a binding exists only after bind has found all three children
   * non-null.
   */
  private PopupwindowProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout loadCompleteLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.loadCompleteLayout = loadCompleteLayout;
    this.progressBar = progressBar;
    this.contentText = contentText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(84707);
    ConstraintLayout layout = this.getRootLayout();
    MethodTracer.o(84707);
    return layout;
  }

  @NonNull
  public static PopupwindowProgressBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(84704);
    // A null parent and false attach give a detached root with no container layout parameters.
    PopupwindowProgressBinding binding = inflate(inflater, (ViewGroup) null, false);
    MethodTracer.o(84704);
    return binding;
  }

  @NonNull
  public static PopupwindowProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(84705);
    // The inflater is always told not to attach; addView below attaches the root instead and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PopupwindowProgressBinding binding = bind(root);
    MethodTracer.o(84705);
    return binding;
  }

  @NonNull
  public static PopupwindowProgressBinding bind(@NonNull View rootView) {
    MethodTracer.i(84706);
    int id;
    // The order is load_complete, progressbar, tv_content, so with several ids missing the message
    // names only the earliest one.
    missingId: {
      // Leaves the block with the id of the first missing child view.
      id = R.id.load_complete;
      RelativeLayout loadComplete = ViewBindings.findChildViewById(rootView, id);
      if (loadComplete == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException here instead of the missing-view error.
      PopupwindowProgressBinding binding = new PopupwindowProgressBinding((ConstraintLayout) rootView, loadComplete, progressbar, tvContent);
      MethodTracer.o(84706);
      return binding;
    }

    // This is reached only through break with id set to the failed lookup; getResourceName makes
    // it readable, and the exit trace runs before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(84706);
    throw exception;
  }
}
