/*
 * Exposes a RelativeLayout root through getRootLayout and returns that same object from getRoot,
 * which wraps the call in MethodTracer.i and MethodTracer.o with one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveChatListCarveBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22497);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(22497);
    return relativeLayout;
  }
}
