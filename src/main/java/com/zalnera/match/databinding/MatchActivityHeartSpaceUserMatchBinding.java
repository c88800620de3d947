/*
 * Builds a binding that holds only the root ConstraintLayout of its layout; no child views are
 * looked up. The inflate overloads create the view tree, optionally attach it to a parent, and
 * then pass the root to bind, which wraps it.
 */
package com.zalnera.match.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.match.R;

/**
 * Binding for the heart space user match activity (layout match_activity_heart_space_user_match).
 */
public final class MatchActivityHeartSpaceUserMatchBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  private MatchActivityHeartSpaceUserMatchBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(40829);
    ConstraintLayout rootLayout = getRootLayout();
    MethodTracer.o(40829);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MatchActivityHeartSpaceUserMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated with no parent and never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchActivityHeartSpaceUserMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching is done by the addView below. A non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.match_activity_heart_space_user_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchActivityHeartSpaceUserMatchBinding bind(@NonNull View rootView) {
    // An explicit null check here gives a clear error; after it, only the cast in the next line
    // can fail, throwing ClassCastException when the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new MatchActivityHeartSpaceUserMatchBinding((ConstraintLayout) rootView);
  }
}
