/*
 * Wraps a layout whose root is itself the only view of interest, a RoundedImageView, so bind does
 * no child lookups. Both inflate overloads inflate R.layout.view_live_recommend_on_mic_portrait
 * and pass the root to bind. bind checks for null and casts the root.
 */
package com.zalnera.voicecall.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnera.voicecall.R;

public final class ViewLiveRecommendOnMicPortraitBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootImage;

  /**
   * Only bind builds a binding, after its null check, so rootImage is never null.
   */
  private ViewLiveRecommendOnMicPortraitBinding(@NonNull RoundedImageView rootImage) {
    this.rootImage = rootImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(115742);
    RoundedImageView                     rootView= getRootImage();
    MethodTracer.o(115742);
    return rootView;

  }

  @NonNull
  public static ViewLiveRecommendOnMicPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(115739);
    ViewLiveRecommendOnMicPortraitBinding bdVoicecallViewLiveRecommendOnMicPortraitBinding = ViewLiveRecommendOnMicPortraitBinding
            .inflate(inflater, null, false);
    MethodTracer.o(115739);
    return bdVoicecallViewLiveRecommendOnMicPortraitBinding;

  }

  @NonNull
  public static ViewLiveRecommendOnMicPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(115740);
    // attachToRoot false makes inflate return the image view itself; if attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_live_recommend_on_mic_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLiveRecommendOnMicPortraitBinding        bdVoicecallViewLiveRecommendOnMicPortraitBinding = ViewLiveRecommendOnMicPortraitBinding
            .bind(root);
    MethodTracer.o(115740);
    return bdVoicecallViewLiveRecommendOnMicPortraitBinding;

  }

  @NonNull
  public RoundedImageView getRootImage() {
    return rootImage;
  }

  @NonNull
  public static ViewLiveRecommendOnMicPortraitBinding bind(@NonNull View rootView) {
    MethodTracer.i(115741);
    // Unlike the other bindings, there are no IDs to report, so a null root raises a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      NullPointerException nullPointerException= new NullPointerException("rootView");
      MethodTracer.o(115741);
      throw nullPointerException;
    }
    // The cast throws ClassCastException if the root is not a RoundedImageView.
    ViewLiveRecommendOnMicPortraitBinding bdVoicecallViewLiveRecommendOnMicPortraitBinding = new ViewLiveRecommendOnMicPortraitBinding(
        (RoundedImageView) rootView);
    MethodTracer.o(115741);
    return bdVoicecallViewLiveRecommendOnMicPortraitBinding;

  }
}
