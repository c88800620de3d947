/*
 * Binds the VIP invite message layout to twenty-six typed child views plus its root. inflate adds
 * the layout's views directly into the given parent and then binds that parent, so the parent
 * serves as root. bind resolves all twenty-six ids in one fixed order and passes them positionally
 * to the private constructor. It throws a NullPointerException naming the first id it cannot find.
 * Every field is final and set only in that constructor, so a binding never changes after bind
 * returns.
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

public final class SocialViewVipInviteMsgBinding implements ViewBinding {
  /**
   * A plain View rather than a layout subtype, because bind accepts any view and stores it without
   * a cast. After inflate it is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout accompanyLayout;

  @NonNull
  public final ConstraintLayout accompanyAvatarLayout;

  @NonNull
  public final ConstraintLayout vipInviteTipLayout;

  /**
   * Flow and Group are ConstraintLayout helpers, yet bind still requires both as children found by
   * id. Removing either from the layout makes bind throw.
   */
  @NonNull
  public final Flow accompanyFlow;

  @NonNull
  public final Group groupVipTip;

  @NonNull
  public final ShapeableImageView accompanyAnchorAvatar;

  @NonNull
  public final ShapeableImageView accompanyUserAvatar;

  @NonNull
  public final ShapeableImageView anchorAvatar;

  /**
   * Looked up under the id ivOfficialCertification but typed ConstraintLayout. The view at that id
   * must be of that class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout officialCertificationLayout;

  /**
   * placeholder1, placeholder3 and placeholder4 come from ivPlaceholder1, ivPlaceholder3 and
   * ivPlaceholder4. bind looks up no other placeholder id.
   */
  @NonNull
  public final ImageView placeholder1;

  @NonNull
  public final ImageView placeholder3;

  @NonNull
  public final ImageView placeholder4;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final ImageView vipGiveGiftTip;

  @NonNull
  public final ImageView vipInviteAnchorTip;

  @NonNull
  public final ImageView vipInviteTopBg;

  @NonNull
  public final ImageView vipPrivilege;

  @NonNull
  public final ImageView vipRechargeTip;

  @NonNull
  public final GradientTextView tvAnchorName;

  /**
   * Bound from the id tvName, not from an id called name.
   */
  @NonNull
  public final GradientTextView name;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final GradientTextView tvRechargeAmount;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final GradientTextView tvUserName;

  /**
   * anchorArea and userArea are typed as plain View, so any view class at viewAnchorArea and
   * viewUserArea satisfies bind.
   */
  @NonNull
  public final View anchorArea;

  @NonNull
  public final View userArea;

  /**
   * Parameters follow the order in which bind resolves the views, and bind passes them
   * positionally. Because several share a type, swapping two of the same type still compiles but
   * stores the wrong views in the fields.
   */
  private SocialViewVipInviteMsgBinding(@NonNull View rootView,
      @NonNull ConstraintLayout accompanyLayout,
      @NonNull ConstraintLayout accompanyAvatarLayout,
      @NonNull ConstraintLayout vipInviteTipLayout, @NonNull Flow accompanyFlow,
      @NonNull Group groupVipTip, @NonNull ShapeableImageView accompanyAnchorAvatar,
      @NonNull ShapeableImageView accompanyUserAvatar, @NonNull ShapeableImageView anchorAvatar,
      @NonNull ConstraintLayout officialCertificationLayout, @NonNull ImageView placeholder1,
      @NonNull ImageView placeholder3, @NonNull ImageView placeholder4,
      @NonNull ShapeableImageView userAvatar, @NonNull ImageView vipGiveGiftTip,
      @NonNull ImageView vipInviteAnchorTip, @NonNull ImageView vipInviteTopBg,
      @NonNull ImageView vipPrivilege, @NonNull ImageView vipRechargeTip,
      @NonNull GradientTextView tvAnchorName, @NonNull GradientTextView name,
      @NonNull TextView tvRecharge, @NonNull GradientTextView tvRechargeAmount, @NonNull TextView tvRule,
      @NonNull GradientTextView tvUserName, @NonNull View anchorArea, @NonNull View userArea) {
    this.rootView = rootView;
    this.accompanyLayout = accompanyLayout;
    this.accompanyAvatarLayout = accompanyAvatarLayout;
    this.vipInviteTipLayout = vipInviteTipLayout;
    this.accompanyFlow = accompanyFlow;
    this.groupVipTip = groupVipTip;
    this.accompanyAnchorAvatar = accompanyAnchorAvatar;
    this.accompanyUserAvatar = accompanyUserAvatar;
    this.anchorAvatar = anchorAvatar;
    this.officialCertificationLayout = officialCertificationLayout;
    this.placeholder1 = placeholder1;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.userAvatar = userAvatar;
    this.vipGiveGiftTip = vipGiveGiftTip;
    this.vipInviteAnchorTip = vipInviteAnchorTip;
    this.vipInviteTopBg = vipInviteTopBg;
    this.vipPrivilege = vipPrivilege;
    this.vipRechargeTip = vipRechargeTip;
    this.tvAnchorName = tvAnchorName;
    this.name = name;
    this.tvRecharge = tvRecharge;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvRule = tvRule;
    this.tvUserName = tvUserName;
    this.anchorArea = anchorArea;
    this.userArea = userArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are added directly into parent, and parent is then bound as root. parent
   * must therefore be the container meant to hold these views.
   */
  @NonNull
  public static SocialViewVipInviteMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(27673);
    // The check runs before MethodTracer.o and the throw, so the entry recorded by MethodTracer.i
    // is closed even when parent is null.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(27673);
      throw e;
    }
    inflater.inflate(R.layout.social_view_vip_invite_msg, parent);
    SocialViewVipInviteMsgBinding binding = bind(parent);
    MethodTracer.o(27673);
    return binding;
  }

  /**
   * Searches only the descendants of rootView, never rootView itself. Every child id must
   * therefore sit inside the view passed here.
   */
  @NonNull
  public static SocialViewVipInviteMsgBinding bind(@NonNull View rootView) {
    MethodTracer.i(27674);
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // The labeled block gives all twenty-six checks one shared error path below it.
    missingId: {
      id = R.id.clAccompany;
      // findChildViewById returns null when nothing matches. A view that exists but has another
      // class fails at this typed assignment instead.
      ConstraintLayout accompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyLayout == null) {
        break missingId;
      }

      id = R.id.clAccompanyAvatar;
      ConstraintLayout accompanyAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAvatarLayout == null) {
        break missingId;
      }

      id = R.id.clVipInviteTip;
      ConstraintLayout vipInviteTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipInviteTipLayout == null) {
        break missingId;
      }

      id = R.id.flowAccompany;
      Flow accompanyFlow = ViewBindings.findChildViewById(rootView, id);
      if (accompanyFlow == null) {
        break missingId;
      }

      id = R.id.groupVipTip;
      Group groupVipTip = ViewBindings.findChildViewById(rootView, id);
      if (groupVipTip == null) {
        break missingId;
      }

      id = R.id.ivAccompanyAnchorAvatar;
      ShapeableImageView accompanyAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivAccompanyUserAvatar;
      ShapeableImageView accompanyUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accompanyUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivAnchorAvatar;
      ShapeableImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.ivOfficialCertification;
      ConstraintLayout officialCertificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (officialCertificationLayout == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder1;
      ImageView placeholder1 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder1 == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder3;
      ImageView placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder4;
      ImageView placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.ivVipGiveGiftTip;
      ImageView vipGiveGiftTip = ViewBindings.findChildViewById(rootView, id);
      if (vipGiveGiftTip == null) {
        break missingId;
      }

      id = R.id.ivVipInviteAnchorTip;
      ImageView vipInviteAnchorTip = ViewBindings.findChildViewById(rootView, id);
      if (vipInviteAnchorTip == null) {
        break missingId;
      }

      id = R.id.ivVipInviteTopBg;
      ImageView vipInviteTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vipInviteTopBg == null) {
        break missingId;
      }

      id = R.id.ivVipPrivilege;
      ImageView vipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilege == null) {
        break missingId;
      }

      id = R.id.ivVipRechargeTip;
      ImageView vipRechargeTip = ViewBindings.findChildViewById(rootView, id);
      if (vipRechargeTip == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      GradientTextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvName;
      GradientTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRechargeAmount;
      GradientTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      GradientTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.viewAnchorArea;
      View anchorArea = ViewBindings.findChildViewById(rootView, id);
      if (anchorArea == null) {
        break missingId;
      }

      id = R.id.viewUserArea;
      View userArea = ViewBindings.findChildViewById(rootView, id);
      if (userArea == null) {
        break missingId;
      }

      // rootView is stored as the root, so getRoot returns the same view passed to bind.
      SocialViewVipInviteMsgBinding socialViewVipInviteMsgBinding = new SocialViewVipInviteMsgBinding(
          rootView, accompanyLayout, accompanyAvatarLayout, vipInviteTipLayout, accompanyFlow,
          groupVipTip, accompanyAnchorAvatar, accompanyUserAvatar, anchorAvatar,
          officialCertificationLayout, placeholder1, placeholder3, placeholder4, userAvatar,
          vipGiveGiftTip, vipInviteAnchorTip, vipInviteTopBg, vipPrivilege, vipRechargeTip,
          tvAnchorName, name, tvRecharge, tvRechargeAmount, tvRule, tvUserName, anchorArea, userArea);
      // The exit call runs before return, matching the entry call at the top of bind on the
      // success path.
      MethodTracer.o(27674);
      return socialViewVipInviteMsgBinding;
    }
    // Reached only by a break. For example, if every lookup up to tvRule succeeds but tvUserName
    // is missing, id is R.id.tvUserName and getResourceName turns it into the full resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(27674);
    throw e;
  }
}
