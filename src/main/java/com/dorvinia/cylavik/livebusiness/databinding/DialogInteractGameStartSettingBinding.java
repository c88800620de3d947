/*
 * Exposes a RelativeLayout root through getRootLayout and, typed as a plain View, through getRoot,
 * which reads it through getRootLayout between MethodTracer.i and MethodTracer.o calls that share
 * the number 21193.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogInteractGameStartSettingBinding implements ViewBinding {
  private RelativeLayout rootView;

  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21193);
    RelativeLayout root = getRootLayout();
    MethodTracer.o(21193);
    return root;
  }
}
