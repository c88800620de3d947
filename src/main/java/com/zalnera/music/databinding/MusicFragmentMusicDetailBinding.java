/*
 * Holds the views of the music detail layout: a ConstraintLayout root with icon-font buttons,
 * several image views, two CommonEffectWalrusView instances, a MediaSeekBar, and a set of text
 * views. Callers reach bind either directly with an already inflated view or through inflate,
 * which first builds the tree from R.layout.music_fragment_music_detail. bind resolves 28 children
 * by id in field order and takes the root itself as layout. It builds the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first missing id. Each
 * method brackets its work with MethodTracer.i and MethodTracer.o under a number of its own.
 */
package com.zalnera.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.common.widget.MediaSeekBar;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.music.R;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class MusicFragmentMusicDetailBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and layout refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PPIconFontTextView btnAt;

  @NonNull
  public final PPIconFontTextView btnBack;

  @NonNull
  public final PPIconFontTextView btnEmoji;

  @NonNull
  public final PPIconFontTextView btnMore;

  @NonNull
  public final PPIconFontTextView btnPic;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final RoundConstraintLayout clFakeEditTextLayout;

  @NonNull
  public final LinearLayoutCompat durationLayout;

  @NonNull
  public final CommonEffectWalrusView effectViewDoubleClickLike;

  @NonNull
  public final CommonEffectWalrusView effectViewLike;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBgCover;

  @NonNull
  public final AppCompatImageView ivLikeIcon;

  @NonNull
  public final ShapeableImageView ivMusicCover;

  @NonNull
  public final ShapeableImageView ivMusicStyleBg;

  /**
   * Not a child found by id but the root view itself cast to ConstraintLayout, so it is the same
   * instance as rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline musicNameEndGuideLine;

  @NonNull
  public final MediaSeekBar seekBar;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCurrentDuration;

  @NonNull
  public final AppCompatTextView tvFakeEditText;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final ShapeTvTextView tvMusicName;

  @NonNull
  public final AppCompatTextView tvMusicStyle;

  @NonNull
  public final PPIconFontTextView tvPlayState;

  @NonNull
  public final AppCompatTextView tvTopicContent;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  @NonNull
  public final DynamicGradientTextView tvUsername;

  /**
   * Private, so instances come only from bind. bind passes the root as rootView and again as
   * layout, with the looked-up children in declaration order around it.
   */
  private MusicFragmentMusicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull PPIconFontTextView btnAt, @NonNull PPIconFontTextView btnBack,
      @NonNull PPIconFontTextView btnEmoji, @NonNull PPIconFontTextView btnMore,
      @NonNull PPIconFontTextView btnPic, @NonNull AppCompatTextView btnShare,
      @NonNull RoundConstraintLayout clFakeEditTextLayout,
      @NonNull LinearLayoutCompat durationLayout,
      @NonNull CommonEffectWalrusView effectViewDoubleClickLike,
      @NonNull CommonEffectWalrusView effectViewLike, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBgCover,
      @NonNull AppCompatImageView ivLikeIcon, @NonNull ShapeableImageView ivMusicCover,
      @NonNull ShapeableImageView ivMusicStyleBg, @NonNull ConstraintLayout layout,
      @NonNull Guideline musicNameEndGuideLine, @NonNull MediaSeekBar seekBar,
      @NonNull AppCompatTextView tvCommentCount, @NonNull AppCompatTextView tvCurrentDuration,
      @NonNull AppCompatTextView tvFakeEditText, @NonNull AppCompatTextView tvLikeCount,
      @NonNull ShapeTvTextView tvMusicName, @NonNull AppCompatTextView tvMusicStyle,
      @NonNull PPIconFontTextView tvPlayState, @NonNull AppCompatTextView tvTopicContent,
      @NonNull AppCompatTextView tvTotalDuration, @NonNull DynamicGradientTextView tvUsername) {
    this.rootView = rootView;
    this.btnAt = btnAt;
    this.btnBack = btnBack;
    this.btnEmoji = btnEmoji;
    this.btnMore = btnMore;
    this.btnPic = btnPic;
    this.btnShare = btnShare;
    this.clFakeEditTextLayout = clFakeEditTextLayout;
    this.durationLayout = durationLayout;
    this.effectViewDoubleClickLike = effectViewDoubleClickLike;
    this.effectViewLike = effectViewLike;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBgCover = ivBgCover;
    this.ivLikeIcon = ivLikeIcon;
    this.ivMusicCover = ivMusicCover;
    this.ivMusicStyleBg = ivMusicStyleBg;
    this.layout = layout;
    this.musicNameEndGuideLine = musicNameEndGuideLine;
    this.seekBar = seekBar;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvFakeEditText = tvFakeEditText;
    this.tvLikeCount = tvLikeCount;
    this.tvMusicName = tvMusicName;
    this.tvMusicStyle = tvMusicStyle;
    this.tvPlayState = tvPlayState;
    this.tvTopicContent = tvTopicContent;
    this.tvTotalDuration = tvTotalDuration;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the ConstraintLayout root, the one member ViewBinding requires, with the MethodTracer
   * pair wrapping the read.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(43131);
    ConstraintLayout view = rootView;
    MethodTracer.o(43131);
    return view;
  }

  @NonNull
  public static MusicFragmentMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(43128);
    // The root is left detached and carries no layout parameters from a parent; a caller that
    // needs them uses the three-argument form.
    MusicFragmentMusicDetailBinding binding = inflate(inflater, null, false);
    MethodTracer.o(43128);
    return binding;
  }

  @NonNull
  public static MusicFragmentMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(43129);
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the next step, so that this call returns the layout's root, which bind
    // expects, instead of the parent.
    View root = inflater.inflate(R.layout.music_fragment_music_detail, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    MusicFragmentMusicDetailBinding binding = bind(root);
    MethodTracer.o(43129);
    return binding;
  }

  /**
   * Works on any view whose subtree contains these ids under a ConstraintLayout root, so it serves
   * both inflate and callers holding a view inflated elsewhere.
   */
  @NonNull
  public static MusicFragmentMusicDetailBinding bind(@NonNull View rootView) {
    MethodTracer.i(43130);
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup. When a null result breaks out of the block, id
    // therefore names exactly the missing view, and the later lookups are skipped.
    missingId: {
      // ViewBindings.findChildViewById searches through the root's children and never matches
      // rootView itself, which is why the root is handled separately as layout.
      id = R.id.btnAt;
      PPIconFontTextView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btnBack;
      PPIconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      PPIconFontTextView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnMore;
      PPIconFontTextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnPic;
      PPIconFontTextView btnPic = ViewBindings.findChildViewById(rootView, id);
      if (btnPic == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.clFakeEditTextLayout;
      RoundConstraintLayout clFakeEditTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (clFakeEditTextLayout == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      LinearLayoutCompat durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.effectViewDoubleClickLike;
      CommonEffectWalrusView effectViewDoubleClickLike = ViewBindings.findChildViewById(rootView, id);
      if (effectViewDoubleClickLike == null) {
        break missingId;
      }

      id = R.id.effectViewLike;
      CommonEffectWalrusView effectViewLike = ViewBindings.findChildViewById(rootView, id);
      if (effectViewLike == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgCover;
      AppCompatImageView ivBgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBgCover == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      AppCompatImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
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

      // The root cannot be found by id because the search covers only its descendants, so it is
      // cast directly. The cast throws ClassCastException for a non-ConstraintLayout root, but
      // only after the 16 lookups above succeed; an earlier missing view breaks out first.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.musicNameEndGuideLine;
      Guideline musicNameEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (musicNameEndGuideLine == null) {
        break missingId;
      }

      id = R.id.seekBar;
      MediaSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCurrentDuration;
      AppCompatTextView tvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tvFakeEditText;
      AppCompatTextView tvFakeEditText = ViewBindings.findChildViewById(rootView, id);
      if (tvFakeEditText == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      AppCompatTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMusicName;
      ShapeTvTextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tvMusicStyle;
      AppCompatTextView tvMusicStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicStyle == null) {
        break missingId;
      }

      id = R.id.tvPlayState;
      PPIconFontTextView tvPlayState = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayState == null) {
        break missingId;
      }

      id = R.id.tvTopicContent;
      AppCompatTextView tvTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicContent == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      AppCompatTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 28 children were found.
      id = R.id.tvUsername;
      DynamicGradientTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as layout.
      MusicFragmentMusicDetailBinding binding = new MusicFragmentMusicDetailBinding(
          (ConstraintLayout) rootView, btnAt, btnBack, btnEmoji, btnMore, btnPic, btnShare,
          clFakeEditTextLayout, durationLayout, effectViewDoubleClickLike, effectViewLike, ivAvatar,
          ivBg, ivBgCover, ivLikeIcon, ivMusicCover, ivMusicStyleBg, layout, musicNameEndGuideLine,
          seekBar, tvCommentCount, tvCurrentDuration, tvFakeEditText, tvLikeCount, tvMusicName,
          tvMusicStyle, tvPlayState, tvTopicContent, tvTotalDuration, tvUsername);
      MethodTracer.o(43130);
      return binding;
    }
    // Runs only after a break. For example, with every view present except tvLikeCount, the 21
    // lookups before it succeed and id is R.id.tvLikeCount. The message then ends with the
    // package:type/entry name that getResourceName returns for that id.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // MethodTracer.o is called before the throw so the exit is paired with the entry call even on
    // failure.
    MethodTracer.o(43130);
    throw e;
  }
}
