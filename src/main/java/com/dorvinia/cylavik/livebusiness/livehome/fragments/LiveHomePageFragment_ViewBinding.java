/*
 * Wires six view fields of LiveHomePageFragment to children of a source view by resource id, and
 * releases them again. The constructor looks up each id with Butter Knife's
 * findRequiredViewAsType, which throws when a view is missing or is of another type, so a layout
 * lacking any of the six ids fails at bind time. unbind nulls the same six fields and the stored
 * target; a second call then finds no target and throws IllegalStateException.
 */
package com.dorvinia.cylavik.livebusiness.livehome.fragments;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.LiveHomeTabView;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.PPHomeAccompanyDispatchView;
import com.dorvinia.cylavik.livebusiness.livehome.views.widgets.PPHomeBannerView;

public class LiveHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are set. It becomes null once unbind has run, and that is how a repeated
   * unbind is detected.
   */
  private LiveHomePageFragment target;

  @UiThread
  public LiveHomePageFragment_ViewBinding(LiveHomePageFragment target, View source) {
    this.target = target;

    target.mHomeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_live_home, "field 'mHomeRefreshLayout'", SmartRefreshLayout.class);
    target.mHomeAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_appbar_layout, "field 'mHomeAppBarLayout'", AppBarLayout.class);
    target.mLiveHomeTabView = Utils.findRequiredViewAsType(source, R.id.tab_live_home, "field 'mLiveHomeTabView'", LiveHomeTabView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_live_home, "field 'mViewPager'", ViewPager.class);
    target.mLiveHomeBannerView = Utils.findRequiredViewAsType(source, R.id.home_banner_view, "field 'mLiveHomeBannerView'", PPHomeBannerView.class);
    target.mPPHomeAccompanyDispatchView = Utils.findRequiredViewAsType(source, R.id.home_accompany_dispatch_view, "field 'mPPHomeAccompanyDispatchView'", PPHomeAccompanyDispatchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(106975);
    LiveHomePageFragment target = this.target;
    if (target == null) {
      // The tracer exit is recorded before throwing, so the entry at the top of unbind is paired
      // on this path too.
      MethodTracer.o(106975);
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mHomeRefreshLayout = null;
    target.mHomeAppBarLayout = null;
    target.mLiveHomeTabView = null;
    target.mViewPager = null;
    target.mLiveHomeBannerView = null;
    target.mPPHomeAccompanyDispatchView = null;
    MethodTracer.o(106975);
  }
}
