/*
 * Implements ViewBinding over an ImageView root stored in one private field. getRoot returns it
 * between paired MethodTracer calls that share one number. No factory methods are declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveHomeBannerPointItemLayoutBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    MethodTracer.i(22579);
    ImageView root = this.rootView;
    MethodTracer.o(22579);
    return root;
  }

}
