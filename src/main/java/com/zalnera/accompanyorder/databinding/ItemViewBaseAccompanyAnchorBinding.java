/*
 * Holds direct references to the views of the item_view_base_accompany_anchor layout so callers
 * can reach them without their own findViewById calls. inflate inflates that layout into the given
 * parent, attaching it, and then hands the parent to bind, so the parent itself becomes the
 * binding's root. bind looks up twenty-two required child views by id in a fixed order and builds
 * the binding only when every one is found. The first absent view ends the search with a
 * NullPointerException naming its resource. Both static methods open with MethodTracer.i and call
 * MethodTracer.o with the same number on each exit, whether returning or throwing.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.zalnera.component.ui.widget.PPFlowLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;

/**
 * Instances come only from bind through the private constructor, so once a binding exists every
 * public view field is non-null, and each field is final and set once.
 */
public final class ItemViewBaseAccompanyAnchorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each public field below is the descendant found under the id of the same name in bind, which
   * throws rather than leave one null.
   */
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
  public final ConstraintLayout segmentContainer;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final PPIconFontTextView tvDiscountPrice;

  @NonNull
  public final AppCompatTextView tvDiscountPriceDesc;

  @NonNull
  public final PPIconFontTextView tvMediaDuration;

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

  @NonNull
  public final PPFlowLayout userLabelFlow;

  /**
   * Stores the references without checking them, since bind has already rejected nulls. The
   * argument order must match the call in bind: neighbouring parameters often share a type (five
   * AppCompatImageView, six AppCompatTextView), so a swap would still compile.
   */
  private ItemViewBaseAccompanyAnchorBinding(@NonNull View rootView,
      @NonNull ConstraintLayout btnMediaPlay, @NonNull CommonEffectWalrusView cewMediaPlayAnimView,
      @NonNull ConstraintLayout discountLayout, @NonNull ConstraintLayout genderLayout,
      @NonNull PPIconFontTextView iconGender, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivLevelIcon, @NonNull AppCompatImageView ivMediaRippleHolder,
      @NonNull AppCompatImageView ivPlayStatus, @NonNull AppCompatImageView ivVoicePlayerBg,
      @NonNull LinearLayoutCompat priceLayout, @NonNull ConstraintLayout segmentContainer,
      @NonNull AppCompatTextView tvAge, @NonNull PPIconFontTextView tvDiscountPrice,
      @NonNull AppCompatTextView tvDiscountPriceDesc, @NonNull PPIconFontTextView tvMediaDuration,
      @NonNull AppCompatTextView tvOriginalPrice, @NonNull PPIconFontTextView tvPrice,
      @NonNull AppCompatTextView tvPriceDesc, @NonNull AppCompatTextView tvTipsContent,
      @NonNull AppCompatTextView tvUserName, @NonNull PPFlowLayout userLabelFlow) {
    this.rootView = rootView;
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
    this.segmentContainer = segmentContainer;
    this.tvAge = tvAge;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceDesc = tvDiscountPriceDesc;
    this.tvMediaDuration = tvMediaDuration;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDesc = tvPriceDesc;
    this.tvTipsContent = tvTipsContent;
    this.tvUserName = tvUserName;
    this.userLabelFlow = userLabelFlow;
  }

  /**
   * Returns the stored root as given; for a binding made by inflate that is the parent container,
   * so adding or removing getRoot() acts on the whole parent, not on this layout's views alone.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the layout is attached to it at once, and the parent then serves as the
   * binding's root.
   */
  @NonNull
  public static ItemViewBaseAccompanyAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(42327);
    // The @NonNull annotation is not enforced at runtime, so a null parent is caught here, before
    // anything is inflated, with a NullPointerException whose message is "parent". The tracer is
    // closed first so the i/o pair stays matched.
    if (parent == null) {
      NullPointerException localNullPointerException = new NullPointerException("parent");
      MethodTracer.o(42327);
      throw localNullPointerException;
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent because parent
    // is non-null; its return value is not needed because bind searches parent directly.
    inflater.inflate(R.layout.item_view_base_accompany_anchor, parent);
    ItemViewBaseAccompanyAnchorBinding localItemViewBaseAccompanyAnchorBinding = bind(parent);
    MethodTracer.o(42327);
    return localItemViewBaseAccompanyAnchorBinding;
  }

  /**
   * Accepts any view whose descendants include every required id. The search runs below rootView,
   * so rootView itself is never taken as one of the fields. The ids are checked in field order,
   * and the first lookup that returns null stops the chain.
   */
  @NonNull
  public static ItemViewBaseAccompanyAnchorBinding bind(@NonNull View rootView) {
    MethodTracer.i(42328);
    // Declared outside the labelled block so that, after a failed lookup falls out of the nested
    // ifs, it still holds the id being looked up when the search stopped.
    int id;
    missingId: {
      // Each step writes id before its lookup; otherwise the error message would name the previous
      // view instead of the missing one.
      id = R.id.btnMediaPlay;
      ConstraintLayout btnMediaPlay = ViewBindings.findChildViewById(rootView, id);
      // A null here skips every remaining check, and control drops past all the closing braces to
      // the code after the block. For example, if ivAvatar is absent, the first five lookups
      // succeed, the sixth returns null, and the exception names ivAvatar even if later views are
      // also missing.
      if (btnMediaPlay != null) {
        id = R.id.cewMediaPlayAnimView;
        CommonEffectWalrusView cewMediaPlayAnimView = ViewBindings.findChildViewById(rootView, id);
        if (cewMediaPlayAnimView != null) {
          id = R.id.discountLayout;
          ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
          if (discountLayout != null) {
            id = R.id.genderLayout;
            ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout != null) {
              id = R.id.iconGender;
              PPIconFontTextView iconGender = ViewBindings.findChildViewById(rootView, id);
              if (iconGender != null) {
                id = R.id.ivAvatar;
                AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                  id = R.id.ivLevelIcon;
                  AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
                  if (ivLevelIcon != null) {
                    id = R.id.ivMediaRippleHolder;
                    AppCompatImageView ivMediaRippleHolder = ViewBindings.findChildViewById(rootView, id);
                    if (ivMediaRippleHolder != null) {
                      id = R.id.ivPlayStatus;
                      AppCompatImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
                      if (ivPlayStatus != null) {
                        id = R.id.ivVoicePlayerBg;
                        AppCompatImageView ivVoicePlayerBg = ViewBindings.findChildViewById(rootView, id);
                        if (ivVoicePlayerBg != null) {
                          id = R.id.priceLayout;
                          LinearLayoutCompat priceLayout = ViewBindings.findChildViewById(rootView, id);
                          if (priceLayout != null) {
                            id = R.id.segmentContainer;
                            ConstraintLayout segmentContainer = ViewBindings.findChildViewById(rootView, id);
                            if (segmentContainer != null) {
                              id = R.id.tvAge;
                              AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
                              if (tvAge != null) {
                                id = R.id.tvDiscountPrice;
                                PPIconFontTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
                                if (tvDiscountPrice != null) {
                                  id = R.id.tvDiscountPriceDesc;
                                  AppCompatTextView tvDiscountPriceDesc = ViewBindings.findChildViewById(rootView, id);
                                  if (tvDiscountPriceDesc != null) {
                                    id = R.id.tvMediaDuration;
                                    PPIconFontTextView tvMediaDuration = ViewBindings.findChildViewById(rootView, id);
                                    if (tvMediaDuration != null) {
                                      id = R.id.tvOriginalPrice;
                                      AppCompatTextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
                                      if (tvOriginalPrice != null) {
                                        id = R.id.tvPrice;
                                        PPIconFontTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPrice != null) {
                                          id = R.id.tvPriceDesc;
                                          AppCompatTextView tvPriceDesc = ViewBindings.findChildViewById(rootView, id);
                                          if (tvPriceDesc != null) {
                                            id = R.id.tvTipsContent;
                                            AppCompatTextView tvTipsContent = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTipsContent != null) {
                                              id = R.id.tvUserName;
                                              AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                              if (tvUserName != null) {
                                                id = R.id.userLabelFlow;
                                                PPFlowLayout userLabelFlow = ViewBindings.findChildViewById(rootView, id);
                                                if (userLabelFlow != null) {
                                                  // Reached only when all twenty-two lookups returned
                                                  // a view; the arguments follow the constructor's
                                                  // parameter order.
                                                  ItemViewBaseAccompanyAnchorBinding localItemViewBaseAccompanyAnchorBinding = new ItemViewBaseAccompanyAnchorBinding(rootView, btnMediaPlay, cewMediaPlayAnimView, discountLayout, genderLayout, iconGender, ivAvatar, ivLevelIcon, ivMediaRippleHolder, ivPlayStatus, ivVoicePlayerBg, priceLayout, segmentContainer, tvAge, tvDiscountPrice, tvDiscountPriceDesc, tvMediaDuration, tvOriginalPrice, tvPrice, tvPriceDesc, tvTipsContent, tvUserName, userLabelFlow);
                                                  // Closes the tracer before returning so the i call
                                                  // at the top of bind has exactly one matching o
                                                  // call.
                                                  MethodTracer.o(42328);
                                                  return localItemViewBaseAccompanyAnchorBinding;
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message. It throws Resources.NotFoundException if the id has no name, and that exception
    // would take the place of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is "Missing required view
    // with ID: " followed by that name.
    NullPointerException localNullPointerException1 = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the tracer before the throw so the failure path leaves the i/o pair balanced, as the
    // return path does.
    MethodTracer.o(42328);
    throw localNullPointerException1;
  }
}
