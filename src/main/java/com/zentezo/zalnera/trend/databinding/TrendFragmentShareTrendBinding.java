/*
 * Binds the share-trend screen: back icon, tab bar, card container, third-party share view, view
 * pager and title. bind receives the root of an already inflated layout, checks six IDs in order,
 * mapping snake-case IDs to camel-case fields, and builds the binding only when every one is
 * found. Any missing child ends the labeled block early, and the leftover id is turned into its
 * resource name for the NullPointerException message. The root must be a FrameLayout, because bind
 * casts it.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.TrendThirdPartShareView;
import com.zalnera.base.widgets.PPTabsBarView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class TrendFragmentShareTrendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView trendShareBack;

  @NonNull
  public final PPTabsBarView trendShareTabBar;

  @NonNull
  public final LinearLayout trendShareCardLayout;

  @NonNull
  public final TrendThirdPartShareView trendSharePlatformView;

  @NonNull
  public final ViewPager trendShareViewPager;

  @NonNull
  public final TextView tvTitle;

  private TrendFragmentShareTrendBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView trendShareBack, @NonNull PPTabsBarView trendShareTabBar,
      @NonNull LinearLayout trendShareCardLayout,
      @NonNull TrendThirdPartShareView trendSharePlatformView,
      @NonNull ViewPager trendShareViewPager, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.trendShareBack = trendShareBack;
    this.trendShareTabBar = trendShareTabBar;
    this.trendShareCardLayout = trendShareCardLayout;
    this.trendSharePlatformView = trendSharePlatformView;
    this.trendShareViewPager = trendShareViewPager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    MethodTracer.i(39700);
    FrameLayout layout = rootView;
    MethodTracer.o(39700);
    return layout;
  }

  @NonNull
  public static TrendFragmentShareTrendBinding bind(@NonNull View rootView) {
    MethodTracer.i(39699);
    int id;
    // Labeled block: each failed lookup breaks out, leaving id set to the view that is missing.
    missingId: {
      id = R.id.trend_share_back;
      IconFontTextView trendShareBack = ViewBindings.findChildViewById(rootView, id);
      if (trendShareBack == null) {
        break missingId;
      }

      // The ID trend_share_bar fills the field trendShareTabBar.
      id = R.id.trend_share_bar;
      PPTabsBarView trendShareTabBar = ViewBindings.findChildViewById(rootView, id);
      if (trendShareTabBar == null) {
        break missingId;
      }

      id = R.id.trend_share_card_layout;
      LinearLayout trendShareCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendShareCardLayout == null) {
        break missingId;
      }

      // The ID trend_share_third_part_view fills the field trendSharePlatformView.
      id = R.id.trend_share_third_part_view;
      TrendThirdPartShareView trendSharePlatformView = ViewBindings.findChildViewById(rootView, id);
      if (trendSharePlatformView == null) {
        break missingId;
      }

      id = R.id.trend_share_view_pager;
      ViewPager trendShareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (trendShareViewPager == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is of another type.
      TrendFragmentShareTrendBinding binding = new TrendFragmentShareTrendBinding((FrameLayout) rootView,
          trendShareBack, trendShareTabBar, trendShareCardLayout, trendSharePlatformView,
          trendShareViewPager, tvTitle);
      MethodTracer.o(39699);
      return binding;
    }
    // Reached only through a break; getResourceName turns the failing ID into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace before throwing so each MethodTracer.i call still has a matching
    // MethodTracer.o.
    MethodTracer.o(39699);
    throw exception;
  }
}
