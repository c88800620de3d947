/*
 * Exposes a FrameLayout root through getRootLayout and, typed as a plain View, through getRoot,
 * which reads it through getRootLayout between MethodTracer.i and MethodTracer.o calls that share
 * the number 21185.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class DialogEndRoomGameBinding implements ViewBinding {
  private FrameLayout rootView;

  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(21185);
    FrameLayout root = getRootLayout();
    MethodTracer.o(21185);
    return root;
  }
}
