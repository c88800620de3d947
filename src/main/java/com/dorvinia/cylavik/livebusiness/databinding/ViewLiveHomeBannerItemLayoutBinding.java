/*
 * Implements ViewBinding over a RelativeLayout root stored in one private field. getRoot returns
 * it between paired MethodTracer calls that share one number. No factory methods are declared.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveHomeBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    MethodTracer.i(22573);
    RelativeLayout root = this.rootView;
    MethodTracer.o(22573);
    return root;
  }

}
