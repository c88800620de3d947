/*
 * Binds R.layout.item_view_say_hi, whose root is a single TextView. inflate builds it, and bind
 * checks it for the tv_tips ID before wrapping it. Each method pairs MethodTracer.i and
 * MethodTracer.o under one number on every exit.
 */
package com.zalnera.social.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.social.R;

public final class ItemViewSayHiBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tipsTextView;

  /**
   * As bind shows, rootView and tipsTextView can be the same object.
   */
  private ItemViewSayHiBinding(@NonNull TextView rootView, @NonNull TextView tipsTextView) {
    this.rootView = rootView;
    this.tipsTextView = tipsTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    MethodTracer.i(110586);
    TextView root = rootView;
    MethodTracer.o(110586);
    return root;
  }

  @NonNull
  public static ItemViewSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(110583);
    ItemViewSayHiBinding binding = inflate(inflater, null, false);
    MethodTracer.o(110583);
    return binding;
  }

  @NonNull
  public static ItemViewSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(110584);
    // Attaching is done by hand after inflating, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_view_say_hi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemViewSayHiBinding binding = bind(root);
    MethodTracer.o(110584);
    return binding;
  }

  @NonNull
  public static ItemViewSayHiBinding bind(@NonNull View rootView) {
    MethodTracer.i(110585);
    // Each lookup records the view's name first, so a failed one breaks out with it.
    String missingId;
    missingId: {
      missingId = "tvTips";
      // The root is a TextView, not a ViewGroup, so findViewById can only return the root itself,
      // and does so only when the root carries the tv_tips ID. Otherwise it yields null and bind
      // throws naming "tvTips".
      TextView tipsTextView = rootView.findViewById(R.id.tv_tips);
      if (tipsTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a TextView.
      ItemViewSayHiBinding binding = new ItemViewSayHiBinding((TextView) rootView, tipsTextView);
      MethodTracer.o(110585);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(110585);
    throw exception;
  }
}
