/*
 * Binds the music layout, exposing its ConstraintLayout root and five children found by id.
 * inflate creates the layout detached, adds it to parent only when asked, then calls bind. bind
 * casts the root and looks up the children in a fixed order, throwing a NullPointerException that
 * names the first missing id. musicLayout and the root are the same object, so changes through
 * either reference affect the same view.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;

public final class TrendItemViewImmersiveMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same reference as rootView, exposed publicly; it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final AppCompatImageView ivMusicBg;

  @NonNull
  public final AppCompatImageView ivMusicBgBlurCover;

  @NonNull
  public final ShapeableImageView ivMusicCover;

  @NonNull
  public final ShapeableImageView ivMusicStyleBg;

  @NonNull
  public final AppCompatTextView tvMusicStyle;

  private TrendItemViewImmersiveMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout musicLayout, @NonNull AppCompatImageView ivMusicBg,
      @NonNull AppCompatImageView ivMusicBgBlurCover, @NonNull ShapeableImageView ivMusicCover,
      @NonNull ShapeableImageView ivMusicStyleBg, @NonNull AppCompatTextView tvMusicStyle) {
    this.rootView = rootView;
    this.musicLayout = musicLayout;
    this.ivMusicBg = ivMusicBg;
    this.ivMusicBgBlurCover = ivMusicBgBlurCover;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicStyleBg = ivMusicStyleBg;
    this.tvMusicStyle = tvMusicStyle;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(39740);
    // Delegates to getRootView, so callers of getRoot receive the same ConstraintLayout as
    // musicLayout.
    ConstraintLayout constraintLayout = getRootView();
    MethodTracer.o(39740);
    return constraintLayout;
  }

  @NonNull
  public static TrendItemViewImmersiveMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39738);
    // The layout is inflated against parent for layout parameters but not attached. Attaching
    // happens on the next line only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.trend_item_view_immersive_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TrendItemViewImmersiveMusicBinding bind = bind(root);
    MethodTracer.o(39738);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersiveMusicBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first one that is missing.
    MethodTracer.i(39739);
    // Holds the id being searched, so after a break the error path below can name the missing
    // view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout musicLayout = (ConstraintLayout) rootView;

      // If ivMusicBg and tvMusicStyle are both absent, only ivMusicBg is reported, because the
      // later lookups never run.
      id = R.id.ivMusicBg;
      AppCompatImageView ivMusicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicBg == null) {
        break missingId;
      }

      id = R.id.ivMusicBgBlurCover;
      AppCompatImageView ivMusicBgBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicBgBlurCover == null) {
        break missingId;
      }

      id = R.id.ivMusicCover;
      ShapeableImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.ivMusicStyleBg;
      ShapeableImageView ivMusicStyleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicStyleBg == null) {
        break missingId;
      }

      id = R.id.tvMusicStyle;
      AppCompatTextView tvMusicStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicStyle == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so it and musicLayout end up as the same
      // reference.
      TrendItemViewImmersiveMusicBinding binding = new TrendItemViewImmersiveMusicBinding((ConstraintLayout) rootView,
          musicLayout, ivMusicBg, ivMusicBgBlurCover, ivMusicCover, ivMusicStyleBg, tvMusicStyle);
      MethodTracer.o(39739);
      return binding;
    }
    // Reached only by a break. The id left by the failed lookup is expanded to its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39739);
    throw nullPointerException;
  }

public ConstraintLayout getRootView() {
    return rootView;
  }
}
