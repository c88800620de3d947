/*
 * Holds typed references into the giftreward_activity_history_page layout: a close button, two tab
 * labels, a top bar, a ViewPager and a nested RelativeLayout. Both inflate overloads end in bind,
 * which looks up the six views in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * A view binding class for the layout {@link R.layout#giftreward_activity_history_page}.
 */
public final class GiftrewardActivityHistoryPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView closeBtn;

  @NonNull
  public final TextView joinTab;

  @NonNull
  public final TextView publishTab;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Looked up by the mGRPublishRootView ID inside this page's layout and kept apart from rootView,
   * which is the layout's outermost RelativeLayout.
   */
  @NonNull
  public final RelativeLayout publishRootView;

  private GiftrewardActivityHistoryPageBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView closeBtn, @NonNull TextView joinTab, @NonNull TextView publishTab,
      @NonNull RelativeLayout topLayout, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout publishRootView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.joinTab = joinTab;
    this.publishTab = publishTab;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.publishRootView = publishRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftrewardActivityHistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    MethodTracer.i(13866);
    GiftrewardActivityHistoryPageBinding binding = inflate(inflater, null, false);
    MethodTracer.o(13866);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityHistoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    MethodTracer.i(13867);
    // Inflation never attaches directly; the root is added to the parent only when asked, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.giftreward_activity_history_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    GiftrewardActivityHistoryPageBinding binding = bind(root);
    MethodTracer.o(13867);
    return binding;
  }

  @NonNull
  public static GiftrewardActivityHistoryPageBinding bind(@NonNull View rootView) {
    MethodTracer.i(13868);
    // Set to each ID just before its lookup, so when a lookup fails it still holds that ID for the
    // exception message.
    String missingId;
    // Any missing view breaks out of this labeled block to the shared throw below; the block
    // returns once all six views are found, so the throw is reached only through a break.
    missingView: {
      // Example: if closeBtn is found but mGRHistoryJoinTab is absent, the break happens with
      // missingId equal to "mGRHistoryJoinTab" and the later views are never searched.
      missingId = "mGRHistoryCloseBtn";
      IconFontTextView closeBtn = rootView.findViewById(R.id.mGRHistoryCloseBtn);
      if (closeBtn == null) {
        break missingView;
      }

      missingId = "mGRHistoryJoinTab";
      TextView joinTab = rootView.findViewById(R.id.mGRHistoryJoinTab);
      if (joinTab == null) {
        break missingView;
      }

      missingId = "mGRHistoryPublishTab";
      TextView publishTab = rootView.findViewById(R.id.mGRHistoryPublishTab);
      if (publishTab == null) {
        break missingView;
      }

      missingId = "mGRHistoryTopLayout";
      RelativeLayout topLayout = rootView.findViewById(R.id.mGRHistoryTopLayout);
      if (topLayout == null) {
        break missingView;
      }

      missingId = "mGRHistoryViewPager";
      ViewPager viewPager = rootView.findViewById(R.id.mGRHistoryViewPager);
      if (viewPager == null) {
        break missingView;
      }

      missingId = "mGRPublishRootView";
      RelativeLayout publishRootView = rootView.findViewById(R.id.mGRPublishRootView);
      if (publishRootView == null) {
        break missingView;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      GiftrewardActivityHistoryPageBinding binding = new GiftrewardActivityHistoryPageBinding(
          (RelativeLayout) rootView, closeBtn, joinTab, publishTab, topLayout, viewPager,
          publishRootView);
      MethodTracer.o(13868);
      return binding;
    }
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(13868);
    throw exception;
  }
}
