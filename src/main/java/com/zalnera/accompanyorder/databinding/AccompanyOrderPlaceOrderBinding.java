/*
 * Binds the place-order screen layout. bind looks up 27 required child views under a
 * ConstraintLayout root in a fixed order and stops at the first one that is absent. When all are
 * found, it passes them to the private constructor, which stores them in final public fields.
 * Callers reach the widgets through those fields and the root through getRoot or getRootLayout. A
 * missing child ends in a NullPointerException that names its resource ID, so no instance exists
 * with only some of its views set.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.accompanyorder.R;
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderMiniGameListView;
import com.zalnera.accompanyorder.ui.widget.AccompanyOrderPayView;
import com.zalnera.accompanyorder.ui.widget.AccompanySkillDescImageRecyclerView;
import com.zalnera.component.ui.widget.PPFlowLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 陪玩约玩下单
 */
public final class AccompanyOrderPlaceOrderBinding implements ViewBinding {
  /**
   * Set from the rootView argument of bind itself, not from a child lookup.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Found by R.id.accompanyHeaderView, the first ID that bind tries.
   */
  @NonNull
  public final ImageView accompanyHeaderView;

  /**
   * Found by R.id.accompanyPayView; a view of another class under that ID fails the typed
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AccompanyOrderPayView accompanyPayView;

  /**
   * Found by R.id.aoMiniGameContainer, so renaming the ID in the layout must be matched in bind,
   * not here.
   */
  @NonNull
  public final AccompanyOrderMiniGameListView miniGameContainer;

  /**
   * Found by R.id.btnPlaceOrder.
   */
  @NonNull
  public final PPButton placeOrderButton;

  /**
   * Found by R.id.clAfterBalanceDesc.
   */
  @NonNull
  public final ConstraintLayout afterBalanceDescLayout;

  /**
   * Found by R.id.clPlaceOrder.
   */
  @NonNull
  public final ConstraintLayout placeOrderLayout;

  /**
   * Found by R.id.clSkillDescContainer and typed as RoundConstraintLayout, so the layout must
   * declare that class under the ID.
   */
  @NonNull
  public final RoundConstraintLayout skillDescContainer;

  /**
   * Found by R.id.evaluateFlow and typed as PPFlowLayout.
   */
  @NonNull
  public final PPFlowLayout evaluateFlow;

  /**
   * Found by R.id.ivAccompanyOrderAvator; search for that exact spelling when changing the layout.
   */
  @NonNull
  public final ImageView accompanyAvatarView;

  /**
   * Found by R.id.ivDiscountTag.
   */
  @NonNull
  public final AppCompatImageView discountTagView;

  /**
   * Typed as plain View, so any view class under R.id.placeView satisfies the lookup.
   */
  @NonNull
  public final View placeView;

  /**
   * Found by R.id.rvAccompanyOrderEvaluate.
   */
  @NonNull
  public final RecyclerView accompanyEvaluateList;

  /**
   * Found by R.id.rvSkillDescImage and typed as AccompanySkillDescImageRecyclerView rather than a
   * plain RecyclerView.
   */
  @NonNull
  public final AccompanySkillDescImageRecyclerView skillDescImageList;

  /**
   * Found by R.id.rvUserSkill.
   */
  @NonNull
  public final RecyclerView userSkillList;

  /**
   * Found by R.id.scrollView and typed as NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Found by R.id.tvAccompanyFollow.
   */
  @NonNull
  public final TextView accompanyFollowText;

  /**
   * Found by R.id.tvAccompanyOrderName.
   */
  @NonNull
  public final TextView accompanyOrderNameText;

  /**
   * Found by R.id.tvAfterBalance.
   */
  @NonNull
  public final TextView afterBalanceText;

  /**
   * Found by R.id.tvAfterBalanceDesc, a child that is looked up separately from
   * afterBalanceDescLayout.
   */
  @NonNull
  public final TextView afterBalanceDescText;

  /**
   * Found by R.id.tvGoodeEvaluate and typed as PPIconFontTextView.
   */
  @NonNull
  public final PPIconFontTextView goodEvaluateText;

  /**
   * Found by R.id.tvGoodeEvaluateHint.
   */
  @NonNull
  public final TextView goodEvaluateHintText;

  /**
   * Found by R.id.tvPeopleChatNum and typed as PPIconFontTextView.
   */
  @NonNull
  public final PPIconFontTextView peopleChatNumText;

  /**
   * Found by R.id.tvPeopleChatNumHint.
   */
  @NonNull
  public final TextView peopleChatNumHintText;

