/*
 * Wraps a seek-bar item layout whose root is a FrameLayout and exposes its error image, loading
 * view and MediaSeekBar as final fields. inflate builds the view tree from
 * R.layout.trend_item_view_immersive_seek_bar and hands the root to bind. bind looks up the three
 * children by ID in a fixed order and calls the private constructor only after all three are
 * found, so every instance holds non-null views. A missing child ends bind with a
 * NullPointerException naming the first absent ID.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendImmersiveLoadingView;
import com.zalnera.common.widget.MediaSeekBar;

public final class TrendItemViewImmersiveSeekBarBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRootView or getRoot, which both return this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView loadErrorView;

  @NonNull
  public final TrendImmersiveLoadingView loadingView;

  @NonNull
  public final MediaSeekBar seekBar;

  private TrendItemViewImmersiveSeekBarBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView loadErrorView, @NonNull TrendImmersiveLoadingView loadingView,
      @NonNull MediaSeekBar seekBar) {
    this.rootView = rootView;
    this.loadErrorView = loadErrorView;
    this.loadingView = loadingView;
    this.seekBar = seekBar;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39756);
    FrameLayout root = getRootView();
    MethodTracer.o(39756);
    return root;
  }

  /**
   * Inflates with parent so the root gets layout params from it, but passes false so the inflater
   * does not attach it; attaching happens here, through addView, only when attachToParent is true.
   */
  @NonNull
  public static TrendItemViewImmersiveSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39754);
    View root = inflater.inflate(R.layout.trend_item_view_immersive_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveSeekBarBinding binding = bind(root);
    MethodTracer.o(39754);
    return binding;
  }

  @NonNull
  public static TrendItemViewImmersiveSeekBarBinding bind(@NonNull View rootView) {
    MethodTracer.i(39755);
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found; the order below is the order in which absences are
    // reported.
    missingId: {
      id = R.id.loadErrorView;
      ShapeableImageView loadErrorView = ViewBindings.findChildViewById(rootView, id);
      if (loadErrorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      TrendImmersiveLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MediaSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type fails here with
      // ClassCastException, even though all three children were found.
      TrendItemViewImmersiveSeekBarBinding binding = new TrendItemViewImmersiveSeekBarBinding((FrameLayout) rootView, loadErrorView, loadingView, seekBar);
      MethodTracer.o(39755);
      return binding;
    }
    // getResourceName gives the full package:type/entry name, so a missing loadingView yields a
    // message ending in :id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Every exit, including this throw, calls MethodTracer.o with the same number that was passed
    // to MethodTracer.i at entry.
    MethodTracer.o(39755);
    throw exception;
  }
}
