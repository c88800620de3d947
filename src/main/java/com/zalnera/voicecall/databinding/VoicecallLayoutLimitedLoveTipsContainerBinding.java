/*
 * Binds the three views of the limited love tips container layout to typed fields. Both inflate
 * overloads inflate R.layout.voicecall_layout_limited_love_tips_container and pass its root to
 * bind. bind looks up a text view, an image view and a ViewFlipper by ID, stopping at the first
 * one missing, and builds the binding with the root cast to ConstraintLayout. Fields are final and
 * set only in the private constructor.
 */
package com.zalnera.voicecall.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.voicecall.R;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class VoicecallLayoutLimitedLoveTipsContainerBinding implements ViewBinding {
  /**
   * Root view of the layout; getRoot and getRootLayout both return this same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FontTextView configTipText;

  @NonNull
  public final ImageView configBgImage;

  /**
   * The flipper is only exposed here; this binding neither adds its child views nor starts its
   * flipping.
   */
  @NonNull
  public final ViewFlipper systemTipFlipper;

  /**
   * Reached only from bind after all three lookups succeed, so each field is non-null.
   */
  private VoicecallLayoutLimitedLoveTipsContainerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FontTextView configTipText, @NonNull ImageView configBgImage,
      @NonNull ViewFlipper systemTipFlipper) {
    this.rootLayout = rootLayout;
    this.configTipText = configTipText;
    this.configBgImage = configBgImage;
    this.systemTipFlipper = systemTipFlipper;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(114358);
    ConstraintLayout                                 rootView= getRootLayout();
    MethodTracer.o(114358);
    return rootView;

  }

  @NonNull
  public static VoicecallLayoutLimitedLoveTipsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(114355);
    VoicecallLayoutLimitedLoveTipsContainerBinding bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding = VoicecallLayoutLimitedLoveTipsContainerBinding
            .inflate(inflater, null, false);
    MethodTracer.o(114355);
    return bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding;

  }

  @NonNull
  public static VoicecallLayoutLimitedLoveTipsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(114356);
    // attachToRoot is always false here, so the returned view is the layout's root and it is
    // attached by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.voicecall_layout_limited_love_tips_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    VoicecallLayoutLimitedLoveTipsContainerBinding                 bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding = VoicecallLayoutLimitedLoveTipsContainerBinding
            .bind(root);
    MethodTracer.o(114356);
    return bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding;

  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static VoicecallLayoutLimitedLoveTipsContainerBinding bind(@NonNull View rootView) {
    MethodTracer.i(114357);
    // Each lookup records the name of its view so a missing one can be reported.
    String missingId;
    // Lookups run in the order ftvConfigTip, ivConfigBg, vfSystemTip; the first null result breaks
    // out to the throw, so an absent ivConfigBg means vfSystemTip is never looked up.
    missingId: {
      missingId = "ftvConfigTip";
      FontTextView configTipText = rootView.findViewById(R.id.ftvConfigTip);
      if (configTipText == null) {
        break missingId;
      }

      missingId = "ivConfigBg";
      ImageView configBgImage = rootView.findViewById(R.id.ivConfigBg);
      if (configBgImage == null) {
        break missingId;
      }

      missingId = "vfSystemTip";
      ViewFlipper systemTipFlipper = rootView.findViewById(R.id.vfSystemTip);
      if (systemTipFlipper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      VoicecallLayoutLimitedLoveTipsContainerBinding bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding = new VoicecallLayoutLimitedLoveTipsContainerBinding(
          (ConstraintLayout) rootView, configTipText, configBgImage, systemTipFlipper);
      MethodTracer.o(114357);
      return bdVoicecallVoicecallLayoutLimitedLoveTipsContainerBinding;
    }
    // For example, if only vfSystemTip is missing, the message is "Missing required view with ID:
    // vfSystemTip".
    NullPointerException nullPointerException= new NullPointerException("Missing required view with ID: ".concat(missingId));
    // This path makes the same MethodTracer.o call with 114357 as the return path, so every way
    // out of bind makes the same call.
    MethodTracer.o(114357);
    throw nullPointerException;
  }
}
