/*
 * Holds typed references to nine views under a ConstraintLayout root: two nested
 * ConstraintLayouts, a ViewPager2, an ImageView, a PPTabsBarView2, an IconFontTextView, a TextView
 * and two plain Views. bind looks up each id beneath the root in a fixed order and builds the
 * binding only when all nine are found; otherwise it throws with the name of the first one it
 * could not find. getRoot returns the root that was given to bind. Both bind and getRoot are
 * bracketed by MethodTracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.base.widgets.PPTabsBarView2;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class TrendFragmentTrendSquareWrapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPostTrend;

  @NonNull
  public final ConstraintLayout clTabBar;

  @NonNull
  public final ViewPager2 homeTrendViewPager;

  @NonNull
  public final ImageView ivTrendSquareBg;

  @NonNull
  public final PPTabsBarView2 ppTrendTabsBarView;

  @NonNull
  public final IconFontTextView trendRelateInfo;

  @NonNull
  public final TextView tvActiveUnread;

  /**
   * Typed as plain View, like viewPostTrend, so only View methods are available without a cast.
   */
  @NonNull
  public final View unreadEndLocation;

  @NonNull
  public final View viewPostTrend;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever assigned null.
   */
  private TrendFragmentTrendSquareWrapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPostTrend, @NonNull ConstraintLayout clTabBar,
      @NonNull ViewPager2 homeTrendViewPager, @NonNull ImageView ivTrendSquareBg,
      @NonNull PPTabsBarView2 ppTrendTabsBarView, @NonNull IconFontTextView trendRelateInfo,
      @NonNull TextView tvActiveUnread, @NonNull View unreadEndLocation,
      @NonNull View viewPostTrend) {
    this.rootView = rootView;
    this.clPostTrend = clPostTrend;
    this.clTabBar = clTabBar;
    this.homeTrendViewPager = homeTrendViewPager;
    this.ivTrendSquareBg = ivTrendSquareBg;
    this.ppTrendTabsBarView = ppTrendTabsBarView;
    this.trendRelateInfo = trendRelateInfo;
    this.tvActiveUnread = tvActiveUnread;
    this.unreadEndLocation = unreadEndLocation;
    this.viewPostTrend = viewPostTrend;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Entry and exit both use 39712, which matches between the two calls but differs from the id
    // that bind uses.
    MethodTracer.i(39712);
    ConstraintLayout rootView = getRootView();
    MethodTracer.o(39712);
    return rootView;
  }

  @NonNull
  public static TrendFragmentTrendSquareWrapBinding bind(@NonNull View rootView) {
    MethodTracer.i(39711);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Control reaches the error path only through a break; a complete run returns from inside the
    // block.
    missingId: {
      // Order matters only for the message: the first id not found is the one reported, and the
      // lookups after it are skipped.
      id = R.id.clPostTrend;
      ConstraintLayout clPostTrend = ViewBindings.findChildViewById(rootView, id);
      if (clPostTrend == null) {
        break missingId;
      }

      id = R.id.clTabBar;
      ConstraintLayout clTabBar = ViewBindings.findChildViewById(rootView, id);
      if (clTabBar == null) {
        break missingId;
      }

      id = R.id.homeTrendViewPager;
      ViewPager2 homeTrendViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeTrendViewPager == null) {
        // Example: if homeTrendViewPager is absent, id stays R.id.homeTrendViewPager, the six
        // later lookups never run, and the NullPointerException names that entry.
        break missingId;
      }

      id = R.id.ivTrendSquareBg;
      ImageView ivTrendSquareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendSquareBg == null) {
        break missingId;
      }

      id = R.id.ppTrendTabsBarView;
      PPTabsBarView2 ppTrendTabsBarView = ViewBindings.findChildViewById(rootView, id);
      if (ppTrendTabsBarView == null) {
        break missingId;
      }

      id = R.id.trendRelateInfo;
      IconFontTextView trendRelateInfo = ViewBindings.findChildViewById(rootView, id);
      if (trendRelateInfo == null) {
        break missingId;
      }

      id = R.id.tvActiveUnread;
      TextView tvActiveUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveUnread == null) {
        break missingId;
      }

      id = R.id.unreadEndLocation;
      View unreadEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (unreadEndLocation == null) {
        break missingId;
      }

      id = R.id.viewPostTrend;
      View viewPostTrend = ViewBindings.findChildViewById(rootView, id);
      if (viewPostTrend == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here rather than the missing-view exception.
      TrendFragmentTrendSquareWrapBinding binding = new TrendFragmentTrendSquareWrapBinding((ConstraintLayout) rootView, clPostTrend, clTabBar, homeTrendViewPager, ivTrendSquareBg, ppTrendTabsBarView, trendRelateInfo, tvActiveUnread, unreadEndLocation, viewPostTrend);
      MethodTracer.o(39711);
      return binding;
    }
    // Resolves the int id to its resource name for the message; this runs only after a lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exc = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit is recorded before throwing, so both exit paths pair with the entry.
    MethodTracer.o(39711);
    throw exc;
  }
}
