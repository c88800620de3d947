/*
 * Holds typed references to the children of the immersive trend item layout, so callers can reach
 * them without repeated lookups. An instance comes from either inflate or bind. inflate adds the
 * layout's views straight into the given parent and then binds that parent. bind takes an existing
 * view tree, finds thirty required children by id and passes them to the private constructor. An
 * instance exists only when every lookup succeeded, so every public field is non-null and never
 * reassigned; a missing child aborts with a NullPointerException naming its resource id.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.trend.R;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class TrendItemViewImmersiveBinding implements ViewBinding {
  /**
   * Root of the bound tree. When the binding is built through inflate, this is the caller's parent
   * rather than a view from the layout, because the layout's views are added directly into that
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PPIconFontTextView btnAt;

  @NonNull
  public final PPIconFontTextView btnEmoji;

  @NonNull
  public final PPButton btnFollow;

  @NonNull
  public final PPIconFontTextView btnPic;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final RoundConstraintLayout clFakeEditTextLayout;

  @NonNull
  public final RoundConstraintLayout clLiveStatus;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayoutCompat durationLayout;

  @NonNull
  public final CommonEffectWalrusView effectViewDoubleClickLike;

  @NonNull
  public final CommonEffectWalrusView effectViewLike;

  @NonNull
  public final FrameLayout indicatorContainer;

  @NonNull
  public final Guideline indicatorGuideLine;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLikeIcon;

  @NonNull
  public final AppCompatImageView ivPlayState;

  @NonNull
  public final FrameLayout mediaNameContainer;

  @NonNull
  public final Guideline musicNameEndGuideLine;

  @NonNull
  public final AppCompatTextView tvAllHint;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCurrentDuration;

  @NonNull
  public final AppCompatTextView tvFakeEditText;

  @NonNull
  public final AppCompatTextView tvLikeCount;

  @NonNull
  public final AppCompatTextView tvLiveStatus;

  @NonNull
  public final AppCompatTextView tvTopicContent;

  @NonNull
  public final AppCompatTextView tvTotalDuration;

  @NonNull
  public final DynamicGradientTextView tvUsername;

  @NonNull
  public final View viewInfoGradientCover;

  @NonNull
  public final WalrusAnimView waLiveStatus;

  @NonNull
  public final WalrusAnimView walrusAnimAvatar;

  /**
   * Private, so only bind creates instances, which means every argument came from a successful
   * lookup. It only stores the references, in parameter order, and does no checks of its own.
   */
  private TrendItemViewImmersiveBinding(@NonNull View rootView,
      @NonNull PPIconFontTextView btnAt, @NonNull PPIconFontTextView btnEmoji,
      @NonNull PPButton btnFollow, @NonNull PPIconFontTextView btnPic,
      @NonNull AppCompatTextView btnShare, @NonNull RoundConstraintLayout clFakeEditTextLayout,
      @NonNull RoundConstraintLayout clLiveStatus, @NonNull FrameLayout contentContainer,
      @NonNull LinearLayoutCompat durationLayout,
      @NonNull CommonEffectWalrusView effectViewDoubleClickLike,
      @NonNull CommonEffectWalrusView effectViewLike, @NonNull FrameLayout indicatorContainer,
      @NonNull Guideline indicatorGuideLine, @NonNull ShapeableImageView ivAvatar,
      @NonNull AppCompatImageView ivLikeIcon, @NonNull AppCompatImageView ivPlayState,
      @NonNull FrameLayout mediaNameContainer, @NonNull Guideline musicNameEndGuideLine,
      @NonNull AppCompatTextView tvAllHint, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvCurrentDuration, @NonNull AppCompatTextView tvFakeEditText,
      @NonNull AppCompatTextView tvLikeCount, @NonNull AppCompatTextView tvLiveStatus,
      @NonNull AppCompatTextView tvTopicContent, @NonNull AppCompatTextView tvTotalDuration,
      @NonNull DynamicGradientTextView tvUsername, @NonNull View viewInfoGradientCover,
      @NonNull WalrusAnimView waLiveStatus, @NonNull WalrusAnimView walrusAnimAvatar) {
    this.rootView = rootView;
    this.btnAt = btnAt;
    this.btnEmoji = btnEmoji;
    this.btnFollow = btnFollow;
    this.btnPic = btnPic;
    this.btnShare = btnShare;
    this.clFakeEditTextLayout = clFakeEditTextLayout;
    this.clLiveStatus = clLiveStatus;
    this.contentContainer = contentContainer;
    this.durationLayout = durationLayout;
    this.effectViewDoubleClickLike = effectViewDoubleClickLike;
    this.effectViewLike = effectViewLike;
    this.indicatorContainer = indicatorContainer;
    this.indicatorGuideLine = indicatorGuideLine;
    this.ivAvatar = ivAvatar;
    this.ivLikeIcon = ivLikeIcon;
    this.ivPlayState = ivPlayState;
    this.mediaNameContainer = mediaNameContainer;
    this.musicNameEndGuideLine = musicNameEndGuideLine;
    this.tvAllHint = tvAllHint;
    this.tvCommentCount = tvCommentCount;
    this.tvCurrentDuration = tvCurrentDuration;
    this.tvFakeEditText = tvFakeEditText;
    this.tvLikeCount = tvLikeCount;
    this.tvLiveStatus = tvLiveStatus;
    this.tvTopicContent = tvTopicContent;
    this.tvTotalDuration = tvTotalDuration;
    this.tvUsername = tvUsername;
    this.viewInfoGradientCover = viewInfoGradientCover;
    this.waLiveStatus = waLiveStatus;
    this.walrusAnimAvatar = walrusAnimAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged. For a binding made by inflate this is the parent
    // ViewGroup that was passed in.
    return rootView;
  }

  /**
   * Unlike the three-argument inflate methods of the neighbouring bindings, parent is required
   * here and there is no attach flag, because the layout's views always go straight into parent.
   */
  @NonNull
  public static TrendItemViewImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(39731);
    // @NonNull is only an annotation and does not stop a null at run time. This check fails fast
    // with a message naming the parameter, before any inflation work is done.
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      // MethodTracer.o is called with the same number as the opening MethodTracer.i before the
      // throw, so this exit is paired like the normal return.
      MethodTracer.o(39731);
      throw nullPointerException;
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to a non-null parent, so
    // its return value is not needed and the lookups run against parent itself. Calling this again
    // on the same parent adds a second set of views, and the lookups then resolve to the first
    // match in child order.
    inflater.inflate(R.layout.trend_item_view_immersive, parent);
    TrendItemViewImmersiveBinding bind = bind(parent);
    MethodTracer.o(39731);
    return bind;
  }

  @NonNull
  public static TrendItemViewImmersiveBinding bind(@NonNull View rootView) {
    // Look up each required child; leave the block at the first one that is missing.
    MethodTracer.i(39732);
    // Declared outside the labelled block so the code after the block can read it. Before each
    // lookup it is set to the id about to be searched, so after a break it still names the view
    // that was missing.
    int id;
    // The labelled block gives a single failure exit. Any break skips the constructor call and
    // lands on the error path, while the success path leaves the method by returning from inside
    // the block.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // btnAt and tvUsername are both absent, the message names btnAt and tvUsername is never
      // searched.
      id = R.id.btnAt;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // generic result is cast at this assignment, so a view of the wrong class fails with
      // ClassCastException instead of taking the missing-view path.
      PPIconFontTextView btnAt = ViewBindings.findChildViewById(rootView, id);
      if (btnAt == null) {
        break missingId;
      }

      id = R.id.btnEmoji;
      PPIconFontTextView btnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoji == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      PPButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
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

      id = R.id.clLiveStatus;
      RoundConstraintLayout clLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (clLiveStatus == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.indicatorContainer;
      FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.indicatorGuideLine;
      Guideline indicatorGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGuideLine == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      AppCompatImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayState;
      AppCompatImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
        break missingId;
      }

      id = R.id.mediaNameContainer;
      FrameLayout mediaNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaNameContainer == null) {
        break missingId;
      }

      id = R.id.musicNameEndGuideLine;
      Guideline musicNameEndGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (musicNameEndGuideLine == null) {
        break missingId;
      }

      id = R.id.tvAllHint;
      AppCompatTextView tvAllHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAllHint == null) {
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

      id = R.id.tvLiveStatus;
      AppCompatTextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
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

      id = R.id.tvUsername;
      DynamicGradientTextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewInfoGradientCover;
      // Typed as plain View, so a view of any class with this id satisfies the lookup; it fails
      // only when the id is absent.
      View viewInfoGradientCover = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoGradientCover == null) {
        break missingId;
      }

      id = R.id.waLiveStatus;
      WalrusAnimView waLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (waLiveStatus == null) {
        break missingId;
      }

      id = R.id.walrusAnimAvatar;
      // Last check. Reaching the constructor below means all thirty lookups returned non-null
      // views.
      WalrusAnimView walrusAnimAvatar = ViewBindings.findChildViewById(rootView, id);
      if (walrusAnimAvatar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share a type (there are nine AppCompatTextView parameters, for example), so a swap would
      // still compile but would wire the wrong view to a field.
      TrendItemViewImmersiveBinding binding = new TrendItemViewImmersiveBinding(rootView, btnAt,
          btnEmoji, btnFollow, btnPic, btnShare, clFakeEditTextLayout, clLiveStatus, contentContainer,
          durationLayout, effectViewDoubleClickLike, effectViewLike, indicatorContainer,
          indicatorGuideLine, ivAvatar, ivLikeIcon, ivPlayState, mediaNameContainer,
          musicNameEndGuideLine, tvAllHint, tvCommentCount, tvCurrentDuration, tvFakeEditText,
          tvLikeCount, tvLiveStatus, tvTopicContent, tvTotalDuration, tvUsername,
          viewInfoGradientCover, waLiveStatus, walrusAnimAvatar);
      MethodTracer.o(39732);
      return binding;
    }
    // Reached only through a break, with id still holding the missing view's id. getResourceName
    // expands it to the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block. When thrown from inside inflate,
    // the layout's views have already been added to parent and stay there.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(39732);
    throw nullPointerException;
  }
}
