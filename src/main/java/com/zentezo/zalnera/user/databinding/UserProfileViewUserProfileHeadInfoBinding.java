/*
 * Holds typed references to the root view passed to bind and to 27 required descendants. These
 * include four ViewStubs, custom widgets from this module and a common library, and plain Android
 * and ConstraintLayout views. bind is the only factory: it looks up each descendant by ID in a
 * fixed order and builds the binding through the private constructor when all are present.
 * Otherwise it throws a NullPointerException naming the first missing ID. Unlike the other
 * bindings here, the root is kept as a plain View with no cast, and getRoot returns the field
 * directly without tracer calls.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileAudioView;
import com.zentezo.zalnera.user.profile.ui.widget.UserProfileLabelListView;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.common.widget.CommonExpandableTextView;
import com.zalnera.common.widget.CommonMedalLayout;
import com.zalnera.common.widget.DynamicGradientTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileViewUserProfileHeadInfoBinding implements ViewBinding {
  /**
   * Stored exactly as it was given to bind, with no cast, so any root type is accepted and no
   * ClassCastException can come from the root.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is final and set once in the constructor, so the binding keeps pointing at
   * the tree it was built from and must be rebuilt if that tree is replaced.
   */
  @NonNull
  public final AvatarWidgetView avatarWidgetView;

  @NonNull
  public final ConstraintLayout clRelationPendant;

  @NonNull
  public final ConstraintLayout clUserMoreInfo;

  @NonNull
  public final ConstraintLayout clUserProfileBaseInfo;

  @NonNull
  public final FrameLayout flUserAccompanyOrderSkill;

  @NonNull
  public final HorizontalScrollView hsvUserMoreInfo;

  /**
   * Holds the ViewStub object itself, not any view it later inflates; the binding has no field for
   * inflated content, and bind needs the stub to still be under the root.
   */
  @NonNull
  public final ViewStub intimacyViewStub;

  /**
   * Shares the ShapeableImageView type with ivRelationPendantTargetAvatar and sivAvatar, so only
   * the constructor argument order keeps the three apart.
   */
  @NonNull
  public final ShapeableImageView ivRelationPendantAvatar;

  @NonNull
  public final ShapeableImageView ivRelationPendantTargetAvatar;

  @NonNull
  public final UserProfileLabelListView labelListView;

  @NonNull
  public final LinearLayout llUserAgeLayout;

  @NonNull
  public final IconFontTextView mIconGenderIconView;

  @NonNull
  public final LinearLayout mIdentityContainer;

  @NonNull
  public final TextView mUserAge;

  @NonNull
  public final TextView mUserRegisterDays;

  /**
   * A ConstraintLayout Guideline, required like any other child: a layout without it makes bind
   * throw.
   */
  @NonNull
  public final Guideline nameGuideLine;

  @NonNull
  public final ShapeableImageView sivAvatar;

  @NonNull
  public final TextView tvRelationPendantRelationLevel;

  @NonNull
  public final TextView tvRelationPendantRelationName;

  /**
   * Typed as DynamicGradientTextView, so the view with this ID must be that class or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DynamicGradientTextView tvUserNickname;

  @NonNull
  public final TextView tvUserRealName;

  @NonNull
  public final CommonMedalLayout userIconsView;

  @NonNull
  public final ViewStub userIdentifyInfoViewStub;

  @NonNull
  public final ViewStub userLevelLayoutViewStub;

  @NonNull
  public final ViewStub userOnlineViewStub;

  @NonNull
  public final UserProfileAudioView userProfileAudioView;

  @NonNull
  public final CommonExpandableTextView userProfileSignature;

  /**
   * Parameter order mirrors field order. Five TextView, four ViewStub, three ShapeableImageView,
   * three ConstraintLayout and two LinearLayout parameters share types, so a swapped pair of
   * arguments in bind still compiles and binds the wrong view.
   */
  private UserProfileViewUserProfileHeadInfoBinding(@NonNull View rootView,
      @NonNull AvatarWidgetView avatarWidgetView, @NonNull ConstraintLayout clRelationPendant,
      @NonNull ConstraintLayout clUserMoreInfo, @NonNull ConstraintLayout clUserProfileBaseInfo,
      @NonNull FrameLayout flUserAccompanyOrderSkill, @NonNull HorizontalScrollView hsvUserMoreInfo,
      @NonNull ViewStub intimacyViewStub, @NonNull ShapeableImageView ivRelationPendantAvatar,
      @NonNull ShapeableImageView ivRelationPendantTargetAvatar,
      @NonNull UserProfileLabelListView labelListView, @NonNull LinearLayout llUserAgeLayout,
      @NonNull IconFontTextView mIconGenderIconView, @NonNull LinearLayout mIdentityContainer,
      @NonNull TextView mUserAge, @NonNull TextView mUserRegisterDays,
      @NonNull Guideline nameGuideLine, @NonNull ShapeableImageView sivAvatar,
      @NonNull TextView tvRelationPendantRelationLevel,
      @NonNull TextView tvRelationPendantRelationName,
      @NonNull DynamicGradientTextView tvUserNickname, @NonNull TextView tvUserRealName,
      @NonNull CommonMedalLayout userIconsView, @NonNull ViewStub userIdentifyInfoViewStub,
      @NonNull ViewStub userLevelLayoutViewStub, @NonNull ViewStub userOnlineViewStub,
      @NonNull UserProfileAudioView userProfileAudioView,
      @NonNull CommonExpandableTextView userProfileSignature) {
    this.rootView = rootView;
    this.avatarWidgetView = avatarWidgetView;
    this.clRelationPendant = clRelationPendant;
    this.clUserMoreInfo = clUserMoreInfo;
    this.clUserProfileBaseInfo = clUserProfileBaseInfo;
    this.flUserAccompanyOrderSkill = flUserAccompanyOrderSkill;
    this.hsvUserMoreInfo = hsvUserMoreInfo;
    this.intimacyViewStub = intimacyViewStub;
    this.ivRelationPendantAvatar = ivRelationPendantAvatar;
    this.ivRelationPendantTargetAvatar = ivRelationPendantTargetAvatar;
    this.labelListView = labelListView;
    this.llUserAgeLayout = llUserAgeLayout;
    this.mIconGenderIconView = mIconGenderIconView;
    this.mIdentityContainer = mIdentityContainer;
    this.mUserAge = mUserAge;
    this.mUserRegisterDays = mUserRegisterDays;
    this.nameGuideLine = nameGuideLine;
    this.sivAvatar = sivAvatar;
    this.tvRelationPendantRelationLevel = tvRelationPendantRelationLevel;
    this.tvRelationPendantRelationName = tvRelationPendantRelationName;
    this.tvUserNickname = tvUserNickname;
    this.tvUserRealName = tvUserRealName;
    this.userIconsView = userIconsView;
    this.userIdentifyInfoViewStub = userIdentifyInfoViewStub;
    this.userLevelLayoutViewStub = userLevelLayoutViewStub;
    this.userOnlineViewStub = userOnlineViewStub;
    this.userProfileAudioView = userProfileAudioView;
    this.userProfileSignature = userProfileSignature;
  }

  /**
   * Returns the field as stored, with no MethodTracer calls, unlike the getRoot methods of the
   * other bindings here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileViewUserProfileHeadInfoBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing one ends the block and is reported by its ID.
    MethodTracer.i(34487);
    // Reassigned before every lookup, so when a check breaks out of missingId it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.avatarWidgetView;
      // findChildViewById searches below rootView, not rootView itself. Each result is typed by
      // its local variable, so a view found under the right ID but of another class throws
      // ClassCastException before the null check.
      AvatarWidgetView avatarWidgetView = ViewBindings.findChildViewById(rootView, id);
      if (avatarWidgetView == null) {
        break missingId;
      }

      id = R.id.clRelationPendant;
      ConstraintLayout clRelationPendant = ViewBindings.findChildViewById(rootView, id);
      if (clRelationPendant == null) {
        break missingId;
      }

      id = R.id.clUserMoreInfo;
      ConstraintLayout clUserMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserMoreInfo == null) {
        break missingId;
      }

      id = R.id.clUserProfileBaseInfo;
      ConstraintLayout clUserProfileBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserProfileBaseInfo == null) {
        break missingId;
      }

      id = R.id.flUserAccompanyOrderSkill;
      FrameLayout flUserAccompanyOrderSkill = ViewBindings.findChildViewById(rootView, id);
      if (flUserAccompanyOrderSkill == null) {
        break missingId;
      }

      id = R.id.hsvUserMoreInfo;
      HorizontalScrollView hsvUserMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (hsvUserMoreInfo == null) {
        break missingId;
      }

      id = R.id.intimacyViewStub;
      // Stubs are looked up like ordinary views, so this lookup needs the ViewStub still in place
      // under the root when bind runs.
      ViewStub intimacyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (intimacyViewStub == null) {
        break missingId;
      }

      id = R.id.ivRelationPendantAvatar;
      ShapeableImageView ivRelationPendantAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationPendantAvatar == null) {
        break missingId;
      }

      id = R.id.ivRelationPendantTargetAvatar;
      ShapeableImageView ivRelationPendantTargetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationPendantTargetAvatar == null) {
        break missingId;
      }

      id = R.id.labelListView;
      UserProfileLabelListView labelListView = ViewBindings.findChildViewById(rootView, id);
      if (labelListView == null) {
        break missingId;
      }

      id = R.id.llUserAgeLayout;
      LinearLayout llUserAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgeLayout == null) {
        break missingId;
      }

      id = R.id.mIconGenderIconView;
      IconFontTextView mIconGenderIconView = ViewBindings.findChildViewById(rootView, id);
      if (mIconGenderIconView == null) {
        break missingId;
      }

      id = R.id.mIdentityContainer;
      LinearLayout mIdentityContainer = ViewBindings.findChildViewById(rootView, id);
      if (mIdentityContainer == null) {
        break missingId;
      }

      id = R.id.mUserAge;
      TextView mUserAge = ViewBindings.findChildViewById(rootView, id);
      if (mUserAge == null) {
        break missingId;
      }

      id = R.id.mUserRegisterDays;
      TextView mUserRegisterDays = ViewBindings.findChildViewById(rootView, id);
      if (mUserRegisterDays == null) {
        break missingId;
      }

      id = R.id.nameGuideLine;
      // A missing Guideline fails here just as a missing visible view would, even though nothing
      // else in the layout changes.
      Guideline nameGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (nameGuideLine == null) {
        break missingId;
      }

      id = R.id.sivAvatar;
      ShapeableImageView sivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivAvatar == null) {
        break missingId;
      }

      id = R.id.tvRelationPendantRelationLevel;
      TextView tvRelationPendantRelationLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationPendantRelationLevel == null) {
        break missingId;
      }

      id = R.id.tvRelationPendantRelationName;
      TextView tvRelationPendantRelationName = ViewBindings.findChildViewById(rootView, id);
      if (tvRelationPendantRelationName == null) {
        break missingId;
      }

      id = R.id.tvUserNickname;
      DynamicGradientTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.tvUserRealName;
      TextView tvUserRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRealName == null) {
        break missingId;
      }

      id = R.id.userIconsView;
      CommonMedalLayout userIconsView = ViewBindings.findChildViewById(rootView, id);
      if (userIconsView == null) {
        break missingId;
      }

      id = R.id.userIdentifyInfoViewStub;
      ViewStub userIdentifyInfoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyInfoViewStub == null) {
        break missingId;
      }

      id = R.id.userLevelLayoutViewStub;
      ViewStub userLevelLayoutViewStub = ViewBindings.findChildViewById(rootView, id);
      if (userLevelLayoutViewStub == null) {
        break missingId;
      }

      id = R.id.userOnlineViewStub;
      ViewStub userOnlineViewStub = ViewBindings.findChildViewById(rootView, id);
      if (userOnlineViewStub == null) {
        break missingId;
      }

      id = R.id.userProfileAudioView;
      UserProfileAudioView userProfileAudioView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAudioView == null) {
        break missingId;
      }

      id = R.id.userProfileSignature;
      CommonExpandableTextView userProfileSignature = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSignature == null) {
        break missingId;
      }

      // The 28 arguments must follow the constructor's order one for one, with rootView first and
      // uncast; the constructor only assigns fields, so this step cannot throw once every lookup
      // has succeeded.
      UserProfileViewUserProfileHeadInfoBinding userProfileViewUserProfileHeadInfoBinding=new UserProfileViewUserProfileHeadInfoBinding(rootView, avatarWidgetView,
          clRelationPendant, clUserMoreInfo, clUserProfileBaseInfo, flUserAccompanyOrderSkill,
          hsvUserMoreInfo, intimacyViewStub, ivRelationPendantAvatar, ivRelationPendantTargetAvatar,
          labelListView, llUserAgeLayout, mIconGenderIconView, mIdentityContainer, mUserAge,
          mUserRegisterDays, nameGuideLine, sivAvatar, tvRelationPendantRelationLevel,
          tvRelationPendantRelationName, tvUserNickname, tvUserRealName, userIconsView,
          userIdentifyInfoViewStub, userLevelLayoutViewStub, userOnlineViewStub, userProfileAudioView,
          userProfileSignature);
      // This is the success exit; the throw path below makes the same closing tracer call before
      // it throws.
      MethodTracer.o(34487);
     return userProfileViewUserProfileHeadInfoBinding;
    }
    // Example: if the layout lacks userOnlineViewStub, the 25th lookup breaks and the 24 views
    // found before it are dropped. The message ends with the resource name of
    // R.id.userOnlineViewStub in package:id/name form, and the last two IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is the same whichever of the 27 views is missing; only the message tells
    // callers which ID failed.
    NullPointerException nullPointerException= new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(34487);
    throw nullPointerException;
  }
}
