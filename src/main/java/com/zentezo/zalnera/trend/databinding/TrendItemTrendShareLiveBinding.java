/*
 * Implements ViewBinding by returning the rootView field from getRoot as a plain View, with no
 * tracer calls.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TrendItemTrendShareLiveBinding implements ViewBinding {
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
