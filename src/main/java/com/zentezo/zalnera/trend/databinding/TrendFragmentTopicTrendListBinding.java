/*
 * Holds typed references to the views of one inflated layout whose root is a CoordinatorLayout: an
 * AppBarLayout, a CollapsingToolbarLayout, a title bar, topic images and texts, a
 * SmartRefreshLayout, a TrendRecyclerView and an empty view. The static bind method searches
 * beneath the root for fourteen fixed ids in a set order. It builds an instance only when every
 * one is found; otherwise it throws with the name of the first id it could not find. Every field
 * is final and is set once by the private constructor. Both bind and getRoot report their entry
 * and exit to MethodTracer.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendRecyclerView;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TrendFragmentTopicTrendListBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to CoordinatorLayout; it is private, so callers
   * reach it through getRootView or getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PPIconFontTextView btnBack;

  /**
   * Unlike the other fields, btnPublish keeps the plain View type, so callers who need a subtype
   * must cast it themselves.
   */
  @NonNull
  public final View btnPublish;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final PPEmptyView emptyView;

  @NonNull
  public final AppCompatImageView ivBlurBg;

  @NonNull
  public final AppCompatImageView ivRoundSpaceBg;

  @NonNull
  public final ShapeableImageView ivTopicIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TrendRecyclerView rvTopicTrend;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final AppCompatTextView tvToolBarTopicTitle;

  @NonNull
  public final AppCompatTextView tvTopicDesc;

  @NonNull
  public final AppCompatTextView tvTopicTitle;

  private TrendFragmentTopicTrendListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull PPIconFontTextView btnBack,
      @NonNull View btnPublish, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull PPEmptyView emptyView, @NonNull AppCompatImageView ivBlurBg,
      @NonNull AppCompatImageView ivRoundSpaceBg, @NonNull ShapeableImageView ivTopicIcon,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TrendRecyclerView rvTopicTrend,
      @NonNull ConstraintLayout titleBarLayout, @NonNull AppCompatTextView tvToolBarTopicTitle,
      @NonNull AppCompatTextView tvTopicDesc, @NonNull AppCompatTextView tvTopicTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnPublish = btnPublish;
    this.collapsingLayout = collapsingLayout;
    this.emptyView = emptyView;
    this.ivBlurBg = ivBlurBg;
    this.ivRoundSpaceBg = ivRoundSpaceBg;
    this.ivTopicIcon = ivTopicIcon;
    this.refreshLayout = refreshLayout;
    this.rvTopicTrend = rvTopicTrend;
    this.titleBarLayout = titleBarLayout;
    this.tvToolBarTopicTitle = tvToolBarTopicTitle;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicTitle = tvTopicTitle;
  }

  /**
   * Returns the root with its CoordinatorLayout type and without the tracer calls that getRoot
   * adds.
   */
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The same id goes to MethodTracer.i and MethodTracer.o, so the two calls pair up around this
    // method.
    MethodTracer.i(39704);
    CoordinatorLayout rootView = getRootView();
    MethodTracer.o(39704);
    return rootView;
  }

  @NonNull
  public static TrendFragmentTopicTrendListBinding bind(@NonNull View rootView) {
    // bind uses its own tracer id, distinct from getRoot's, and every exit path below calls
    // MethodTracer.o with it before leaving.
    MethodTracer.i(39703);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A lookup that fails breaks out of this labelled block, and that is the only way to reach the
    // code after it; a complete run returns from inside the block.
    missingId: {
      // Lookups run in field order and stop at the first miss, so later ids are never searched;
      // setting id before each lookup is what lets the error path name the right view.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // Example: if appBarLayout is found but btnBack is not, id still holds R.id.btnBack when
        // control jumps out, and the exception names btnBack.
        break missingId;
      }

      id = R.id.btnBack;
      PPIconFontTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPublish;
      View btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      PPEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivBlurBg;
      AppCompatImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.ivRoundSpaceBg;
      AppCompatImageView ivRoundSpaceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundSpaceBg == null) {
        break missingId;
      }

      id = R.id.ivTopicIcon;
      ShapeableImageView ivTopicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicIcon == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvTopicTrend;
      TrendRecyclerView rvTopicTrend = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicTrend == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.tvToolBarTopicTitle;
      AppCompatTextView tvToolBarTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolBarTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicDesc;
      AppCompatTextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      AppCompatTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root type fails here
      // with a ClassCastException, after all fourteen lookups have succeeded.
      TrendFragmentTopicTrendListBinding binding = new TrendFragmentTopicTrendListBinding((CoordinatorLayout) rootView, appBarLayout, btnBack, btnPublish, collapsingLayout, emptyView, ivBlurBg, ivRoundSpaceBg, ivTopicIcon, refreshLayout, rvTopicTrend, titleBarLayout, tvToolBarTopicTitle, tvTopicDesc, tvTopicTitle);
      // Closed before returning so the tracer records the exit on the success path as well.
      MethodTracer.o(39703);
      return binding;
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exc = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Called before the throw so the failing path also closes the tracer pair opened on entry.
    MethodTracer.o(39703);
    throw exc;
  }
}
