/*
 * Holds typed references to the views of layout_littlerocket, which this class inflates directly
 * into a caller's parent. inflate adds the inflated views to parent and then calls bind on parent
 * itself. The binding's root is therefore that parent rather than a view of its own, and getRoot
 * returns it. bind finds each required child by ID under the root in a fixed order. It either
 * builds the binding or throws a NullPointerException naming the first child that is missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.WaveLoadingView;
import com.dorvinia.cylavik.svga.widget.LiveSvgaImageView;

public final class LayoutLittlerocketBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since the root is whatever parent or view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WaveLoadingView ballProgress;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LiveSvgaImageView svgaImage;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout ballCircleLayout;

  @NonNull
  public final WaveLoadingView rockBallProgress;

  @NonNull
  public final ConstraintLayout rockLayout;

  @NonNull
  public final ConstraintLayout shakeLayout;

  private LayoutLittlerocketBinding(@NonNull View rootView, @NonNull WaveLoadingView ballProgress,
      @NonNull ImageView image, @NonNull LiveSvgaImageView svgaImage,
      @NonNull RelativeLayout rlLayout, @NonNull RelativeLayout ballCircleLayout,
      @NonNull WaveLoadingView rockBallProgress, @NonNull ConstraintLayout rockLayout,
      @NonNull ConstraintLayout shakeLayout) {
    this.rootView = rootView;
    this.ballProgress = ballProgress;
    this.image = image;
    this.svgaImage = svgaImage;
    this.rlLayout = rlLayout;
    this.ballCircleLayout = ballCircleLayout;
    this.rockBallProgress = rockBallProgress;
    this.rockLayout = rockLayout;
    this.shakeLayout = shakeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLittlerocketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(98433);
    // NonNull annotations are not checked at run time, so this explicit test is what rejects a
    // null parent, throwing NullPointerException with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      NullPointerException it = new NullPointerException("parent");
      MethodTracer.o(98433);
      throw it;
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is not kept; bind then searches parent for the children.
    inflater.inflate(R.layout.layout_littlerocket, parent);
    LayoutLittlerocketBinding it = bind(parent);
    MethodTracer.o(98433);
    return it;
  }

  @NonNull
  public static LayoutLittlerocketBinding bind(@NonNull View rootView) {
    MethodTracer.i(98434);
    // Each lookup records the binding name of its view, reported if that view is missing.
    String missingId;
    missingId: {
      // The reported strings follow the resource IDs rather than the field names. A missing
      // ballProgress is reported as "ballcicleprogress", and a missing svgaImage as
      // "liveSvgaImageView".
      missingId = "ballcicleprogress";
      WaveLoadingView ballProgress = rootView.findViewById(R.id.ballcicleprogress);
      if (ballProgress == null) {
        break missingId;
      }

      missingId = "imageView";
      ImageView image = rootView.findViewById(R.id.imageView);
      if (image == null) {
        break missingId;
      }

      missingId = "liveSvgaImageView";
      LiveSvgaImageView svgaImage = rootView.findViewById(R.id.liveSvgaImageView);
      if (svgaImage == null) {
        break missingId;
      }

      missingId = "rl";
      RelativeLayout rlLayout = rootView.findViewById(R.id.rl);
      if (rlLayout == null) {
        break missingId;
      }

      missingId = "rlBallcirclegrogress";
      RelativeLayout ballCircleLayout = rootView.findViewById(R.id.rl_ballcirclegrogress);
      if (ballCircleLayout == null) {
        break missingId;
      }

      missingId = "rockBallProgressBar";
      WaveLoadingView rockBallProgress = rootView.findViewById(R.id.rockBallProgressBar);
      if (rockBallProgress == null) {
        break missingId;
      }

      missingId = "rockLayout";
      ConstraintLayout rockLayout = rootView.findViewById(R.id.rockLayout);
      if (rockLayout == null) {
        break missingId;
      }

      missingId = "shakelayout";
      ConstraintLayout shakeLayout = rootView.findViewById(R.id.shakelayout);
      if (shakeLayout == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so bind accepts any View that contains all
      // eight children; the first missing one in this order ends the lookup.
      LayoutLittlerocketBinding it = new LayoutLittlerocketBinding(rootView, ballProgress, image,
          svgaImage, rlLayout, ballCircleLayout, rockBallProgress, rockLayout, shakeLayout);
      MethodTracer.o(98434);
      return it;
    }
    NullPointerException it = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(98434);
    throw it;
  }
}
