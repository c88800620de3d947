/*
 * Gives typed access to the views of the activity_play_card layout, whose root is a
 * SmartRefreshLayout. Callers get a binding from inflate, which creates the view tree and can add
 * it to a parent, or from bind when the tree already exists; both paths end in bind. bind resolves
 * ten children in declaration order and throws on the first one absent, so a returned binding has
 * every field filled.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PlayCardHeaderView;
import com.zalnera.base.widgets.PPTabsBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ActivityPlayCardBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final IconFontTextView headerBackBtn;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final IconFontTextView homeSex;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final PPTabsBarView ppTabsBarView;

  /**
   * Found by the refresh_play_card id. Since findViewById also tests the view it is called on,
   * this may be the root itself when the root carries that id.
   */
  @NonNull
  public final SmartRefreshLayout refreshPlayCard;

  @NonNull
  public final PlayCardHeaderView rlContainer;

  @NonNull
  public final ViewPager viewpager;

  private ActivityPlayCardBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingToolBar,
      @NonNull IconFontTextView headerBackBtn, @NonNull AppBarLayout homeAppbarLayout,
      @NonNull IconFontTextView homeSex, @NonNull ImageView ivBg, @NonNull LinearLayout llTag,
      @NonNull PPTabsBarView ppTabsBarView, @NonNull SmartRefreshLayout refreshPlayCard,
      @NonNull PlayCardHeaderView rlContainer, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.collapsingToolBar = collapsingToolBar;
    this.headerBackBtn = headerBackBtn;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeSex = homeSex;
    this.ivBg = ivBg;
    this.llTag = llTag;
    this.ppTabsBarView = ppTabsBarView;
    this.refreshPlayCard = refreshPlayCard;
    this.rlContainer = rlContainer;
    this.viewpager = viewpager;
  }

  /**
   * The covariant return type lets callers use the root as a SmartRefreshLayout without casting.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is created detached, with no parent to
   * shape its layout params.
   */
  @NonNull
  public static ActivityPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(54372);
    ActivityPlayCardBinding activityPlayCardBinding = inflate(inflater, null, false);
    MethodTracer.o(54372);
    return activityPlayCardBinding;
  }

  @NonNull
  public static ActivityPlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(54373);
    // Passing parent with attachToRoot false gives the root layout params that suit the parent.
    // Attachment is left to the explicit addView below, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_play_card, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityPlayCardBinding activityPlayCardBinding = bind(root);
    MethodTracer.o(54373);
    return activityPlayCardBinding;
  }

  @NonNull
  public static ActivityPlayCardBinding bind(@NonNull View rootView) {
    MethodTracer.i(54374);
    // A missing view is reported by the name of its binding field.
    String missingId;
    missingId: {
      // Each failed step records the field name and breaks to the throw below. The checks run from
      // collapsingToolBar to viewpager, so with only iv_bg missing the message names ivBg after
      // four successful lookups.
      CollapsingToolbarLayout collapsingToolBar = rootView.findViewById(R.id.collapsing_tool_bar);
      if (collapsingToolBar == null) {
        missingId = "collapsingToolBar";
        break missingId;
      }

      IconFontTextView headerBackBtn = rootView.findViewById(R.id.header_back_btn);
      if (headerBackBtn == null) {
        missingId = "headerBackBtn";
        break missingId;
      }

      AppBarLayout homeAppbarLayout = rootView.findViewById(R.id.home_appbar_layout);
      if (homeAppbarLayout == null) {
        missingId = "homeAppbarLayout";
        break missingId;
      }

      IconFontTextView homeSex = rootView.findViewById(R.id.homeSex);
      if (homeSex == null) {
        missingId = "homeSex";
        break missingId;
      }

      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        missingId = "ivBg";
        break missingId;
      }

      LinearLayout llTag = rootView.findViewById(R.id.ll_tag);
      if (llTag == null) {
        missingId = "llTag";
        break missingId;
      }

      PPTabsBarView ppTabsBarView = rootView.findViewById(R.id.ppTabsBarView);
      if (ppTabsBarView == null) {
        missingId = "ppTabsBarView";
        break missingId;
      }

      SmartRefreshLayout refreshPlayCard = rootView.findViewById(R.id.refresh_play_card);
      if (refreshPlayCard == null) {
        missingId = "refreshPlayCard";
        break missingId;
      }

      PlayCardHeaderView rlContainer = rootView.findViewById(R.id.rl_container);
      if (rlContainer == null) {
        missingId = "rlContainer";
        break missingId;
      }

      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // All ten locals are non-null at this point. The root is cast only here, so a root of
      // another class raises ClassCastException after the child checks pass.
      ActivityPlayCardBinding activityPlayCardBinding = new ActivityPlayCardBinding((SmartRefreshLayout) rootView, collapsingToolBar, headerBackBtn, homeAppbarLayout, homeSex, ivBg, llTag, ppTabsBarView, refreshPlayCard, rlContainer, viewpager);
      MethodTracer.o(54374);
      return activityPlayCardBinding;
    }
    // missingId is definitely assigned here because every break sets it first.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Uses the same number as the call at the start of bind, matching the return path above.
    MethodTracer.o(54374);
    throw exception;
  }
}
