/*
 * Holds typed references into the giftreward_activity_gift_reward layout. The one-argument inflate
 * passes a null parent and false to the three-argument inflate, which inflates the layout,
 * optionally adds it to the parent and hands the root to bind; bind finds the required
 * container_view and builds the binding.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;

public final class GiftrewardActivityGiftRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerView;

  private GiftrewardActivityGiftRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftrewardActivityGiftRewardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(1768);
    GiftrewardActivityGiftRewardBinding binding = inflate(inflater, null, false);
    MethodTracer.o(1768);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityGiftRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(1770);
    // Passing false here and calling addView afterwards means bind always receives the layout's
    // own root rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.giftreward_activity_gift_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardActivityGiftRewardBinding binding = bind(root);
    MethodTracer.o(1770);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityGiftRewardBinding bind(@NonNull View rootView) {
    MethodTracer.i(1771);
    ConstraintLayout containerView = rootView.findViewById(R.id.container_view);
    if (containerView == null) {
      // The trace is closed before throwing so the MethodTracer.i call at the start of bind is
      // matched by an o call on this failure path too.
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat("containerView"));
      MethodTracer.o(1771);
      throw exception;
    }
    // The root is cast to ConstraintLayout, so the layout's top element must be one.
    GiftrewardActivityGiftRewardBinding binding = new GiftrewardActivityGiftRewardBinding(
        (ConstraintLayout) rootView, containerView);
    MethodTracer.o(1771);
    return binding;
  }
}
