package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Exposes only its ImageView root, with getRoot wrapped in paired tracer calls under one id.
 */
public final class ViewLiveHomeImageBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    MethodTracer.i(22583);
    ImageView root = this.rootView;
    MethodTracer.o(22583);
    return root;
  }

}
