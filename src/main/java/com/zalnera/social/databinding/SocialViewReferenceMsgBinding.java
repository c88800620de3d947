/*
 * Binds the reference-message layout's image and username text to typed fields. inflate adds the
 * layout's views straight into the given parent and then calls bind on that parent, so the parent
 * becomes the binding's root. bind looks up each required child by id in a fixed order. It either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;

public final class SocialViewReferenceMsgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivReferenceImg;

  @NonNull
  public final AppCompatTextView tvReferenceUsername;

  private SocialViewReferenceMsgBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivReferenceImg, @NonNull AppCompatTextView tvReferenceUsername) {
    this.rootView = rootView;
    this.ivReferenceImg = ivReferenceImg;
    this.tvReferenceUsername = tvReferenceUsername;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialViewReferenceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27655);
    // The parameter is marked non-null, but this explicit check still turns a null parent into a
    // NullPointerException with the message "parent" before any inflation happens.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(27655);
      throw e;
    }
    // The two-argument inflate adds the inflated views to parent and does not hand back a separate
    // root, so bind searches parent itself.
    inflater.inflate(R.layout.social_view_reference_msg, parent);
    SocialViewReferenceMsgBinding binding = bind(parent);
    MethodTracer.o(27655);
    return binding;
  }

  @NonNull
  public static SocialViewReferenceMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27656);
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first view that was
    // not found.
    missingId: {
      id = R.id.ivReferenceImg;
      ShapeableImageView ivReferenceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceImg == null) {
        break missingId;
      }

      id = R.id.tvReferenceUsername;
      AppCompatTextView tvReferenceUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceUsername == null) {
        break missingId;
      }

      SocialViewReferenceMsgBinding socialViewReferenceMsgBinding = new SocialViewReferenceMsgBinding(
          rootView, ivReferenceImg, tvReferenceUsername);
      MethodTracer.o(27656);
      return socialViewReferenceMsgBinding;
    }
    // Reached only through a break. For example, if the image is found but tvReferenceUsername is
    // not, id is R.id.tvReferenceUsername and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27656);
    throw e;
  }
}
