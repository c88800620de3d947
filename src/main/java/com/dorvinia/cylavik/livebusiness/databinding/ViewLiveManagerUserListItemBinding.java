/*
 * Exposes a RelativeLayout as this binding's root: getRoot returns whatever getRootLayout holds
 * and brackets the call with MethodTracer.i and MethodTracer.o using the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class ViewLiveManagerUserListItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(22609);
    RelativeLayout layout = getRootLayout();
    MethodTracer.o(22609);
    return layout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }
}
