/*
 * Binding holder whose root is a LiveAnimWebView: getRoot returns the value held in rootView,
 * wrapped in paired trace entry and exit calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;

public final class ActivityLiveWebAnimBinding implements ViewBinding {
  @NonNull
  private LiveAnimWebView rootView;

  @Override
  @NonNull
  public LiveAnimWebView getRoot() {
    MethodTracer.i(21163);
    LiveAnimWebView res = rootView;
    MethodTracer.o(21163);
    return res;
  }
}
