/*
 * Wraps an item layout whose only bound view is its ConstraintLayout root. inflate loads
 * R.layout.accompany_order_place_order_skill_item, optionally adds it to a parent, and passes it
 * to bind.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;

/**
 * 下单技能Item
 */
public final class AccompanyOrderPlaceOrderSkillItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private AccompanyOrderPlaceOrderSkillItemBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(42268);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42268);
    return layout;
  }

  @NonNull
  public static AccompanyOrderPlaceOrderSkillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccompanyOrderPlaceOrderSkillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root and uses parent only for
    // layout params; the view is then attached by hand so bind receives that root.
    View root = inflater.inflate(R.layout.accompany_order_place_order_skill_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccompanyOrderPlaceOrderSkillItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups; a root of another class throws ClassCastException.
    return new AccompanyOrderPlaceOrderSkillItemBinding((ConstraintLayout) rootView);
  }
}
