/*
 * Binds the picture-and-voice layout: a ConstraintLayout root holding one required
 * TrendPicPagerRecyclerView found by id. inflate creates the layout detached, adds it to parent
 * only when asked, and calls bind. bind throws a NullPointerException naming the id if that child
 * is absent, and otherwise wraps the root and the child.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendPicPagerRecyclerView;

public final class TrendItemViewImmersivePicAndVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TrendPicPagerRecyclerView rvTrendPhotos;

  private TrendItemViewImmersivePicAndVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TrendPicPagerRecyclerView rvTrendPhotos) {
    this.rootView = rootView;
    this.rvTrendPhotos = rvTrendPhotos;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39748);
    // Returns the root ConstraintLayout through getRootView, not the rvTrendPhotos child.
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(39748);
    return constraintLayout;
  }

  @NonNull
  public static TrendItemViewImmersivePicAndVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39746);
    // Inflated with parent only for layout parameters. Attaching is left to the explicit addView,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_pic_and_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersivePicAndVoiceBinding bind = bind(root);
    MethodTracer.o(39746);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersivePicAndVoiceBinding bind(@NonNull View rootView) {
    MethodTracer.i(39747);
    // Single lookup, so the error path is inline; if rootView has no descendant with this id, the
    // method throws before the root is cast.
    int id = R.id.rvTrendPhotos;
    TrendPicPagerRecyclerView rvTrendPhotos = ViewBindings.findChildViewById(rootView, id);
    if (rvTrendPhotos == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(39747);
      throw nullPointerException;
    }

    // Cast after the lookup succeeds, so a root that is not a ConstraintLayout fails here with
    // ClassCastException.
    TrendItemViewImmersivePicAndVoiceBinding binding = new TrendItemViewImmersivePicAndVoiceBinding((ConstraintLayout) rootView,
        rvTrendPhotos);
    MethodTracer.o(39747);
    return binding;
  }

/**
 * Returns the root with its concrete ConstraintLayout type; getRoot widens it to View.
 */
public ConstraintLayout getRootView() {
    return rootView;
  }
}
