/*
 * Exposes a PPBannerViewV2 as the binding's root view. getRoot returns that field through
 * getRootView between paired tracer calls, and no child views are bound.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.banner.PPBannerViewV2;

public final class LiveLivehomeLivePreviewItemViewBinding implements ViewBinding {
  @NonNull
  private PPBannerViewV2 rootView;

  @NonNull
  public PPBannerViewV2 getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
     MethodTracer.i(112950);
     PPBannerViewV2 view = getRootView();
     MethodTracer.o(112950);
     return view;
  }
}
