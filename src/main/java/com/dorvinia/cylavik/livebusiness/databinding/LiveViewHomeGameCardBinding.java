/*
 * Binds a game card layout to nine typed children: an effect view, a rounded enter-room container,
 * two cover images and five text views. inflate attaches the layout to a given parent and binds
 * against that parent, and bind can also be called on any view that contains these ids. Lookups
 * run in a fixed order. bind either returns a binding with every field set or throws naming the
 * first id not found.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewHomeGameCardBinding implements ViewBinding {
  /**
   * The view given to bind, kept as a plain View so no cast of the root can fail; after inflate it
   * is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView cewLivePlay;

  @NonNull
  public final RoundConstraintLayout clEnterRoomContainer;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivGameCover;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvGameTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvToSee;

  private LiveViewHomeGameCardBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView cewLivePlay,
      @NonNull RoundConstraintLayout clEnterRoomContainer, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivGameCover, @NonNull TextView tvGameStatus,
      @NonNull TextView tvGameTag, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull TextView tvToSee) {
    this.rootView = rootView;
    this.cewLivePlay = cewLivePlay;
    this.clEnterRoomContainer = clEnterRoomContainer;
    this.ivCover = ivCover;
    this.ivGameCover = ivGameCover;
    this.tvGameStatus = tvGameStatus;
    this.tvGameTag = tvGameTag;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvToSee = tvToSee;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewHomeGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22293);
    // A null parent is refused before inflation, since the @NonNull annotation alone does not stop
    // one at runtime.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(22293);
      throw exception;
    }
    // With a non-null parent this overload attaches the inflated views to it, so the lookups in
    // bind search parent, which now contains them.
    inflater.inflate(R.layout.live_view_home_game_card, parent);
    LiveViewHomeGameCardBinding binding = bind(parent);
    MethodTracer.o(22293);
    return binding;
  }

  @NonNull
  public static LiveViewHomeGameCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(22294);
    // Views are looked up in order; the id of the first missing one is reported.
    int id;
    // Leaving this block without returning means a lookup came back null; id then names that view,
    // and the code after the block turns it into the exception.
    missingId: {
      id = R.id.cewLivePlay;
      CommonEffectWalrusView cewLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (cewLivePlay == null) {
        break missingId;
      }

      id = R.id.clEnterRoomContainer;
      // Apart from a missing id, a view under clEnterRoomContainer that is not a
      // RoundConstraintLayout throws ClassCastException at this assignment, because the generic
      // result is cast to the local's type.
      RoundConstraintLayout clEnterRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEnterRoomContainer == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGameCover;
      ShapeableImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.tvGameStatus;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tvGameTag;
      TextView tvGameTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTag == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvToSee;
      TextView tvToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvToSee == null) {
        break missingId;
      }

      LiveViewHomeGameCardBinding binding = new LiveViewHomeGameCardBinding(rootView, cewLivePlay,
          clEnterRoomContainer, ivCover, ivGameCover, tvGameStatus, tvGameTag, tvName, tvTag,
          tvToSee);
      MethodTracer.o(22294);
      return binding;
    }
    // Example: with the first eight views present and tvToSee absent, id is R.id.tvToSee here, and
    // the message reads Missing required view with ID: followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22294);
    throw exception;
  }
}
