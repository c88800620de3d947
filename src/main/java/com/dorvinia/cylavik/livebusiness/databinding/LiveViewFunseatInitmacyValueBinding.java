/*
 * Binds the funseat intimacy value layout, whose root is a ConstraintLayout, exposing a relation
 * effect view and an avatar image. inflate() creates the layout detached, optionally adds it to
 * parent, and hands the new root to bind(). bind() finds both children or throws, naming the
 * missing id.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewFunseatInitmacyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEffectWalrusView cewRelationEffect;

  @NonNull
  public final ImageView ivIntimacyAvatar;

  private LiveViewFunseatInitmacyValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEffectWalrusView cewRelationEffect, @NonNull ImageView ivIntimacyAvatar) {
    this.rootView = rootView;
    this.cewRelationEffect = cewRelationEffect;
    this.ivIntimacyAvatar = ivIntimacyAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewFunseatInitmacyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(22230);
    // Passing parent with attachToRoot false lets the inflater use parent's layout params for the
    // root without attaching it, so parent may be null here.
    View root = inflater.inflate(R.layout.live_view_funseat_initmacy_value, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any addView, so if a lookup fails the exception is thrown with the root
    // already attached to parent.
    LiveViewFunseatInitmacyValueBinding binding = bind(root);
    MethodTracer.o(22230);
    return binding;
  }

  @NonNull
  public static LiveViewFunseatInitmacyValueBinding bind(@NonNull View rootView) {
    MethodTracer.i(22231);
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.cewRelationEffect;
      CommonEffectWalrusView cewRelationEffect = ViewBindings.findChildViewById(rootView, id);
      if (cewRelationEffect == null) {
        break missingId;
      }

      id = R.id.ivIntimacyAvatar;
      ImageView ivIntimacyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyAvatar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with
      // ClassCastException, and only after both children were found.
      LiveViewFunseatInitmacyValueBinding binding = new LiveViewFunseatInitmacyValueBinding((ConstraintLayout) rootView, cewRelationEffect,
          ivIntimacyAvatar);
      MethodTracer.o(22231);
      return binding;
    }
    // Reached only through a break, so id is the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22231);
    throw e;
  }
}
