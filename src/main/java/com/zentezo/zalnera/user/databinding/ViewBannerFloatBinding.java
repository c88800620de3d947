/*
 * Binds a layout inflated straight into a caller-supplied parent, so the parent itself becomes the
 * root this holder reports. inflate checks parent, inflates the layout into it and runs bind on
 * the parent; bind then looks up three required children in order and throws a
 * NullPointerException naming the first one absent. There is no detached inflate overload, and
 * each method pairs MethodTracer.i with MethodTracer.o before every return and throw.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.ui.view.FloatAnimScaleTextLayout;
import com.zentezo.zalnera.user.profile.ui.widget.StickyPointView;

public final class ViewBannerFloatBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate it is the parent, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StickyPointView stickPointView;

  @NonNull
  public final FloatAnimScaleTextLayout descLayout;

  @NonNull
  public final ViewPager viewPager;

  private ViewBannerFloatBinding(@NonNull View rootView, @NonNull StickyPointView stickPointView,
      @NonNull FloatAnimScaleTextLayout descLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.stickPointView = stickPointView;
    this.descLayout = descLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerFloatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(90423);
    // Explicit guard despite the annotation: a null parent throws with the message "parent" before
    // any inflation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(90423);
      throw e;
    }
    // The two-argument inflate attaches the layout's views to parent instead of returning a
    // detached view.
    inflater.inflate(R.layout.view_banner_float, parent);
    ViewBannerFloatBinding bind = bind(parent);
    MethodTracer.o(90423);
    return bind;
  }

  @NonNull
  public static ViewBannerFloatBinding bind(@NonNull View rootView) {
    MethodTracer.i(90424);
    // A missing child view breaks out with its ID name
    String missingId;
    // Lookups run stick_point, tvDes, viewPager, and the first failure ends the search, so only
    // one missing name is ever reported.
    missingId: {
      StickyPointView stickPointView = rootView.findViewById(R.id.stick_point);
      if (stickPointView == null) {
        missingId = "stickPoint";
        break missingId;
      }

      FloatAnimScaleTextLayout descLayout = rootView.findViewById(R.id.tvDes);
      if (descLayout == null) {
        missingId = "tvDes";
        break missingId;
      }

      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // No cast is applied, so bind accepts a root of any View type.
      ViewBannerFloatBinding bind = new ViewBannerFloatBinding(rootView, stickPointView, descLayout,
          viewPager);
      MethodTracer.o(90424);
      return bind;
    }
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(90424);
    throw e;
  }
}
