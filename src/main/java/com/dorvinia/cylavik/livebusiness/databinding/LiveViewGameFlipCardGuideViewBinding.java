/*
 * Binds the live_view_game_flip_card_guide_view layout to typed fields for two ConstraintLayouts
 * and two ImageViews. Its only inflate requires a parent: the layout is inflated straight into
 * that parent and the parent itself becomes the binding root, so getRoot returns the caller's
 * ViewGroup. bind then searches beneath that root for each child and either builds the binding or
 * throws a NullPointerException naming the first absent view.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameFlipCardGuideViewBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was passed to bind, the parent in the inflate path;
   * no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clFlipCardLeftTip;

  @NonNull
  public final ConstraintLayout clFlipCardRightTip;

  @NonNull
  public final ImageView ivLeftHand;

  @NonNull
  public final ImageView ivRightHand;

  private LiveViewGameFlipCardGuideViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clFlipCardLeftTip, @NonNull ConstraintLayout clFlipCardRightTip,
      @NonNull ImageView ivLeftHand, @NonNull ImageView ivRightHand) {
    this.rootView = rootView;
    this.clFlipCardLeftTip = clFlipCardLeftTip;
    this.clFlipCardRightTip = clFlipCardRightTip;
    this.ivLeftHand = ivLeftHand;
    this.ivRightHand = ivRightHand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewGameFlipCardGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(97827);
    // Checked at run time despite the @NonNull annotation, so a null parent fails with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(97827);
      throw exception;
    }

    // Passing parent as the root attaches the inflated content to it; the returned view is not
    // kept, because bind searches parent for the children.
    inflater.inflate(R.layout.live_view_game_flip_card_guide_view, parent);
    LiveViewGameFlipCardGuideViewBinding inflate = bind(parent);
    MethodTracer.o(97827);
    return inflate;
  }

  @NonNull
  public static LiveViewGameFlipCardGuideViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(97828);
    // Each lookup records the name of its view before checking it, so a failed lookup
    // breaks out with the name of the missing view.
    int id;
    String missingId;
    missingId: {
      id = R.id.clFlipCardLeftTip;
      missingId = "clFlipCardLeftTip";
      ConstraintLayout clFlipCardLeftTip = rootView.findViewById(id);
      if (clFlipCardLeftTip == null) {
        break missingId;
      }

      id = R.id.clFlipCardRightTip;
      missingId = "clFlipCardRightTip";
      ConstraintLayout clFlipCardRightTip = rootView.findViewById(id);
      if (clFlipCardRightTip == null) {
        break missingId;
      }

      id = R.id.ivLeftHand;
      missingId = "ivLeftHand";
      ImageView ivLeftHand = rootView.findViewById(id);
      if (ivLeftHand == null) {
        break missingId;
      }

      id = R.id.ivRightHand;
      missingId = "ivRightHand";
      ImageView ivRightHand = rootView.findViewById(id);
      if (ivRightHand == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View whose subtree holds all four ids can be bound.
      LiveViewGameFlipCardGuideViewBinding binding = new LiveViewGameFlipCardGuideViewBinding(rootView, clFlipCardLeftTip, clFlipCardRightTip, ivLeftHand, ivRightHand);
      MethodTracer.o(97828);
      return binding;
    }
    // Example: if both tip layouts and ivLeftHand are found but ivRightHand is not, the message is
    // "Missing required view with ID: ivRightHand".
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(97828);
    throw exception;
  }
}
