/*
 * Gives typed access to the home accompany online layout, whose root is a SmartRefreshLayout. bind
 * looks up twenty-one required child views by resource id, adds the root itself as refreshLayout,
 * and passes all twenty-two together with the root to the private constructor. The first lookup
 * that returns null sends control to a shared error path, which converts the remembered id to its
 * resource name and throws a NullPointerException. getRoot returns the stored root. Both methods
 * open with MethodTracer.i and close with MethodTracer.o, using the same number in each method.
 */
package com.zalnera.accompanyorder.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.accompanyorder.R;
import com.zalnera.common.widget.GenderSwitch;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTextView;

public final class FragmentHomeAccompanyOnlineBinding implements ViewBinding {
  /**
   * Refers to the same object as the public refreshLayout field, because bind passes the cast root
   * into both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final GenderSwitch genderSwitch;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView customAccompanyEnterImage;

  @NonNull
  public final AppCompatImageView customAccompanyEnterSmallImage;

  @NonNull
  public final AppCompatImageView gameAccompanyEnterImage;

  @NonNull
  public final LinearLayoutCompat enterContainer;

  @NonNull
  public final LinearLayoutCompat newUserDiscountLayout;

  /**
   * Not found by id. It is the root view itself, so this field and getRoot always yield the same
   * instance.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FadeRecyclerView skillTabList;

  /**
   * Typed as plain View, so a view of any class that carries the topView id meets the lookup.
   */
  @NonNull
  public final View topView;

  /**
   * The three ShapeTextView fields and the three PPIconFontTextView unit fields are looked up
   * separately, and each must exist on its own; none is derived from another.
   */
  @NonNull
  public final ShapeTextView discountHourText;

  @NonNull
  public final ShapeTextView discountMinuteText;

  @NonNull
  public final ShapeTextView discountSecondText;

  @NonNull
  public final AppCompatTextView headTitleText;

  @NonNull
  public final PPIconFontTextView hourUnitText;

  @NonNull
  public final PPIconFontTextView minUnitText;

