/*
 * Binds the gift service popup layout, which holds a banner view, a plain background view, a
 * linear container, a tab layout and a scrollable pager. inflate places the layout's views inside
 * a required parent and binds against that parent. bind checks five IDs in order and either builds
 * the holder or throws a NullPointerException naming the first field whose view is absent.
 * MethodTracer i and o calls with a shared number open and close each method before every return
 * or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.ScrollableViewPager;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LiveGiftBannerView;

public final class ViewPopLiveGiftServiceBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot hands back that container rather than a
   * view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LiveGiftBannerView giftDescView;

  /**
   * Typed as plain View, so any view class registered under lizhi_popu_background satisfies the
   * lookup.
   */
  @NonNull
  public final View lizhiPopuBackground;

  @NonNull
  public final LinearLayout llLizhiPopLayout;

  @NonNull
  public final TabLayout tablayoutLiveHandePop;

  @NonNull
  public final ScrollableViewPager viewpagerLiveHandePop;

  private ViewPopLiveGiftServiceBinding(@NonNull View rootView,
      @NonNull LiveGiftBannerView giftDescView, @NonNull View lizhiPopuBackground,
      @NonNull LinearLayout llLizhiPopLayout, @NonNull TabLayout tablayoutLiveHandePop,
      @NonNull ScrollableViewPager viewpagerLiveHandePop) {
    this.rootView = rootView;
    this.giftDescView = giftDescView;
    this.lizhiPopuBackground = lizhiPopuBackground;
    this.llLizhiPopLayout = llLizhiPopLayout;
    this.tablayoutLiveHandePop = tablayoutLiveHandePop;
    this.viewpagerLiveHandePop = viewpagerLiveHandePop;
  }

  @NonNull
  public static ViewPopLiveGiftServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(104726);
    // The parent is checked before inflating, because it both receives the layout's views and
    // becomes the search root; a null value throws with the message "parent".
    if (parent == null) {
      NullPointerException nullPointerException = new NullPointerException("parent");
      MethodTracer.o(104726);
      throw nullPointerException;
    }
    // With a non-null root, inflate attaches the views directly to parent, and only parent, not a
    // separate layout root, is passed on to bind.
    inflater.inflate(R.layout.view_pop_live_gift_service, parent);
    ViewPopLiveGiftServiceBinding bind = bind(parent);
    MethodTracer.o(104726);
    return bind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopLiveGiftServiceBinding bind(@NonNull View rootView) {
    MethodTracer.i(104727);
    int id;
    // Name of the first required view that could not be found
    String missingId;
    // Lookups stop at the first miss. If tablayout_live_hande_pop is missing, the first three
    // views resolve, missingId becomes "tablayoutLiveHandePop", the pager lookup is skipped, and
    // the message reads "Missing required view with ID: tablayoutLiveHandePop".
    missingId: {
      id = R.id.giftDescView;
      LiveGiftBannerView giftDescView = rootView.findViewById(id);
      if (giftDescView == null) {
        missingId = "giftDescView";
        break missingId;
      }

      id = R.id.lizhi_popu_background;
      View lizhiPopuBackground = rootView.findViewById(id);
      if (lizhiPopuBackground == null) {
        missingId = "lizhiPopuBackground";
        break missingId;
      }

      id = R.id.ll_lizhi_pop_layout;
      LinearLayout llLizhiPopLayout = rootView.findViewById(id);
      if (llLizhiPopLayout == null) {
        missingId = "llLizhiPopLayout";
        break missingId;
      }

      id = R.id.tablayout_live_hande_pop;
      // Assigning the lookup result to TabLayout checks the view's class, so a view of another
      // class under this ID raises ClassCastException here rather than reaching the null test.
      TabLayout tablayoutLiveHandePop = rootView.findViewById(id);
      if (tablayoutLiveHandePop == null) {
        missingId = "tablayoutLiveHandePop";
        break missingId;
      }

      id = R.id.viewpager_live_hande_pop;
      ScrollableViewPager viewpagerLiveHandePop = rootView.findViewById(id);
      if (viewpagerLiveHandePop == null) {
        missingId = "viewpagerLiveHandePop";
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the constructor stores them
      // unchanged together with the search root.
      ViewPopLiveGiftServiceBinding binding = new ViewPopLiveGiftServiceBinding(rootView,
          giftDescView, lizhiPopuBackground, llLizhiPopLayout, tablayoutLiveHandePop,
          viewpagerLiveHandePop);
      MethodTracer.o(104727);
      return binding;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(104727);
    throw nullPointerException;
  }
}
