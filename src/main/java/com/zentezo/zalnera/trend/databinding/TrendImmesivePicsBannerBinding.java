/*
 * Binds a layout whose ConstraintLayout root must contain one AppCompatImageView, ivTrendPic.
 * inflate builds the view tree and passes its root to bind, which looks up the image and throws if
 * it is absent. getRoot then returns that root.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendImmesivePicsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTrendPic;

  private TrendImmesivePicsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTrendPic) {
    this.rootView = rootView;
    this.ivTrendPic = ivTrendPic;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39716);
    ConstraintLayout rootView = getRootView();
    MethodTracer.o(39716);
    return rootView;
  }

  @NonNull
  public static TrendImmesivePicsBannerBinding bind(@NonNull View rootView) {
    MethodTracer.i(39715);
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    // With a single lookup, the error path is reached only when ivTrendPic cannot be found beneath
    // the root.
    missingId: {
      id = R.id.ivTrendPic;
      AppCompatImageView ivTrendPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendPic == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // instead.
      TrendImmesivePicsBannerBinding binding = new TrendImmesivePicsBannerBinding((ConstraintLayout) rootView, ivTrendPic);
      MethodTracer.o(39715);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exc = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39715);
    throw exc;
  }

  @NonNull
  public static TrendImmesivePicsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39714);
    // Inflating against parent with attach set to false lets the parent supply layout parameters
    // for the root's layout attributes without attaching the root yet.
    View root = inflater.inflate(R.layout.trend_immesive_pics_banner, parent, false);
    // The root is attached by hand before bind runs, so a missing ivTrendPic throws after root has
    // already been added to parent; passing true for attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    TrendImmesivePicsBannerBinding trendImmesivePicsBannerBinding = bind(root);
    MethodTracer.o(39714);
    return trendImmesivePicsBannerBinding;
  }
}