  /**
   * Found by R.id.tvRefundNotice and typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView refundNoticeText;

  /**
   * Found by R.id.tvSkillDesc and typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView skillDescText;

  /**
   * Found by R.id.tvSkillDescTitle and typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView skillDescTitleText;

  /**
   * Found by R.id.tvSkillServiceTime, the last ID that bind tries.
   */
  @NonNull
  public final TextView skillServiceTimeText;

  /**
   * Private, so bind is the only caller; each argument is stored once into its final field, and
   * the argument order must match the call in bind.
   */
  private AccompanyOrderPlaceOrderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView accompanyHeaderView, @NonNull AccompanyOrderPayView accompanyPayView,
      @NonNull AccompanyOrderMiniGameListView miniGameContainer,
      @NonNull PPButton placeOrderButton, @NonNull ConstraintLayout afterBalanceDescLayout,
      @NonNull ConstraintLayout placeOrderLayout,
      @NonNull RoundConstraintLayout skillDescContainer, @NonNull PPFlowLayout evaluateFlow,
      @NonNull ImageView accompanyAvatarView, @NonNull AppCompatImageView discountTagView,
      @NonNull View placeView, @NonNull RecyclerView accompanyEvaluateList,
      @NonNull AccompanySkillDescImageRecyclerView skillDescImageList,
      @NonNull RecyclerView userSkillList, @NonNull NestedScrollView scrollView,
      @NonNull TextView accompanyFollowText, @NonNull TextView accompanyOrderNameText,
      @NonNull TextView afterBalanceText, @NonNull TextView afterBalanceDescText,
      @NonNull PPIconFontTextView goodEvaluateText, @NonNull TextView goodEvaluateHintText,
      @NonNull PPIconFontTextView peopleChatNumText, @NonNull TextView peopleChatNumHintText,
      @NonNull AppCompatTextView refundNoticeText, @NonNull AppCompatTextView skillDescText,
      @NonNull AppCompatTextView skillDescTitleText, @NonNull TextView skillServiceTimeText) {
    this.rootLayout = rootLayout;
    this.accompanyHeaderView = accompanyHeaderView;
    this.accompanyPayView = accompanyPayView;
    this.miniGameContainer = miniGameContainer;
    this.placeOrderButton = placeOrderButton;
    this.afterBalanceDescLayout = afterBalanceDescLayout;
    this.placeOrderLayout = placeOrderLayout;
    this.skillDescContainer = skillDescContainer;
    this.evaluateFlow = evaluateFlow;
    this.accompanyAvatarView = accompanyAvatarView;
    this.discountTagView = discountTagView;
    this.placeView = placeView;
    this.accompanyEvaluateList = accompanyEvaluateList;
    this.skillDescImageList = skillDescImageList;
    this.userSkillList = userSkillList;
    this.scrollView = scrollView;
    this.accompanyFollowText = accompanyFollowText;
    this.accompanyOrderNameText = accompanyOrderNameText;
    this.afterBalanceText = afterBalanceText;
    this.afterBalanceDescText = afterBalanceDescText;
    this.goodEvaluateText = goodEvaluateText;
    this.goodEvaluateHintText = goodEvaluateHintText;
    this.peopleChatNumText = peopleChatNumText;
    this.peopleChatNumHintText = peopleChatNumHintText;
    this.refundNoticeText = refundNoticeText;
    this.skillDescText = skillDescText;
    this.skillDescTitleText = skillDescTitleText;
    this.skillServiceTimeText = skillServiceTimeText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Key 42264 is opened and closed around the read.
    MethodTracer.i(42264);
    ConstraintLayout layout = getRootLayout();
    MethodTracer.o(42264);
    return layout;
  }

  /**
   * Binds the specified View to a new binding instance
   */
  @NonNull
  public static AccompanyOrderPlaceOrderBinding bind(@NonNull View rootView) {
    // Opens key 42263; the return path and the throw path both call o with that key before
    // leaving.
    MethodTracer.i(42263);
    int id;
    // Lookups run in the order the fields are declared; the first null result breaks out with id
    // naming that view, and no later ID is tried. Example: if both tvRefundNotice and tvSkillDesc
    // are absent, only tvRefundNotice is reported.
    missingId: {
      id = R.id.accompanyHeaderView;
      // findChildViewById returns whatever type the local variable declares, so a view of the
      // wrong class under an ID fails here with ClassCastException, not with the missing-view
      // error.
      ImageView accompanyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyHeaderView == null) {
        break missingId;
      }

      id = R.id.accompanyPayView;
      AccompanyOrderPayView accompanyPayView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyPayView == null) {
        break missingId;
      }

      id = R.id.aoMiniGameContainer;
      AccompanyOrderMiniGameListView miniGameContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniGameContainer == null) {
        break missingId;
      }

      id = R.id.btnPlaceOrder;
      PPButton placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.clAfterBalanceDesc;
      ConstraintLayout afterBalanceDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (afterBalanceDescLayout == null) {
        break missingId;
      }

      id = R.id.clPlaceOrder;
      ConstraintLayout placeOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderLayout == null) {
        break missingId;
      }

      id = R.id.clSkillDescContainer;
      RoundConstraintLayout skillDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (skillDescContainer == null) {
        break missingId;
      }

      id = R.id.evaluateFlow;
      PPFlowLayout evaluateFlow = ViewBindings.findChildViewById(rootView, id);
      if (evaluateFlow == null) {
        break missingId;
      }

      id = R.id.ivAccompanyOrderAvator;
      ImageView accompanyAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (accompanyAvatarView == null) {
        break missingId;
      }

      id = R.id.ivDiscountTag;
      AppCompatImageView discountTagView = ViewBindings.findChildViewById(rootView, id);
      if (discountTagView == null) {
        break missingId;
      }

      id = R.id.placeView;
      // Because the local is plain View, this lookup fails only when the ID is absent.
      View placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      id = R.id.rvAccompanyOrderEvaluate;
      RecyclerView accompanyEvaluateList = ViewBindings.findChildViewById(rootView, id);
      if (accompanyEvaluateList == null) {
        break missingId;
      }

      id = R.id.rvSkillDescImage;
      AccompanySkillDescImageRecyclerView skillDescImageList = ViewBindings.findChildViewById(rootView, id);
      if (skillDescImageList == null) {
        break missingId;
      }

      id = R.id.rvUserSkill;
      RecyclerView userSkillList = ViewBindings.findChildViewById(rootView, id);
      if (userSkillList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAccompanyFollow;
      TextView accompanyFollowText = ViewBindings.findChildViewById(rootView, id);
      if (accompanyFollowText == null) {
        break missingId;
      }

      id = R.id.tvAccompanyOrderName;
      TextView accompanyOrderNameText = ViewBindings.findChildViewById(rootView, id);
      if (accompanyOrderNameText == null) {
        break missingId;
      }

      id = R.id.tvAfterBalance;
      TextView afterBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (afterBalanceText == null) {
        break missingId;
      }

      id = R.id.tvAfterBalanceDesc;
      TextView afterBalanceDescText = ViewBindings.findChildViewById(rootView, id);
      if (afterBalanceDescText == null) {
        break missingId;
      }

      id = R.id.tvGoodeEvaluate;
      PPIconFontTextView goodEvaluateText = ViewBindings.findChildViewById(rootView, id);
      if (goodEvaluateText == null) {
        break missingId;
      }

      id = R.id.tvGoodeEvaluateHint;
      TextView goodEvaluateHintText = ViewBindings.findChildViewById(rootView, id);
      if (goodEvaluateHintText == null) {
        break missingId;
      }

      id = R.id.tvPeopleChatNum;
      PPIconFontTextView peopleChatNumText = ViewBindings.findChildViewById(rootView, id);
      if (peopleChatNumText == null) {
        break missingId;
      }

      id = R.id.tvPeopleChatNumHint;
      TextView peopleChatNumHintText = ViewBindings.findChildViewById(rootView, id);
      if (peopleChatNumHintText == null) {
        break missingId;
      }

      id = R.id.tvRefundNotice;
      AppCompatTextView refundNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (refundNoticeText == null) {
        break missingId;
      }

      id = R.id.tvSkillDesc;
      AppCompatTextView skillDescText = ViewBindings.findChildViewById(rootView, id);
      if (skillDescText == null) {
        break missingId;
      }

      id = R.id.tvSkillDescTitle;
      AppCompatTextView skillDescTitleText = ViewBindings.findChildViewById(rootView, id);
      if (skillDescTitleText == null) {
        break missingId;
      }

      id = R.id.tvSkillServiceTime;
      TextView skillServiceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (skillServiceTimeText == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      AccompanyOrderPlaceOrderBinding binding = new AccompanyOrderPlaceOrderBinding((ConstraintLayout) rootView, accompanyHeaderView, accompanyPayView, miniGameContainer, placeOrderButton, afterBalanceDescLayout, placeOrderLayout, skillDescContainer, evaluateFlow, accompanyAvatarView, discountTagView, placeView, accompanyEvaluateList, skillDescImageList, userSkillList, scrollView, accompanyFollowText, accompanyOrderNameText, afterBalanceText, afterBalanceDescText, goodEvaluateText, goodEvaluateHintText, peopleChatNumText, peopleChatNumHintText, refundNoticeText, skillDescText, skillDescTitleText, skillServiceTimeText);
      MethodTracer.o(42263);
      return binding;
    }
    // getResourceName turns the recorded int ID into its full resource name for the message; an ID
    // unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42263);
    throw e;
  }
}
