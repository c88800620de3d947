/*
 * Presents a FloatBannerView as the root of a view binding. getRoot returns the getRootView value
 * as a View, and is bracketed by entry and exit tracer calls that use the same argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.ui.view.FloatBannerView;

public final class UserProfileViewUserProfileRelationBinding implements ViewBinding {
  private FloatBannerView rootView;

  public FloatBannerView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34499);
    FloatBannerView floatBannerView = getRootView();
    MethodTracer.o(34499);
    return floatBannerView;
  }
}
