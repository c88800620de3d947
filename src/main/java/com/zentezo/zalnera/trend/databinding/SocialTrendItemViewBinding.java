/*
 * Gives typed, final references to the child views of the social_trend_item_view layout, so
 * callers reach them without their own id lookups. inflate builds the tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind resolves each child
 * by id in a fixed order and then calls the private constructor, which only copies its arguments
 * into fields. Binding is all-or-nothing: the first id not found ends bind with a
 * NullPointerException naming it, and no partly filled binding is returned. The root must be a
 * ConstraintLayout, and it is stored twice, as the private rootView and the public clTrendRoot.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.PressLinearLayout;
import com.zentezo.zalnera.trend.ui.view.TrendShareActivitiesView;
import com.zentezo.walrus.widget.WalrusAnimView;
import com.zalnera.common.views.AvatarFrameView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;
import com.dorvinia.cylavik.commonbusiness.base.views.UserIconHollowImageView;

public final class SocialTrendItemViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id afvAvatarFrame. Where a field name differs from its id, the pairing exists
   * only in bind, so renaming an id in the layout means editing the matching lookup there.
   */
  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final CommonEffectWalrusView cewLiveStateRing;

  /**
   * Typed as WalrusAnimView, while cewLiveStateRing and effectViewLike use CommonEffectWalrusView.
   * The layout must use the matching class for each id.
   */
  @NonNull
  public final WalrusAnimView cewTrendLiveState;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clTrendLike;

  @NonNull
  public final ConstraintLayout clTrendLiveState;

  /**
   * A public handle on the root, since rootView is private. bind fills it by casting the root,
   * because ViewBindings.findChildViewById searches only the root's descendants and would not
   * return the root itself.
   */
  @NonNull
  public final ConstraintLayout clTrendRoot;

  @NonNull
  public final CommonEffectWalrusView effectViewLike;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final PPIconFontTextView iconLocation;

  /**
   * Bound from ivAvatarFrameMask.
   */
  @NonNull
  public final AppCompatImageView avatarFrameMask;

  /**
   * Bound from ivSVGALiveStateMask.
   */
  @NonNull
  public final AppCompatImageView liveStateMask;

  /**
   * Bound from ivSVGALiveStateRingMask.
   */
  @NonNull
  public final AppCompatImageView liveStateRingMask;

  @NonNull
  public final UserIconHollowImageView ivSocialTrendUserCover;

  @NonNull
  public final AppCompatImageView ivTrendLike;

  /**
   * llBrowseCount, llSocialTrendComment and llSocialTrendForward are found as LinearLayout, so
   * each of their ids must sit on a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llBrowseCount;

  @NonNull
  public final LinearLayout llSocialTrendComment;

  @NonNull
  public final LinearLayout llSocialTrendForward;

  @NonNull
  public final LinearLayout llSocialTrendTypeContent;

  /**
   * Requires a PressLinearLayout under the id llTrendChat, not just any LinearLayout.
   */
  @NonNull
  public final PressLinearLayout llTrendChat;

  /**
   * Bound from llTrendContentContainer and typed as the AppCompat LinearLayoutCompat, unlike
   * llBrowseCount and the other plain LinearLayout fields.
   */
  @NonNull
  public final LinearLayoutCompat contentContainer;

  /**
   * Declared as plain View, so any view class carrying the onlineStatusView id satisfies bind, and
   * no type mismatch can fail this lookup.
   */
  @NonNull
  public final View onlineStatusView;

  @NonNull
  public final RoundConstraintLayout rclTopicTag;

  /**
   * The layout must use TrendShareActivitiesView for this id, or the lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TrendShareActivitiesView shareActivitiesView;

  @NonNull
  public final AppCompatImageView trendJumpTag;

  /**
   * Bound from tvBrowseCount. commentCountText, forwardCountText and likeCountText likewise come
   * from tvCommentCount, tvForwardCount and tvLikeCount.
   */
  @NonNull
  public final TextView browseCountText;

  @NonNull
  public final TextView commentCountText;

  @NonNull
  public final TextView forwardCountText;

  @NonNull
  public final ShapeTvTextView tvIsTop;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ShapeTvTextView tvOfficialIcon;

  @NonNull
  public final PPIconFontTextView tvSocialTrendGender;

  @NonNull
  public final TextView tvSocialTrendLocation;

  /**
   * Bound from tvSocialTrendPublishTime.
   */
  @NonNull
  public final TextView publishTimeText;

  /**
   * Requires a DynamicGradientTextView under the id tvSocialTrendUserName.
   */
  @NonNull
  public final DynamicGradientTextView tvSocialTrendUserName;

  /**
   * Bound from tvTopic.
   */
  @NonNull
  public final AppCompatTextView topicText;

  @NonNull
  public final PPIconFontTextView tvTopicFlag;

  /**
   * Bound from tvTrendLiveState.
   */
  @NonNull
  public final TextView trendLiveStateText;

  private SocialTrendItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull CommonEffectWalrusView cewLiveStateRing,
      @NonNull WalrusAnimView cewTrendLiveState, @NonNull ConstraintLayout clBottomLayout,
      @NonNull ConstraintLayout clTrendLike, @NonNull ConstraintLayout clTrendLiveState,
      @NonNull ConstraintLayout clTrendRoot, @NonNull CommonEffectWalrusView effectViewLike,
      @NonNull FrameLayout flAvatar, @NonNull PPIconFontTextView iconLocation,
      @NonNull AppCompatImageView avatarFrameMask, @NonNull AppCompatImageView liveStateMask,
      @NonNull AppCompatImageView liveStateRingMask,
      @NonNull UserIconHollowImageView ivSocialTrendUserCover,
      @NonNull AppCompatImageView ivTrendLike, @NonNull LinearLayout llBrowseCount,
      @NonNull LinearLayout llSocialTrendComment, @NonNull LinearLayout llSocialTrendForward,
      @NonNull LinearLayout llSocialTrendTypeContent, @NonNull PressLinearLayout llTrendChat,
      @NonNull LinearLayoutCompat contentContainer, @NonNull View onlineStatusView,
      @NonNull RoundConstraintLayout rclTopicTag,
      @NonNull TrendShareActivitiesView shareActivitiesView, @NonNull AppCompatImageView trendJumpTag,
      @NonNull TextView browseCountText, @NonNull TextView commentCountText,
      @NonNull TextView forwardCountText, @NonNull ShapeTvTextView tvIsTop,
      @NonNull TextView likeCountText, @NonNull ShapeTvTextView tvOfficialIcon,
      @NonNull PPIconFontTextView tvSocialTrendGender, @NonNull TextView tvSocialTrendLocation,
      @NonNull TextView publishTimeText,
      @NonNull DynamicGradientTextView tvSocialTrendUserName, @NonNull AppCompatTextView topicText,
      @NonNull PPIconFontTextView tvTopicFlag, @NonNull TextView trendLiveStateText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.cewLiveStateRing = cewLiveStateRing;
    this.cewTrendLiveState = cewTrendLiveState;
    this.clBottomLayout = clBottomLayout;
    this.clTrendLike = clTrendLike;
    this.clTrendLiveState = clTrendLiveState;
    this.clTrendRoot = clTrendRoot;
    this.effectViewLike = effectViewLike;
    this.flAvatar = flAvatar;
    this.iconLocation = iconLocation;
    this.avatarFrameMask = avatarFrameMask;
    this.liveStateMask = liveStateMask;
    this.liveStateRingMask = liveStateRingMask;
    this.ivSocialTrendUserCover = ivSocialTrendUserCover;
    this.ivTrendLike = ivTrendLike;
    this.llBrowseCount = llBrowseCount;
    this.llSocialTrendComment = llSocialTrendComment;
    this.llSocialTrendForward = llSocialTrendForward;
    this.llSocialTrendTypeContent = llSocialTrendTypeContent;
    this.llTrendChat = llTrendChat;
    this.contentContainer = contentContainer;
    this.onlineStatusView = onlineStatusView;
    this.rclTopicTag = rclTopicTag;
    this.shareActivitiesView = shareActivitiesView;
    this.trendJumpTag = trendJumpTag;
    this.browseCountText = browseCountText;
    this.commentCountText = commentCountText;
    this.forwardCountText = forwardCountText;
    this.tvIsTop = tvIsTop;
    this.likeCountText = likeCountText;
    this.tvOfficialIcon = tvOfficialIcon;
    this.tvSocialTrendGender = tvSocialTrendGender;
    this.tvSocialTrendLocation = tvSocialTrendLocation;
    this.publishTimeText = publishTimeText;
    this.tvSocialTrendUserName = tvSocialTrendUserName;
    this.topicText = topicText;
    this.tvTopicFlag = tvTopicFlag;
    this.trendLiveStateText = trendLiveStateText;
  }

  /**
   * Returns the ConstraintLayout passed to bind. The MethodTracer.i and MethodTracer.o calls
   * around the read share one number.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    MethodTracer.i(39636);
    ConstraintLayout temp = rootView;
    MethodTracer.o(39636);
    return temp;
  }

  @NonNull
  public static SocialTrendItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(39634);
    // The parent is given to the inflater only so it can build layout params suited to that
    // parent. With false, the call returns the layout's own root. Attaching happens in the next
    // step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.social_trend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an id is missing, the exception is thrown with the root
    // already inside parent.
    SocialTrendItemViewBinding result =bind(root);
    MethodTracer.o(39634);
    return result;
  }

  @NonNull
  public static SocialTrendItemViewBinding bind(@NonNull View rootView) {
    MethodTracer.i(39635);
    int id;
    // The labeled block gives one shared exit for every failed lookup. Each step writes id before
    // searching, so after a break id still holds the id that was not found. For example, if
    // afvAvatarFrame and cewLiveStateRing are found but cewTrendLiveState is not, id equals
    // R.id.cewTrendLiveState when control reaches the message code.
    missingId: {
      id = R.id.afvAvatarFrame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cewLiveStateRing;
      CommonEffectWalrusView cewLiveStateRing = ViewBindings.findChildViewById(rootView, id);
      if (cewLiveStateRing == null) {
        break missingId;
      }

      id = R.id.cewTrendLiveState;
      // findChildViewById is generic, so the type comes from this declaration. A view with this id
      // that is not a WalrusAnimView throws ClassCastException here instead of taking the break.
      WalrusAnimView cewTrendLiveState = ViewBindings.findChildViewById(rootView, id);
      if (cewTrendLiveState == null) {
        break missingId;
      }

      id = R.id.clBottomLayout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.clTrendLike;
      ConstraintLayout clTrendLike = ViewBindings.findChildViewById(rootView, id);
      if (clTrendLike == null) {
        break missingId;
      }

      id = R.id.clTrendLiveState;
      ConstraintLayout clTrendLiveState = ViewBindings.findChildViewById(rootView, id);
      if (clTrendLiveState == null) {
        break missingId;
      }

      // clTrendRoot is the root itself, not a child lookup, so it has no id check and always
      // equals getRoot().
      ConstraintLayout clTrendRoot = (ConstraintLayout) rootView;

      id = R.id.effectViewLike;
      CommonEffectWalrusView effectViewLike = ViewBindings.findChildViewById(rootView, id);
      if (effectViewLike == null) {
        break missingId;
      }

      id = R.id.flAvatar;
      FrameLayout flAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flAvatar == null) {
        break missingId;
      }

      id = R.id.iconLocation;
      PPIconFontTextView iconLocation = ViewBindings.findChildViewById(rootView, id);
      if (iconLocation == null) {
        break missingId;
      }

      id = R.id.ivAvatarFrameMask;
      AppCompatImageView avatarFrameMask = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameMask == null) {
        break missingId;
      }

      id = R.id.ivSVGALiveStateMask;
      AppCompatImageView liveStateMask = ViewBindings.findChildViewById(rootView, id);
      if (liveStateMask == null) {
        break missingId;
      }

      id = R.id.ivSVGALiveStateRingMask;
      AppCompatImageView liveStateRingMask = ViewBindings.findChildViewById(rootView, id);
      if (liveStateRingMask == null) {
        break missingId;
      }

      id = R.id.ivSocialTrendUserCover;
      UserIconHollowImageView ivSocialTrendUserCover = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialTrendUserCover == null) {
        break missingId;
      }

      id = R.id.ivTrendLike;
      AppCompatImageView ivTrendLike = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendLike == null) {
        break missingId;
      }

      id = R.id.llBrowseCount;
      LinearLayout llBrowseCount = ViewBindings.findChildViewById(rootView, id);
      if (llBrowseCount == null) {
        break missingId;
      }

      id = R.id.llSocialTrendComment;
      LinearLayout llSocialTrendComment = ViewBindings.findChildViewById(rootView, id);
      if (llSocialTrendComment == null) {
        break missingId;
      }

      id = R.id.llSocialTrendForward;
      LinearLayout llSocialTrendForward = ViewBindings.findChildViewById(rootView, id);
      if (llSocialTrendForward == null) {
        break missingId;
      }

      id = R.id.llSocialTrendTypeContent;
      LinearLayout llSocialTrendTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (llSocialTrendTypeContent == null) {
        break missingId;
      }

      id = R.id.llTrendChat;
      PressLinearLayout llTrendChat = ViewBindings.findChildViewById(rootView, id);
      if (llTrendChat == null) {
        break missingId;
      }

      id = R.id.llTrendContentContainer;
      LinearLayoutCompat contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.onlineStatusView;
      View onlineStatusView = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusView == null) {
        break missingId;
      }

      id = R.id.rclTopicTag;
      RoundConstraintLayout rclTopicTag = ViewBindings.findChildViewById(rootView, id);
      if (rclTopicTag == null) {
        break missingId;
      }

      id = R.id.shareActivitiesView;
      TrendShareActivitiesView shareActivitiesView = ViewBindings.findChildViewById(rootView, id);
      if (shareActivitiesView == null) {
        break missingId;
      }

      id = R.id.trendJumpTag;
      AppCompatImageView trendJumpTag = ViewBindings.findChildViewById(rootView, id);
      if (trendJumpTag == null) {
        break missingId;
      }

      id = R.id.tvBrowseCount;
      TextView browseCountText = ViewBindings.findChildViewById(rootView, id);
      if (browseCountText == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView commentCountText = ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.tvForwardCount;
      TextView forwardCountText = ViewBindings.findChildViewById(rootView, id);
      if (forwardCountText == null) {
        break missingId;
      }

      // tvIsTop and tvOfficialIcon must be ShapeTvTextView instances. A plain TextView under
      // either id fails with ClassCastException rather than the missing-view message.
      id = R.id.tvIsTop;
      ShapeTvTextView tvIsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTop == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tvOfficialIcon;
      ShapeTvTextView tvOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialIcon == null) {
        break missingId;
      }

      id = R.id.tvSocialTrendGender;
      PPIconFontTextView tvSocialTrendGender = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTrendGender == null) {
        break missingId;
      }

      id = R.id.tvSocialTrendLocation;
      TextView tvSocialTrendLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTrendLocation == null) {
        break missingId;
      }

      id = R.id.tvSocialTrendPublishTime;
      TextView publishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeText == null) {
        break missingId;
      }

      id = R.id.tvSocialTrendUserName;
      DynamicGradientTextView tvSocialTrendUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTrendUserName == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      AppCompatTextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.tvTopicFlag;
      PPIconFontTextView tvTopicFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicFlag == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor call below means every earlier check passed.
      id = R.id.tvTrendLiveState;
      TextView trendLiveStateText = ViewBindings.findChildViewById(rootView, id);
      if (trendLiveStateText == null) {
        break missingId;
      }

      // The cast root goes in both as rootView and, through clTrendRoot, as the public root field.
      // The argument order must match the parameter list exactly, since many neighbouring
      // parameters share a type and a swap would still compile.
      SocialTrendItemViewBinding result = new SocialTrendItemViewBinding((ConstraintLayout) rootView,
          avatarFrame, cewLiveStateRing, cewTrendLiveState, clBottomLayout, clTrendLike,
          clTrendLiveState, clTrendRoot, effectViewLike, flAvatar, iconLocation,
          avatarFrameMask, liveStateMask, liveStateRingMask, ivSocialTrendUserCover,
          ivTrendLike, llBrowseCount, llSocialTrendComment, llSocialTrendForward,
          llSocialTrendTypeContent, llTrendChat, contentContainer, onlineStatusView,
          rclTopicTag, shareActivitiesView, trendJumpTag, browseCountText, commentCountText,
          forwardCountText, tvIsTop, likeCountText, tvOfficialIcon, tvSocialTrendGender,
          tvSocialTrendLocation, publishTimeText, tvSocialTrendUserName, topicText,
          tvTopicFlag, trendLiveStateText);
      MethodTracer.o(39635);
      return result;
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the message ends
    // with that name. If the id has no resource, it throws NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The failure path also ends with the matching MethodTracer.o call. The throw then leaves
    // bind, and nothing here or in inflate catches it.
    MethodTracer.o(39635);
    throw e;
  }
}
