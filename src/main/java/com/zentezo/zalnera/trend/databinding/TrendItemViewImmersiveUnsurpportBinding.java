/*
 * Binds a layout whose root is itself an AppCompatTextView, so there are no child views to look up
 * and the binding holds only the root. inflate creates the view from
 * R.layout.trend_item_view_immersive_unsurpport and passes it to bind, which only checks for null
 * and casts.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendItemViewImmersiveUnsurpportBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private TrendItemViewImmersiveUnsurpportBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatTextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39760);
    AppCompatTextView root = getRootView();
    MethodTracer.o(39760);
    return root;
  }

  @NonNull
  public static TrendItemViewImmersiveUnsurpportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39758);
    // Passing parent with false lets the root take layout params from parent without being
    // attached; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_unsurpport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveUnsurpportBinding binding = bind(root);
    MethodTracer.o(39758);
    return binding;
  }

  @NonNull
  public static TrendItemViewImmersiveUnsurpportBinding bind(@NonNull View rootView) {
    MethodTracer.i(39759);
    // A null rootView ends here, before the cast, with a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      MethodTracer.o(39759);
      throw exception;
    }

    // The cast needs the root to be an AppCompatTextView; any other view type throws
    // ClassCastException.
    TrendItemViewImmersiveUnsurpportBinding binding = new TrendItemViewImmersiveUnsurpportBinding((AppCompatTextView) rootView);
    MethodTracer.o(39759);
    return binding;
  }
}
