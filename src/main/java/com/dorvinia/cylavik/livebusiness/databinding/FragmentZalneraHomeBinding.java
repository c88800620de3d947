/*
 * Binds the fragment_zalnera_home layout. inflate builds the tree and calls bind, which finds
 * eight children by snake_case IDs and stores them in a new instance. The failure message uses
 * camelCase names rather than the raw resource IDs, so a missing R.id.tab_live_home reads
 * tabLiveHome. One child is a ViewStub, so the binding holds the stub itself; views it inflates
 * later are not among these fields.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeTabView;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.PPHomeAccompanyDispatchView;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.PPHomeBannerView;

/**
 * Holds the views of R.layout.fragment_zalnera_home; the root is a FrameLayout, unlike the
 * ConstraintLayout roots of the match bindings.
 */
public final class FragmentZalneraHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PPHomeAccompanyDispatchView homeAccompanyDispatchView;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final PPHomeBannerView homeBannerView;

  /**
   * Found by ID ll_delagate_empty_layout; a failure message spells it llDelagateEmptyLayout.
   */
  @NonNull
  public final LinearLayout delegateEmptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLiveHome;

  @NonNull
  public final LiveHomeTabView liveHomeTabView;

  /**
   * Once the stub is inflated it is no longer in the view tree, but this field still refers to the
   * stub object rather than the views that replaced it.
   */
  @NonNull
  public final ViewStub topOutLayoutStub;

  @NonNull
  public final ViewPager liveHomePager;

  /**
   * Private, with bind as its only caller, so every field is non-null once an instance exists.
   */
  private FragmentZalneraHomeBinding(@NonNull FrameLayout rootView,
      @NonNull PPHomeAccompanyDispatchView homeAccompanyDispatchView,
      @NonNull AppBarLayout homeAppBarLayout, @NonNull PPHomeBannerView homeBannerView,
      @NonNull LinearLayout delegateEmptyLayout, @NonNull SmartRefreshLayout refreshLiveHome,
      @NonNull LiveHomeTabView liveHomeTabView, @NonNull ViewStub topOutLayoutStub,
      @NonNull ViewPager liveHomePager) {
    this.rootView = rootView;
    this.homeAccompanyDispatchView = homeAccompanyDispatchView;
    this.homeAppBarLayout = homeAppBarLayout;
    this.homeBannerView = homeBannerView;
    this.delegateEmptyLayout = delegateEmptyLayout;
    this.refreshLiveHome = refreshLiveHome;
    this.liveHomeTabView = liveHomeTabView;
    this.topOutLayoutStub = topOutLayoutStub;
    this.liveHomePager = liveHomePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(93044);
    FrameLayout frameLayout = rootView;
    MethodTracer.o(93044);
    return frameLayout;
  }

  @NonNull
  public static FragmentZalneraHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the FrameLayout root is returned detached and without
    // parent layout params.
    MethodTracer.i(93041);
    FragmentZalneraHomeBinding fragmentZalneraHomeBinding = inflate(inflater, null, false);
    MethodTracer.o(93041);
    return fragmentZalneraHomeBinding;
  }

  @NonNull
  public static FragmentZalneraHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(93042);
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it on the next lines.
    View root = inflater.inflate(R.layout.fragment_zalnera_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentZalneraHomeBinding fragmentZalneraHomeBinding = bind(root);
    MethodTracer.o(93042);
    return fragmentZalneraHomeBinding;
  }

  /**
   * Looks children up in a fixed order and stops at the first null, so only that one is reported;
   * rootView must be a FrameLayout because of the cast below.
   */
  @NonNull
  public static FragmentZalneraHomeBinding bind(@NonNull View rootView) {
    MethodTracer.i(93043);
    // Each lookup records its view's name first, so a break reports the missing one.
    String missingId;
    missingId: {
      missingId = "homeAccompanyDispatchView";
      // Error names here are camelCase forms of the IDs, so searching the layout for
      // homeAccompanyDispatchView finds nothing; the resource ID is home_accompany_dispatch_view.
      PPHomeAccompanyDispatchView homeAccompanyDispatchView = rootView.findViewById(R.id.home_accompany_dispatch_view);
      if (homeAccompanyDispatchView == null) {
        break missingId;
      }

      // The message text is homeAppbarLayout with a lower-case b, while the field is
      // homeAppBarLayout and the ID is home_appbar_layout.
      missingId = "homeAppbarLayout";
      AppBarLayout homeAppBarLayout = rootView.findViewById(R.id.home_appbar_layout);
      if (homeAppBarLayout == null) {
        break missingId;
      }

      missingId = "homeBannerView";
      PPHomeBannerView homeBannerView = rootView.findViewById(R.id.home_banner_view);
      if (homeBannerView == null) {
        break missingId;
      }

      missingId = "llDelagateEmptyLayout";
      LinearLayout delegateEmptyLayout = rootView.findViewById(R.id.ll_delagate_empty_layout);
      if (delegateEmptyLayout == null) {
        break missingId;
      }

      missingId = "refreshLiveHome";
      SmartRefreshLayout refreshLiveHome = rootView.findViewById(R.id.refresh_live_home);
      if (refreshLiveHome == null) {
        break missingId;
      }

      missingId = "tabLiveHome";
      LiveHomeTabView liveHomeTabView = rootView.findViewById(R.id.tab_live_home);
      if (liveHomeTabView == null) {
        break missingId;
      }

      missingId = "viewStubHomeTopOutLayout";
      // Looks up the ViewStub itself by its own ID, so the stub must still be in the tree when
      // bind runs.
      ViewStub topOutLayoutStub = rootView.findViewById(R.id.view_stub_home_top_out_layout);
      if (topOutLayoutStub == null) {
        break missingId;
      }

      missingId = "viewpagerLiveHome";
      ViewPager liveHomePager = rootView.findViewById(R.id.viewpager_live_home);
      if (liveHomePager == null) {
        break missingId;
      }

      // Requires rootView to be a FrameLayout; any other type throws ClassCastException here,
      // after all eight lookups pass.
      FragmentZalneraHomeBinding fragmentZalneraHomeBinding = new FragmentZalneraHomeBinding(
          (FrameLayout) rootView, homeAccompanyDispatchView, homeAppBarLayout, homeBannerView,
          delegateEmptyLayout, refreshLiveHome, liveHomeTabView, topOutLayoutStub, liveHomePager);
      MethodTracer.o(93043);
      return fragmentZalneraHomeBinding;
    }
    // Reached only by a break, so missingId holds the camelCase name of the first missing view;
    // with tab_live_home and viewpager_live_home both absent, the message ends in tabLiveHome.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call precedes the throw so the entry call is paired on the failure path as well.
    MethodTracer.o(93043);
    throw nullPointerException;
  }
}
