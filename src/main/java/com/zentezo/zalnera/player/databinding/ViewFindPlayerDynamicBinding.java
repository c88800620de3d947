/*
 * Wraps an inflated view_find_player_dynamic layout in an object whose public final fields point
 * at its required child views, one of them a nested binding for the included tab layout. Callers
 * either use an inflate overload, which inflates the layout and passes its root to bind, or call
 * bind directly on a root they already have. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first one missing, so any instance that is returned has
 * every field set. The traced methods call MethodTracer.i on entry and MethodTracer.o with the
 * same number on every return or throw path.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zalnera.common.views.JudgeNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate; every
 * field is final and assigned once.
 */
public final class ViewFindPlayerDynamicBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to it; a root of any other type fails
   * with ClassCastException, but only after all child lookups have succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final IconFontTextView headerBackBtn;

  @NonNull
  public final LinearLayout homeSearch;

  @NonNull
  public final JudgeNestedScrollView nestedScrollView;

  @NonNull
  public final TextView ppTabsBarView;

  @NonNull
  public final RelativeLayout ppTabsTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds a binding object rather than a plain view, built by ViewPlayDynamicTablayoutBinding.bind
   * from the view found under R.id.tabLayout.
   */
  @NonNull
  public final ViewPlayDynamicTablayoutBinding tabLayout;

  @NonNull
  public final ImageView vTabBgImage;

  private ViewFindPlayerDynamicBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dynamicLayout, @NonNull FrameLayout frameRoot,
      @NonNull IconFontTextView headerBackBtn, @NonNull LinearLayout homeSearch,
      @NonNull JudgeNestedScrollView nestedScrollView, @NonNull TextView ppTabsBarView,
      @NonNull RelativeLayout ppTabsTitle, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPlayDynamicTablayoutBinding tabLayout,
      @NonNull ImageView vTabBgImage) {
    this.rootView = rootView;
    this.dynamicLayout = dynamicLayout;
    this.frameRoot = frameRoot;
    this.headerBackBtn = headerBackBtn;
    this.homeSearch = homeSearch;
    this.nestedScrollView = nestedScrollView;
    this.ppTabsBarView = ppTabsBarView;
    this.ppTabsTitle = ppTabsTitle;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.vTabBgImage = vTabBgImage;
  }

  /**
   * Meets the ViewBinding contract by returning the same object as getRootView, widened to View.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(58670);
    FrameLayout root = getRootView();
    MethodTracer.o(58670);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ViewFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(58667);
    ViewFindPlayerDynamicBinding binding = inflate(inflater, null, false);
    MethodTracer.o(58667);
    return binding;
  }

  @NonNull
  public static ViewFindPlayerDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(58668);
    // Always inflates with attachToRoot false, which still lets the inflater use parent to build
    // the root's layout params, then attaches by hand below.
    View root = inflater.inflate(R.layout.view_find_player_dynamic, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers asking to
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewFindPlayerDynamicBinding binding = bind(root);
    MethodTracer.o(58668);
    return binding;
  }

  /**
   * A null lookup breaks out of the labeled block, skipping the constructor, and the code after
   * the block throws. For example, if R.id.homeSearch is absent, the three lookups before it
   * succeed, the later ones never run, and the message reads "Missing required view with ID:
   * homeSearch".
   */
  @NonNull
  public static ViewFindPlayerDynamicBinding bind(@NonNull View rootView) {
    MethodTracer.i(58669);
    // Holds the name of the first required view that is missing, for the error message.
    String idName;
    missingId: {
      idName = "dynamicLayout";
      LinearLayout dynamicLayout = rootView.findViewById(R.id.dynamicLayout);
      if (dynamicLayout == null) {
        break missingId;
      }

      // The name recorded here is the lowercase "frameroot", so a failure message shows that text
      // rather than the field name frameRoot.
      idName = "frameroot";
      FrameLayout frameRoot = rootView.findViewById(R.id.frameroot);
      if (frameRoot == null) {
        break missingId;
      }

      idName = "headerBackBtn";
      IconFontTextView headerBackBtn = rootView.findViewById(R.id.header_back_btn);
      if (headerBackBtn == null) {
        break missingId;
      }

      idName = "homeSearch";
      LinearLayout homeSearch = rootView.findViewById(R.id.homeSearch);
      if (homeSearch == null) {
        break missingId;
      }

      idName = "nestedScrollView";
      JudgeNestedScrollView nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
      if (nestedScrollView == null) {
        break missingId;
      }

      idName = "ppTabsBarView";
      TextView ppTabsBarView = rootView.findViewById(R.id.ppTabsBarView);
      if (ppTabsBarView == null) {
        break missingId;
      }

      idName = "ppTabsTitle";
      RelativeLayout ppTabsTitle = rootView.findViewById(R.id.ppTabsTitle);
      if (ppTabsTitle == null) {
        break missingId;
      }

      idName = "recyclerview";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerview);
      if (recyclerView == null) {
        break missingId;
      }

      idName = "refreshLayout";
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      idName = "tabLayout";
      View tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }
      // The nested binding is built before vTabBgImage is checked, so it is created even when that
      // last lookup fails and the whole call throws.
      ViewPlayDynamicTablayoutBinding binding_tabLayout = ViewPlayDynamicTablayoutBinding.bind(tabLayout);

      idName = "vTabBgImage";
      ImageView vTabBgImage = rootView.findViewById(R.id.vTabBgImage);
      if (vTabBgImage == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the cast to FrameLayout is the
      // final check before the instance exists.
      ViewFindPlayerDynamicBinding binding = new ViewFindPlayerDynamicBinding((FrameLayout) rootView,
          dynamicLayout, frameRoot, headerBackBtn, homeSearch, nestedScrollView, ppTabsBarView,
          ppTabsTitle, recyclerView, refreshLayout, binding_tabLayout, vTabBgImage);
      MethodTracer.o(58669);
      return binding;
    }
    // Reached only through break, so idName still holds the name assigned just before the lookup
    // that returned null.
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(idName));
    MethodTracer.o(58669);
    throw exception;
  }
}
