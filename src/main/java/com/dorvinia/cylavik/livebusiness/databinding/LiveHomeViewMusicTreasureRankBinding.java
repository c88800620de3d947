/*
 * Binds five child views from the live_home_view_music_treasure_rank layout: a PPIconFontTextView,
 * two ShapeableImageViews and two TextViews. inflate needs a parent, inflates the layout into it,
 * and binds against that parent, so the parent becomes the binding's root. bind takes any View,
 * looks the children up by id in a fixed order, and throws a NullPointerException naming the first
 * one missing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Only silences IDE spell-check inspection for this class; it has no effect at run time.
 */
@SuppressWarnings("SpellCheckingInspection")
public final class LiveHomeViewMusicTreasureRankBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate, this is the caller's parent, not a view created from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView btnPlayState;

  @NonNull
  public final ShapeableImageView ivHeader;

  @NonNull
  public final ShapeableImageView ivRankBorder;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvMusicName;

  private LiveHomeViewMusicTreasureRankBinding(
      @NonNull View rootView, @NonNull PPIconFontTextView btnPlayState,
      @NonNull ShapeableImageView ivHeader, @NonNull ShapeableImageView ivRankBorder,
      @NonNull TextView tvAnchorName, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.btnPlayState = btnPlayState;
    this.ivHeader = ivHeader;
    this.ivRankBorder = ivRankBorder;
    this.tvAnchorName = tvAnchorName;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the field directly, without the MethodTracer calls used by inflate and bind.
    return rootView;
  }

  @NonNull
  public static LiveHomeViewMusicTreasureRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(21808);
    // parent is required: a null value throws a NullPointerException with message parent before
    // inflation.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      MethodTracer.o(21808);
      throw exception;
    }
    // Inflating into a non-null parent without an attach flag adds the layout's views to parent,
    // which is why bind is called on parent next.
    inflater.inflate(R.layout.live_home_view_music_treasure_rank, parent);
      LiveHomeViewMusicTreasureRankBinding viewBinding =  bind(parent);
      MethodTracer.o(21808);
      return viewBinding;
  }

  @NonNull
  public static LiveHomeViewMusicTreasureRankBinding bind(@NonNull View rootView) {
    MethodTracer.i(21809);
    // Set before each lookup, so after a break it identifies the child that was not found.
    int id;
    missingId: {
      id = R.id.btnPlayState;
      PPIconFontTextView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivRankBorder;
      ShapeableImageView ivRankBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBorder == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

        // rootView is kept uncast, so a root of any View type is accepted.
        LiveHomeViewMusicTreasureRankBinding viewBinding =  new LiveHomeViewMusicTreasureRankBinding(rootView, btnPlayState, ivHeader,
          ivRankBorder, tvAnchorName, tvMusicName);
        MethodTracer.o(21809);
        return viewBinding;
    }
    // With tvAnchorName missing, for example, the first three lookups succeed, id equals
    // R.id.tvAnchorName, and the message ends in id/tvAnchorName.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
      MethodTracer.o(21809);
      throw exception;
  }
}
