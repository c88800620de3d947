/*
 * Binds the live_list_empty_view layout, whose root is a LinearLayout containing an empty-tip
 * TextView, to a typed holder. Inflation goes through inflateWithParent into bind, and bind can
 * also be called on a view inflated elsewhere.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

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
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyTip;

  private LiveListEmptyViewBinding(@NonNull LinearLayout root, @NonNull TextView emptyTip) {
    this.root = root;
    this.emptyTip = emptyTip;
  }

  /**
   * Returns the root with its concrete LinearLayout type; getRoot below returns the same object
   * typed as View.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return this.root;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(97734);
    LinearLayout layout = getRootLayout();
    MethodTracer.o(97734);
    return layout;
  }

  @NonNull
  public static LiveListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(97731);
    LiveListEmptyViewBinding binding = inflateWithParent(inflater, (ViewGroup)null, false);
    MethodTracer.o(97731);
    return binding;
  }

  @NonNull
  public static LiveListEmptyViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(97732);
    // Attach is forced to false, so the view is added to parent only by the branch below and never
    // twice. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.live_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    LiveListEmptyViewBinding binding = bind(root);
    MethodTracer.o(97732);
    return binding;
  }

  @NonNull
  public static LiveListEmptyViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(97733);
    int id = R.id.empty_tip;
    TextView emptyTip = (TextView) rootView.findViewById(id);
    // Without empty_tip the binding cannot be built, so bind throws a NullPointerException
    // carrying that ID's resource name.
    if (emptyTip == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(97733);
      throw exception;
    } else {
      // The root is cast to LinearLayout, so bind must receive this layout's root, not a child or
      // a view from another layout.
      LiveListEmptyViewBinding binding = new LiveListEmptyViewBinding((LinearLayout)rootView, emptyTip);
      MethodTracer.o(97733);
      return binding;
    }
  }
}
