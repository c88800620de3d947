/*
 * Binds the live_view_home_top_area layout, whose root is a LinearLayoutCompat, to a typed holder.
 * bind does no lookup by child ID; the root itself is the only bound view, so the binding holds
 * one object under two names.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeTopAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  /**
   * This is the same object as root, so changes made through topContainer apply to the view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat topContainer;

  private LiveViewHomeTopAreaBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat topContainer) {
    this.root = root;
    this.topContainer = topContainer;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(80769);
    LinearLayoutCompat layout = getRootLayout();
    MethodTracer.o(80769);
    return layout;
  }

  @NonNull
  public static LiveViewHomeTopAreaBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(80766);
    LiveViewHomeTopAreaBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(80766);
    return binding;
  }

  @NonNull
  public static LiveViewHomeTopAreaBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(80767);
    // As in the other inflate paths, the parent only shapes layout params. The addView below
    // attaches the view when requested and then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_view_home_top_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveViewHomeTopAreaBinding binding = bind(root);
    MethodTracer.o(80767);
    return binding;
  }

  @NonNull
  public static LiveViewHomeTopAreaBinding bind(@NonNull View rootView) {
    MethodTracer.i(80768);
    // No findViewById call is needed, so the only failure bind checks is a null rootView, reported
    // with the message "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      MethodTracer.o(80768);
      throw exception;
    } else {
      // The root view itself is the top container.
      LinearLayoutCompat topContainer = (LinearLayoutCompat)rootView;
      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat.
      LiveViewHomeTopAreaBinding binding = new LiveViewHomeTopAreaBinding(topContainer, topContainer);
      MethodTracer.o(80768);
      return binding;
    }
  }
}
