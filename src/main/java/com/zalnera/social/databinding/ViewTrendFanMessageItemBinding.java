/*
 * Exposes a RelativeLayout root for the ViewBinding contract. getRoot delegates to getRootLayout
 * between matching MethodTracer.i and MethodTracer.o calls, so both return one instance.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@SuppressWarnings("unused")
public final class ViewTrendFanMessageItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27768);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(27768);
    return relativeLayout;
  }
}