  @NonNull
  public final PPIconFontTextView secondUnitText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling.
   * The constructor itself only assigns the fields and adds no checks of its own.
   */
  private FragmentHomeAccompanyOnlineBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull GenderSwitch genderSwitch,
      @NonNull RelativeLayout headLayout, @NonNull AppCompatImageView bgImage,
      @NonNull AppCompatImageView customAccompanyEnterImage,
      @NonNull AppCompatImageView customAccompanyEnterSmallImage,
      @NonNull AppCompatImageView gameAccompanyEnterImage,
      @NonNull LinearLayoutCompat enterContainer,
      @NonNull LinearLayoutCompat newUserDiscountLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FadeRecyclerView skillTabList, @NonNull View topView,
      @NonNull ShapeTextView discountHourText, @NonNull ShapeTextView discountMinuteText,
      @NonNull ShapeTextView discountSecondText, @NonNull AppCompatTextView headTitleText,
      @NonNull PPIconFontTextView hourUnitText, @NonNull PPIconFontTextView minUnitText,
      @NonNull PPIconFontTextView secondUnitText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.genderSwitch = genderSwitch;
    this.headLayout = headLayout;
    this.bgImage = bgImage;
    this.customAccompanyEnterImage = customAccompanyEnterImage;
    this.customAccompanyEnterSmallImage = customAccompanyEnterSmallImage;
    this.gameAccompanyEnterImage = gameAccompanyEnterImage;
    this.enterContainer = enterContainer;
    this.newUserDiscountLayout = newUserDiscountLayout;
    this.refreshLayout = refreshLayout;
    this.skillTabList = skillTabList;
    this.topView = topView;
    this.discountHourText = discountHourText;
    this.discountMinuteText = discountMinuteText;
    this.discountSecondText = discountSecondText;
    this.headTitleText = headTitleText;
    this.hourUnitText = hourUnitText;
    this.minUnitText = minUnitText;
    this.secondUnitText = secondUnitText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // The root is read into a local so the exit trace runs before the return.
    MethodTracer.i(42314);
    SmartRefreshLayout common = rootView;
    MethodTracer.o(42314);
    return common;
  }

  /**
   * Looks up each view in a fixed order and breaks out at the first missing one, so the exception
   * names only that view even when others are also missing. The same id variable is reused for
   * every step, which is how the error path knows which lookup failed.
   */
  @NonNull
  public static FragmentHomeAccompanyOnlineBinding bind(@NonNull View rootView) {
    MethodTracer.i(42313);
    // Declared outside the labelled block so its last value survives the break and identifies the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared. For example, if ivBg is absent, the
      // method throws after five successful lookups and never reaches the cast of the root further
      // down.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.genderSwitch;
      GenderSwitch genderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genderSwitch == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivCustomAccompanyEnter;
      AppCompatImageView customAccompanyEnterImage = ViewBindings.findChildViewById(rootView, id);
      if (customAccompanyEnterImage == null) {
        break missingId;
      }

      id = R.id.ivCustomAccompanyEnterSmall;
      AppCompatImageView customAccompanyEnterSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (customAccompanyEnterSmallImage == null) {
        break missingId;
      }

      id = R.id.ivGameAccompanyEnter;
      AppCompatImageView gameAccompanyEnterImage = ViewBindings.findChildViewById(rootView, id);
      if (gameAccompanyEnterImage == null) {
        break missingId;
      }

      id = R.id.llEnterContainer;
      LinearLayoutCompat enterContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterContainer == null) {
        break missingId;
      }

      id = R.id.newUserDiscountLayout;
      LinearLayoutCompat newUserDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (newUserDiscountLayout == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. If the first eleven views are found but the
      // root is not a SmartRefreshLayout, a ClassCastException is thrown here before any later
      // view is checked, and no exit trace is recorded. If one of the first eleven views is
      // missing, the NullPointerException comes first instead.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rvSkillTab;
      FadeRecyclerView skillTabList = ViewBindings.findChildViewById(rootView, id);
      if (skillTabList == null) {
        break missingId;
      }

      id = R.id.topView;
      // Only non-null matters here; because the type is View, the check does not depend on what
      // class the view is.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDiscountH;
      ShapeTextView discountHourText = ViewBindings.findChildViewById(rootView, id);
      if (discountHourText == null) {
        break missingId;
      }

      id = R.id.tvDiscountM;
      ShapeTextView discountMinuteText = ViewBindings.findChildViewById(rootView, id);
      if (discountMinuteText == null) {
        break missingId;
      }

      id = R.id.tvDiscountS;
      ShapeTextView discountSecondText = ViewBindings.findChildViewById(rootView, id);
      if (discountSecondText == null) {
        break missingId;
      }

      id = R.id.tvHeadTitle;
      AppCompatTextView headTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headTitleText == null) {
        break missingId;
      }

      id = R.id.tvHourUnit;
      PPIconFontTextView hourUnitText = ViewBindings.findChildViewById(rootView, id);
      if (hourUnitText == null) {
        break missingId;
      }

      id = R.id.tvMinUnit;
      PPIconFontTextView minUnitText = ViewBindings.findChildViewById(rootView, id);
      if (minUnitText == null) {
        break missingId;
      }

      id = R.id.tvSecondUnit;
      PPIconFontTextView secondUnitText = ViewBindings.findChildViewById(rootView, id);
      if (secondUnitText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for the root field, and the earlier refreshLayout reference
      // is passed separately, so both constructor arguments point to the same SmartRefreshLayout.
      FragmentHomeAccompanyOnlineBinding common = new FragmentHomeAccompanyOnlineBinding((SmartRefreshLayout) rootView, appBarLayout,
          contentLayout, coordinatorLayout, genderSwitch, headLayout, bgImage,
          customAccompanyEnterImage, customAccompanyEnterSmallImage, gameAccompanyEnterImage,
          enterContainer, newUserDiscountLayout, refreshLayout, skillTabList, topView,
          discountHourText, discountMinuteText, discountSecondText, headTitleText, hourUnitText,
          minUnitText, secondUnitText, viewPager);
      MethodTracer.o(42313);
      return common;
    }
    // getResourceName turns the remembered numeric id into a full package:type/entry name. For
    // example, a missing tvDiscountM gives a message ending in id/tvDiscountM.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException =  new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace is closed before the exception leaves, matching the i call made on entry.
    MethodTracer.o(42313);
    throw nullPointerException;
  }
}
