/*
 * Collects typed references to the 26 required views of the game anchors layout, so callers reach
 * them as fields instead of repeated findViewById calls. inflate inflates the layout into the
 * given parent and passes that parent to bind. bind looks the views up one by one in a fixed order
 * and calls the private constructor only when all 26 are found. A missing view ends the search at
 * once with a NullPointerException carrying the resource name of that view's id. MethodTracer.i
 * and MethodTracer.o, given the same number, enclose each path out of inflate and bind.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.accompanyorder.ui.widget.AccompanySkillDescImageRecyclerView;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;

public final class AccompanyOrderViewGameAnchorsBinding implements ViewBinding {
  /**
   * The root handed to bind. With inflate it is the parent container the layout was attached to,
   * and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions other views, but it is still
   * resolved and required like the visible widgets.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Declared as plain View, so bind accepts any view type under this id, and callers get no
   * subclass methods without casting.
   */
  @NonNull
  public final View bottomCenterGuidLine;

  @NonNull
  public final ConstraintLayout btnMediaPlay;

  @NonNull
  public final CommonEffectWalrusView cewMediaPlayAnimView;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final PPIconFontTextView iconGender;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivLevelIcon;

  @NonNull
  public final AppCompatImageView ivMediaRippleHolder;

  @NonNull
  public final AppCompatImageView ivPlayStatus;

  @NonNull
  public final AppCompatImageView ivVoicePlayerBg;

  @NonNull
  public final LinearLayoutCompat priceLayout;

  @NonNull
  public final AccompanySkillDescImageRecyclerView rvSkillDescImage;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final PPIconFontTextView tvDiscountPrice;

  @NonNull
  public final AppCompatTextView tvDiscountPriceDesc;

  @NonNull
  public final AppCompatTextView tvGameSkillDesc;

  @NonNull
  public final ShapeTvTextView tvLabel;

  @NonNull
  public final PPIconFontTextView tvMediaDuration;

  @NonNull
  public final AppCompatTextView tvOnlineIcon;

  @NonNull
  public final AppCompatTextView tvOriginalPrice;

  @NonNull
  public final PPIconFontTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceDesc;

  @NonNull
  public final AppCompatTextView tvTipsContent;

  @NonNull
  public final AppCompatTextView tvUserName;

  private AccompanyOrderViewGameAnchorsBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull View bottomCenterGuidLine,
      @NonNull ConstraintLayout btnMediaPlay,
      @NonNull CommonEffectWalrusView cewMediaPlayAnimView,
      @NonNull ConstraintLayout discountLayout, @NonNull ConstraintLayout genderLayout,
      @NonNull PPIconFontTextView iconGender, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivLevelIcon, @NonNull AppCompatImageView ivMediaRippleHolder,
      @NonNull AppCompatImageView ivPlayStatus, @NonNull AppCompatImageView ivVoicePlayerBg,
      @NonNull LinearLayoutCompat priceLayout,
      @NonNull AccompanySkillDescImageRecyclerView rvSkillDescImage,
      @NonNull AppCompatTextView tvAge, @NonNull PPIconFontTextView tvDiscountPrice,
      @NonNull AppCompatTextView tvDiscountPriceDesc, @NonNull AppCompatTextView tvGameSkillDesc,
      @NonNull ShapeTvTextView tvLabel, @NonNull PPIconFontTextView tvMediaDuration,
      @NonNull AppCompatTextView tvOnlineIcon, @NonNull AppCompatTextView tvOriginalPrice,
      @NonNull PPIconFontTextView tvPrice, @NonNull AppCompatTextView tvPriceDesc,
      @NonNull AppCompatTextView tvTipsContent, @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomCenterGuidLine = bottomCenterGuidLine;
    this.btnMediaPlay = btnMediaPlay;
    this.cewMediaPlayAnimView = cewMediaPlayAnimView;
    this.discountLayout = discountLayout;
    this.genderLayout = genderLayout;
    this.iconGender = iconGender;
    this.ivAvatar = ivAvatar;
    this.ivLevelIcon = ivLevelIcon;
    this.ivMediaRippleHolder = ivMediaRippleHolder;
    this.ivPlayStatus = ivPlayStatus;
    this.ivVoicePlayerBg = ivVoicePlayerBg;
    this.priceLayout = priceLayout;
    this.rvSkillDescImage = rvSkillDescImage;
    this.tvAge = tvAge;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceDesc = tvDiscountPriceDesc;
    this.tvGameSkillDesc = tvGameSkillDesc;
    this.tvLabel = tvLabel;
    this.tvMediaDuration = tvMediaDuration;
    this.tvOnlineIcon = tvOnlineIcon;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTipsContent = tvTipsContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null. The layout is attached to it, and the returned binding wraps parent
   * rather than a standalone view tree.
   */
  @NonNull
  public static AccompanyOrderViewGameAnchorsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(42291);
    // Thrown by hand even though parent is annotated @NonNull, because the annotation alone does
    // not stop a null at run time.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(42291);
      throw e;
    }
    inflater.inflate(R.layout.accompany_order_view_game_anchors, parent);
    AccompanyOrderViewGameAnchorsBinding binding = bind(parent);
    MethodTracer.o(42291);
    return binding;
  }

  @NonNull
  public static AccompanyOrderViewGameAnchorsBinding bind(@NonNull View rootView) {
    MethodTracer.i(42292);
    // The last id attempted; it is read only on the error path, where it identifies the first
    // required view that was not found.
    int id;
    // Each lookup below follows the same steps: set id, search under rootView, and break to the
    // error path on null. The order is alphabetical by field name, so when several views are
    // missing the message names the earliest one, for example bottomBarrier before tvUserName.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomCenterGuidLine;
      View bottomCenterGuidLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenterGuidLine == null) {
        break missingId;
      }

      id = R.id.btnMediaPlay;
      ConstraintLayout btnMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnMediaPlay == null) {
        break missingId;
      }

      id = R.id.cewMediaPlayAnimView;
      CommonEffectWalrusView cewMediaPlayAnimView = ViewBindings.findChildViewById(rootView, id);
      if (cewMediaPlayAnimView == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.iconGender;
      PPIconFontTextView iconGender = ViewBindings.findChildViewById(rootView, id);
      if (iconGender == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevelIcon;
      AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.ivMediaRippleHolder;
      AppCompatImageView ivMediaRippleHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaRippleHolder == null) {
        break missingId;
      }

      id = R.id.ivPlayStatus;
      AppCompatImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.ivVoicePlayerBg;
      AppCompatImageView ivVoicePlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlayerBg == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayoutCompat priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so if a view with this id exists but is not an
      // AccompanySkillDescImageRecyclerView, this assignment throws ClassCastException instead of
      // reaching the missing-view error.
      id = R.id.rvSkillDescImage;
      AccompanySkillDescImageRecyclerView rvSkillDescImage = ViewBindings.findChildViewById(rootView, id);
      if (rvSkillDescImage == null) {
        break missingId;
      }

      id = R.id.tvAge;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      PPIconFontTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountPriceDesc;
      AppCompatTextView tvDiscountPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvGameSkillDesc;
      AppCompatTextView tvGameSkillDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameSkillDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      ShapeTvTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvMediaDuration;
      PPIconFontTextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDuration == null) {
        break missingId;
      }

      id = R.id.tvOnlineIcon;
      AppCompatTextView tvOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineIcon == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      PPIconFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceDesc;
      AppCompatTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc == null) {
        break missingId;
      }

      id = R.id.tvTipsContent;
      AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsContent == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only once all 26 locals are non-null. The tracer is closed before returning, so
      // the pair also balances on the success path.
      AccompanyOrderViewGameAnchorsBinding binding = new AccompanyOrderViewGameAnchorsBinding(rootView, bottomBarrier, bottomCenterGuidLine, btnMediaPlay, cewMediaPlayAnimView, discountLayout, genderLayout, iconGender, ivAvatar, ivLevelIcon, ivMediaRippleHolder, ivPlayStatus, ivVoicePlayerBg, priceLayout, rvSkillDescImage, tvAge, tvDiscountPrice, tvDiscountPriceDesc, tvGameSkillDesc, tvLabel, tvMediaDuration, tvOnlineIcon, tvOriginalPrice, tvPrice, tvPriceDesc, tvTipsContent, tvUserName);
      MethodTracer.o(42292);
      return binding;
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry.
    // Example: if tvPriceDesc is the first absent view, the first 23 lookups pass and the message
    // ends with id/tvPriceDesc.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(42292);
    throw e1;
  }
}
