/*
 * Binds a layout whose views are added straight into a caller-supplied parent, and exposes its
 * effect view and image as public fields. inflate adds the layout's children to the parent and
 * then hands that same parent to bind. bind looks up both children by id in a fixed order and
 * throws, naming the id, at the first one it cannot find. Each static method is bracketed by
 * MethodTracer.i and MethodTracer.o with one shared number, and every return or throw path calls o
 * first.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewFloatHomePendantBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonEffectWalrusView cewHomeFloat;

  @NonNull
  public final ImageView homeFloatImage;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after both
   * lookups have returned non-null views.
   */
  private ViewFloatHomePendantBinding(@NonNull View rootView,
      @NonNull CommonEffectWalrusView cewHomeFloat, @NonNull ImageView homeFloatImage) {
    this.rootView = rootView;
    this.cewHomeFloat = cewHomeFloat;
    this.homeFloatImage = homeFloatImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatHomePendantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    MethodTracer.i(22470);
    // A null parent is rejected even though the parameter is marked non-null, and MethodTracer.o
    // is called before the throw to keep it paired with the earlier i call.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      MethodTracer.o(22470);
      throw e;
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so
    // parent itself becomes the binding root rather than a newly created view.
    inflater.inflate(R.layout.view_float_home_pendant, parent);
    ViewFloatHomePendantBinding vb = ViewFloatHomePendantBinding.bind(parent);
    MethodTracer.o(22470);
    return vb;
  }

  @NonNull
  public static ViewFloatHomePendantBinding bind(@NonNull View rootView) {
    MethodTracer.i(22471);
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cew_home_float;
      CommonEffectWalrusView cewHomeFloat = ViewBindings.findChildViewById(rootView, id);
      if (cewHomeFloat == null) {
        break missingId;
      }

      id = R.id.ivhomefloat_img;
      ImageView homeFloatImage = ViewBindings.findChildViewById(rootView, id);
      if (homeFloatImage == null) {
        break missingId;
      }

      ViewFloatHomePendantBinding vb = new ViewFloatHomePendantBinding(rootView, cewHomeFloat, homeFloatImage);
      MethodTracer.o(22471);
      return vb;
    }
    // id still holds the lookup that failed: if the effect view is found but the image is not, id
    // is R.id.ivhomefloat_img and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    MethodTracer.o(22471);
    throw e;
  }
}
