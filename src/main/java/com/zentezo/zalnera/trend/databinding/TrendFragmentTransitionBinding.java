/*
 * Exposes a CommonEffectWalrusView as the ViewBinding root, with getRoot returning the rootView
 * field between paired MethodTracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.CommonEffectWalrusView;

public final class TrendFragmentTransitionBinding implements ViewBinding {
  private CommonEffectWalrusView rootView;

  public CommonEffectWalrusView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot widens the typed root to View; id 39708 pairs the entry and exit records.
    MethodTracer.i(39708);
    CommonEffectWalrusView rootView = getRootView();
    MethodTracer.o(39708);
    return rootView;
  }
}
