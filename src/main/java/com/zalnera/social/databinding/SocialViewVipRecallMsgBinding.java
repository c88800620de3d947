/*
 * Binds the views of the social_view_vip_recall_msg layout to typed, non-null fields so callers
 * reach them without repeated lookups. inflate adds the layout's views into a caller-supplied
 * parent and then hands that parent to bind, so the parent becomes the binding's root. bind looks
 * up each required child id in a fixed order inside a labeled block and casts each match to its
 * widget type. The first id not found ends the search and becomes a NullPointerException naming
 * that resource. Each of inflate and bind opens with MethodTracer.i and calls MethodTracer.o with
 * the same number before every return or throw.
 */
package com.zalnera.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.views.widget.GradientTextView;

/**
 * Instances come only from bind, since the constructor is private; all fields are final and set
 * once, so a binding reflects the hierarchy as it was when bind ran.
 */
public final class SocialViewVipRecallMsgBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout, and getRoot returns it as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clAccompany;

  @NonNull
  public final ConstraintLayout clAccompanyAvatar;

  @NonNull
  public final ConstraintLayout clVipInviteTip;

  /**
   * Flow and Group are ConstraintLayout helper views that arrange or toggle the visibility of the
   * siblings they reference; they are looked up and stored like any other child.
   */
  @NonNull
  public final Flow flowAccompany;

  @NonNull
  public final Group groupVipTip;

  @NonNull
  public final ShapeableImageView ivAccompanyAnchorAvatar;

  @NonNull
  public final ShapeableImageView ivAccompanyUserAvatar;

  @NonNull
  public final ShapeableImageView ivAnchorAvatar;

  /**
   * Typed as ConstraintLayout, not ImageView, because bind casts the view with this id to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout ivOfficialCertification;

  @NonNull
  public final ImageView ivPlaceholder1;

  @NonNull
  public final ImageView ivPlaceholder3;

  @NonNull
  public final ImageView ivPlaceholder4;

  @NonNull
  public final ShapeableImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVipGiveGiftTip;

  @NonNull
  public final ImageView ivVipInviteAnchorTip;

  @NonNull
  public final ImageView ivVipInviteTopBg;

  @NonNull
  public final ImageView ivVipPrivilege;

  @NonNull
  public final ImageView ivVipRechargeTip;

  @NonNull
  public final GradientTextView tvAnchorName;

  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final GradientTextView tvRechargeAmount;

  @NonNull
  public final TextView tvRechargeEntranceTip;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final GradientTextView tvUserName;

  @NonNull
  public final View viewAnchorArea;

  @NonNull
  public final View viewUserArea;

  /**
   * Private, so bind is the only caller, and bind passes every argument only after checking it is
   * non-null.
   */
  private SocialViewVipRecallMsgBinding(@NonNull View rootView, @NonNull ConstraintLayout clAccompany,
      @NonNull ConstraintLayout clAccompanyAvatar, @NonNull ConstraintLayout clVipInviteTip,
      @NonNull Flow flowAccompany, @NonNull Group groupVipTip,
      @NonNull ShapeableImageView ivAccompanyAnchorAvatar,
      @NonNull ShapeableImageView ivAccompanyUserAvatar,
      @NonNull ShapeableImageView ivAnchorAvatar, @NonNull ConstraintLayout ivOfficialCertification,
      @NonNull ImageView ivPlaceholder1, @NonNull ImageView ivPlaceholder3,
      @NonNull ImageView ivPlaceholder4, @NonNull ShapeableImageView ivUserAvatar,
      @NonNull ImageView ivVipGiveGiftTip, @NonNull ImageView ivVipInviteAnchorTip,
      @NonNull ImageView ivVipInviteTopBg, @NonNull ImageView ivVipPrivilege,
      @NonNull ImageView ivVipRechargeTip, @NonNull GradientTextView tvAnchorName,
      @NonNull GradientTextView tvName, @NonNull TextView tvRecharge,
      @NonNull GradientTextView tvRechargeAmount, @NonNull TextView tvRechargeEntranceTip,
      @NonNull TextView tvRule, @NonNull GradientTextView tvUserName, @NonNull View viewAnchorArea,
      @NonNull View viewUserArea) {
    this.rootView = rootView;
    this.clAccompany = clAccompany;
    this.clAccompanyAvatar = clAccompanyAvatar;
    this.clVipInviteTip = clVipInviteTip;
    this.flowAccompany = flowAccompany;
    this.groupVipTip = groupVipTip;
    this.ivAccompanyAnchorAvatar = ivAccompanyAnchorAvatar;
    this.ivAccompanyUserAvatar = ivAccompanyUserAvatar;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivOfficialCertification = ivOfficialCertification;
    this.ivPlaceholder1 = ivPlaceholder1;
    this.ivPlaceholder3 = ivPlaceholder3;
    this.ivPlaceholder4 = ivPlaceholder4;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipGiveGiftTip = ivVipGiveGiftTip;
    this.ivVipInviteAnchorTip = ivVipInviteAnchorTip;
    this.ivVipInviteTopBg = ivVipInviteTopBg;
    this.ivVipPrivilege = ivVipPrivilege;
    this.ivVipRechargeTip = ivVipRechargeTip;
    this.tvAnchorName = tvAnchorName;
    this.tvName = tvName;
    this.tvRecharge = tvRecharge;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRechargeEntranceTip = tvRechargeEntranceTip;
    this.tvRule = tvRule;
    this.tvUserName = tvUserName;
    this.viewAnchorArea = viewAnchorArea;
    this.viewUserArea = viewUserArea;
  }

  /**
   * Returns the stored root directly, without the MethodTracer calls used by inflate and bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag because the layout's views always end up inside parent, and the
   * returned binding's root is parent itself rather than a new view.
   */
  @NonNull
  public static SocialViewVipRecallMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27675);
    // A null parent throws a NullPointerException with the message parent despite the annotation;
    // MethodTracer.o runs before the throw, as on the normal exit.
    if (parent == null) {
      NullPointerException nullPointerException=new NullPointerException("parent");
      MethodTracer.o(27675);
      throw nullPointerException;
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent; its return
    // value is not used.
    inflater.inflate(R.layout.social_view_vip_recall_msg, parent);
    // Binding parent means the lookups search everything under parent, so a view parent already
    // held with one of these ids can be found instead of the newly inflated one.
    SocialViewVipRecallMsgBinding bind = bind(parent);
    MethodTracer.o(27675);
    return bind;
  }

  /**
   * Succeeds only when all 27 ids below exist among rootView's descendants; rootView itself is
   * stored as a View with no cast, so its own class does not matter.
   */
  @NonNull
  public static SocialViewVipRecallMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27676);
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each successful lookup falls through to the next; a break skips the constructor call and
    // lands on the error path, so reaching the end of the block means every view was found.
    missingId: {
      id = R.id.clAccompany;
      // Each cast assumes the view with that id has the declared class; a different class throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout clAccompany = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccompany == null) {
        break missingId;
      }

      id = R.id.clAccompanyAvatar;
      ConstraintLayout clAccompanyAvatar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccompanyAvatar == null) {
        break missingId;
      }

      id = R.id.clVipInviteTip;
      ConstraintLayout clVipInviteTip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clVipInviteTip == null) {
        break missingId;
      }

      id = R.id.flowAccompany;
      Flow flowAccompany = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flowAccompany == null) {
        break missingId;
      }

      id = R.id.groupVipTip;
      Group groupVipTip = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVipTip == null) {
        break missingId;
      }

      id = R.id.ivAccompanyAnchorAvatar;
      ShapeableImageView ivAccompanyAnchorAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivAccompanyUserAvatar;
      ShapeableImageView ivAccompanyUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccompanyUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivAnchorAvatar;
      ShapeableImageView ivAnchorAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivOfficialCertification;
      ConstraintLayout ivOfficialCertification = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialCertification == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder1;
      ImageView ivPlaceholder1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder3;
      ImageView ivPlaceholder3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder3 == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder4;
      ImageView ivPlaceholder4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceholder4 == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView ivUserAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipGiveGiftTip;
      ImageView ivVipGiveGiftTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipGiveGiftTip == null) {
        break missingId;
      }

      id = R.id.ivVipInviteAnchorTip;
      ImageView ivVipInviteAnchorTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipInviteAnchorTip == null) {
        break missingId;
      }

      id = R.id.ivVipInviteTopBg;
      ImageView ivVipInviteTopBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipInviteTopBg == null) {
        break missingId;
      }

      id = R.id.ivVipPrivilege;
      ImageView ivVipPrivilege = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipPrivilege == null) {
        break missingId;
      }

      id = R.id.ivVipRechargeTip;
      ImageView ivVipRechargeTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVipRechargeTip == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      GradientTextView tvAnchorName = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvName;
      GradientTextView tvName = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargeAmount;
      GradientTextView tvRechargeAmount = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tvRechargeEntranceTip;
      TextView tvRechargeEntranceTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeEntranceTip == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      GradientTextView tvUserName = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewAnchorArea;
      // The two area views are kept as plain View, so these lookups need no cast.
      View viewAnchorArea = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorArea == null) {
        break missingId;
      }

      id = R.id.viewUserArea;
      View viewUserArea = ViewBindings.findChildViewById(rootView, id);
      if (viewUserArea == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so none of the constructor arguments is null.
      SocialViewVipRecallMsgBinding binding = new SocialViewVipRecallMsgBinding(rootView, clAccompany,
          clAccompanyAvatar, clVipInviteTip, flowAccompany, groupVipTip, ivAccompanyAnchorAvatar,
          ivAccompanyUserAvatar, ivAnchorAvatar, ivOfficialCertification, ivPlaceholder1,
          ivPlaceholder3, ivPlaceholder4, ivUserAvatar, ivVipGiveGiftTip, ivVipInviteAnchorTip,
          ivVipInviteTopBg, ivVipPrivilege, ivVipRechargeTip, tvAnchorName, tvName, tvRecharge,
          tvRechargeAmount, tvRechargeEntranceTip, tvRule, tvUserName, viewAnchorArea, viewUserArea);
      MethodTracer.o(27676);
      return binding;
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a package:type/entry string; for example, a missing tvRule gives Missing required view
    // with ID: followed by a name ending in id/tvRule.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27676);
    throw nullPointerException;
  }
}
