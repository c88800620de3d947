/*
 * Wraps an already-created view as a binding with no child lookups; bind checks it for null and
 * casts it to ConstraintLayout, and getRoot hands back that same view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Wraps a ConstraintLayout root, set once by bind().
 */
public final class LiveModeListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private LiveModeListItemViewBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(21970);
    // Same object as getRootLayout, typed as a plain View for the ViewBinding contract.
    ConstraintLayout constraintLayout = getRootLayout();
    MethodTracer.o(21970);
    return constraintLayout;
  }

  public @NonNull ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static LiveModeListItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class ends here with ClassCastException rather than being wrapped.
    return new LiveModeListItemViewBinding((ConstraintLayout) rootView);
  }
}
