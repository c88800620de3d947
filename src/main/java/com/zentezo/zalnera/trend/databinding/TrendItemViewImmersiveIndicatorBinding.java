/*
 * Binds a layout whose root is itself a PagerIndicatorView, so there are no children to look up
 * and both references point to one object. inflate builds the layout detached, adds it to parent
 * only on request, and hands it to bind, which checks for null and casts.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.PagerIndicatorView;

public final class TrendItemViewImmersiveIndicatorBinding implements ViewBinding {
  @NonNull
  private final PagerIndicatorView rootView;

  @NonNull
  public final PagerIndicatorView indicatorView;

  private TrendItemViewImmersiveIndicatorBinding(@NonNull PagerIndicatorView rootView,
      @NonNull PagerIndicatorView indicatorView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39736);
    // Goes through getRootView, so the result is the same object as indicatorView.
    PagerIndicatorView pagerIndicatorView = getRootView();
    MethodTracer.o(39736);
    return pagerIndicatorView;
  }

  @NonNull
  public static TrendItemViewImmersiveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39734);
    // Passing parent with attach set to false lets the inflater take layout parameters from parent
    // without adding the view. Adding then happens explicitly, and only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveIndicatorBinding bind = bind(root);
    MethodTracer.o(39734);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersiveIndicatorBinding bind(@NonNull View rootView) {
    MethodTracer.i(39735);
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      MethodTracer.o(39735);
      throw nullPointerException;
    }

    // A root that is not a PagerIndicatorView fails here with ClassCastException. The same object
    // then fills both constructor arguments.
    PagerIndicatorView indicatorView = (PagerIndicatorView) rootView;

    TrendItemViewImmersiveIndicatorBinding binding = new TrendItemViewImmersiveIndicatorBinding((PagerIndicatorView) rootView, indicatorView);
    MethodTracer.o(39735);
    return binding;
  }

/**
 * Returns the root with its concrete type; getRoot widens the same object to View.
 */
public PagerIndicatorView getRootView() {
    return rootView;
  }
}
