/*
 * Wraps a RelativeLayout root for ViewBinding; getRoot reaches it through getRootView, so both
 * return the same object, with MethodTracer calls numbered 1574 around the read.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ActivityPushSettingBinding implements ViewBinding {
  private RelativeLayout rootView;

  public RelativeLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(1574);
    RelativeLayout relativeLayout = getRootView();
    MethodTracer.o(1574);
    return relativeLayout;
  }

}
