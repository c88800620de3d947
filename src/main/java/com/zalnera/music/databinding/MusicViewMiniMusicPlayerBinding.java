/*
 * Binds six child views to typed fields: two ShapeTextViews, a ShapeableImageView, two
 * AppCompatTextViews and a CommonMarqueeTextView. inflate adds the layout's views straight into a
 * required parent and then runs bind on that parent, so the parent itself becomes the binding's
 * root. bind looks each id up in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.zalnera.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonMarqueeTextView;
import com.zalnera.music.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class MusicViewMiniMusicPlayerBinding implements ViewBinding {
  /**
   * Stored as a plain View with no cast, so bind accepts any root type; after inflate it is the
   * parent passed there.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeTextView btnNext;

  @NonNull
  public final ShapeTextView btnPlayState;

  @NonNull
  public final ShapeableImageView ivMusicCover;

  @NonNull
  public final AppCompatTextView tvMusicDuration;

  @NonNull
  public final CommonMarqueeTextView tvMusicName;

  @NonNull
  public final AppCompatTextView tvMusicTotalDuration;

  private MusicViewMiniMusicPlayerBinding(@NonNull View rootView, @NonNull ShapeTextView btnNext,
      @NonNull ShapeTextView btnPlayState, @NonNull ShapeableImageView ivMusicCover,
      @NonNull AppCompatTextView tvMusicDuration, @NonNull CommonMarqueeTextView tvMusicName,
      @NonNull AppCompatTextView tvMusicTotalDuration) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPlayState = btnPlayState;
    this.ivMusicCover = ivMusicCover;
    this.tvMusicDuration = tvMusicDuration;
    this.tvMusicName = tvMusicName;
    this.tvMusicTotalDuration = tvMusicTotalDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicViewMiniMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    MethodTracer.i(43172);
    // parent is marked Nullable but must be present, because the layout is inflated into it and it
    // is then used as the root. A null parent is therefore rejected up front with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(43172);
      throw e;
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent;
    // the returned view is not kept.
    inflater.inflate(R.layout.music_view_mini_music_player, parent);
    // Binding parent rather than a separate inflated root means the lookups search everything
    // parent now holds, which can include views it held before this call.
    MusicViewMiniMusicPlayerBinding binding = bind(parent);
    MethodTracer.o(43172);
    return binding;
  }

  @NonNull
  public static MusicViewMiniMusicPlayerBinding bind(@NonNull View rootView) {
    MethodTracer.i(43173);
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view. For
    // example, a missing tvMusicName leaves id at R.id.tvMusicName, and tvMusicTotalDuration is
    // never looked up.
    missingId: {
      id = R.id.btnNext;
      ShapeTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayState;
      ShapeTextView btnPlayState = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayState == null) {
        break missingId;
      }

      id = R.id.ivMusicCover;
      ShapeableImageView ivMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicCover == null) {
        break missingId;
      }

      id = R.id.tvMusicDuration;
      AppCompatTextView tvMusicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicDuration == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      CommonMarqueeTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvMusicTotalDuration;
      AppCompatTextView tvMusicTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTotalDuration == null) {
        break missingId;
      }

      MusicViewMiniMusicPlayerBinding result = new MusicViewMiniMusicPlayerBinding(rootView, btnNext,
          btnPlayState, ivMusicCover, tvMusicDuration, tvMusicName, tvMusicTotalDuration);
      MethodTracer.o(43173);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(43173);
    throw e;
  }
}
