/*
 * Binds the recommended-programs item, whose layout is inflated straight into a caller-supplied
 * parent rather than into a root of its own. inflate therefore requires a non-null parent, adds
 * the layout's views to it, and calls bind on parent itself, so the binding's root is that parent.
 * bind looks up the cover image, user avatars and two text views by ID and builds the binding only
 * when all four exist, otherwise throwing a NullPointerException that names the first missing ID.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.livebusiness.kotlin.common.widgets.LiveHomeAvatarLayout;

public final class TrendItemViewRecommendProgramsBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives, which after inflate is
   * the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivProgramCover;

  @NonNull
  public final LiveHomeAvatarLayout trendProgramUsers;

  @NonNull
  public final AppCompatTextView tvProgramName;

  @NonNull
  public final AppCompatTextView tvProgramTime;

  private TrendItemViewRecommendProgramsBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivProgramCover, @NonNull LiveHomeAvatarLayout trendProgramUsers,
      @NonNull AppCompatTextView tvProgramName, @NonNull AppCompatTextView tvProgramTime) {
    this.rootView = rootView;
    this.ivProgramCover = ivProgramCover;
    this.trendProgramUsers = trendProgramUsers;
    this.tvProgramName = tvProgramName;
    this.tvProgramTime = tvProgramTime;
  }

  /**
   * There is no getRootView here; getRoot returns the stored view directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag: the inflated views are always added to parent.
   */
  @NonNull
  public static TrendItemViewRecommendProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(39769);
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(39769);
      throw exception;
    }
    // inflate with a non-null root and no flag attaches the inflated views to parent, so its
    // return value is not needed; the children are then found under parent.
    inflater.inflate(R.layout.trend_item_view_recommend_programs, parent);
    TrendItemViewRecommendProgramsBinding binding = bind(parent);
    MethodTracer.o(39769);
    return binding;
  }

  @NonNull
  public static TrendItemViewRecommendProgramsBinding bind(@NonNull View rootView) {
    MethodTracer.i(39770);
    int id;
    missingId: {
      // Lookups run in field order, and a null result breaks out with id still set, so an absent
      // ivProgramCover is reported even if later views are missing too.
      id = R.id.ivProgramCover;
      ShapeableImageView ivProgramCover = ViewBindings.findChildViewById(rootView, id);
      if (ivProgramCover == null) {
        break missingId;
      }

      id = R.id.trendProgramUsers;
      LiveHomeAvatarLayout trendProgramUsers = ViewBindings.findChildViewById(rootView, id);
      if (trendProgramUsers == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      AppCompatTextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tvProgramTime;
      AppCompatTextView tvProgramTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTime == null) {
        break missingId;
      }

      // No cast is made: any View passed in can serve as the root, as long as it contains all four
      // IDs.
      TrendItemViewRecommendProgramsBinding binding = new TrendItemViewRecommendProgramsBinding(rootView, ivProgramCover, trendProgramUsers, tvProgramName, tvProgramTime);
      MethodTracer.o(39770);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39770);
    throw exception;
  }
}
