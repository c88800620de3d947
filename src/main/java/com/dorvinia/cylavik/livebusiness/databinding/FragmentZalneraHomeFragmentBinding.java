/*
 * Wraps a screen layout made of an app bar, header and follow/game lists, an image, an empty-state
 * layout, a nav header, a view pager and a view stub into one object. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or hand an existing
 * root view straight to bind. bind looks up nine children by ID in a fixed order. It then either
 * returns a binding holding all of them or throws, and the binding keeps no other state.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.ZalneRaHomePlayGameList;
import com.dorvinia.cylavik.livebusiness.common.views.widget.ZalneRaHomeHeaderFollowList;
import com.dorvinia.cylavik.livebusiness.common.views.widget.ZalneRaHomeHeaderView;

/**
 * View binding for R.layout.fragment_zalnera_home_fragment; every field is resolved once in bind()
 * and is non-null, so callers need no null checks.
 */
public final class FragmentZalneraHomeFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. bind casts the view it receives to
   * FrameLayout, so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ZalneRaHomeHeaderFollowList followList;

  @NonNull
  public final ZalneRaHomePlayGameList gameList;

  @NonNull
  public final ZalneRaHomeHeaderView headerView;

  @NonNull
  public final ImageView myImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final NavHeaderView pageHeader;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Points at the ViewStub found under viewstub_teenager_default. Once the stub is inflated,
   * Android removes it from its parent, so this reference then refers to the detached stub rather
   * than the inflated content.
   */
  @NonNull
  public final ViewStub teenagerStub;

  private FragmentZalneraHomeFragmentBinding(@NonNull FrameLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ZalneRaHomeHeaderFollowList followList,
      @NonNull ZalneRaHomePlayGameList gameList, @NonNull ZalneRaHomeHeaderView headerView,
      @NonNull ImageView myImage, @NonNull LinearLayout emptyLayout,
      @NonNull NavHeaderView pageHeader, @NonNull ViewPager viewPager,
      @NonNull ViewStub teenagerStub) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.followList = followList;
    this.gameList = gameList;
    this.headerView = headerView;
    this.myImage = myImage;
    this.emptyLayout = emptyLayout;
    this.pageHeader = pageHeader;
    this.viewPager = viewPager;
    this.teenagerStub = teenagerStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentZalneraHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout_ attributes on the root are not turned
    // into layout params. The same tracer argument is passed to i and o so entry and exit pair up.
    MethodTracer.i(85805);
    FragmentZalneraHomeFragmentBinding _result = inflate(inflater, null, false);
    MethodTracer.o(85805);
    return _result;
  }

  @NonNull
  public static FragmentZalneraHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(85806);
    // attachToRoot is always false here, even when attachToParent is true. The parent only shapes
    // the layout params, and attaching is done separately below so that bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_zalnera_home_fragment, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentZalneraHomeFragmentBinding _result = bind(root);
    MethodTracer.o(85806);
    return _result;
  }

  @NonNull
  public static FragmentZalneraHomeFragmentBinding bind(@NonNull View rootView) {
    MethodTracer.i(85807);
    String missingId;
    // Labeled block: any failed lookup records its ID name and breaks to the throw after the
    // block, so only the first missing view in this order is reported. For example, with the app
    // bar present but both home_follow_list_view and home_game_list_view absent, the message ends
    // in homeFollowListView.
    missingId: {
      AppBarLayout appBarLayout = rootView.findViewById(R.id.home_appbar_layout);
      if (appBarLayout == null) {
        missingId = "homeAppbarLayout";
        break missingId;
      }

      ZalneRaHomeHeaderFollowList followList = rootView.findViewById(R.id.home_follow_list_view);
      if (followList == null) {
        missingId = "homeFollowListView";
        break missingId;
      }

      ZalneRaHomePlayGameList gameList = rootView.findViewById(R.id.home_game_list_view);
      if (gameList == null) {
        missingId = "homeGameListView";
        break missingId;
      }

      ZalneRaHomeHeaderView headerView = rootView.findViewById(R.id.home_headerview);
      if (headerView == null) {
        missingId = "homeHeaderview";
        break missingId;
      }

      ImageView myImage = rootView.findViewById(R.id.home_my_image);
      if (myImage == null) {
        missingId = "homeMyImage";
        break missingId;
      }

      LinearLayout emptyLayout = rootView.findViewById(R.id.ll_delagate_empty_layout);
      if (emptyLayout == null) {
        missingId = "llDelagateEmptyLayout";
        break missingId;
      }

      // The failure message names the ID form ppHomeHeader, not the field pageHeader, so search
      // the layout for pp_home_header when this throws.
      NavHeaderView pageHeader = rootView.findViewById(R.id.pp_home_header);
      if (pageHeader == null) {
        missingId = "ppHomeHeader";
        break missingId;
      }

      ViewPager viewPager = rootView.findViewById(R.id.pp_home_viewpager);
      if (viewPager == null) {
        missingId = "ppHomeViewpager";
        break missingId;
      }

      ViewStub viewstubTeenagerDefault = rootView.findViewById(R.id.viewstub_teenager_default);
      if (viewstubTeenagerDefault == null) {
        missingId = "viewstubTeenagerDefault";
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast assumes the layout's top view is a
      // FrameLayout.
      FragmentZalneraHomeFragmentBinding _result = new FragmentZalneraHomeFragmentBinding((FrameLayout) rootView, appBarLayout,
          followList, gameList, headerView, myImage, emptyLayout, pageHeader, viewPager,
          viewstubTeenagerDefault);
      MethodTracer.o(85807);
      return _result;
    }
    // The tracer exit is recorded before throwing, so the i call made on entry is matched on the
    // failure path as well as on success.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(85807);
    throw e;
  }
}
