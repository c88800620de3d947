/*
 * Holds a FrameLayout root and offers it two ways. getRootLayout gives the concrete type, and
 * getRoot delegates to it between MethodTracer.i and MethodTracer.o to satisfy the ViewBinding
 * contract.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@SuppressWarnings("unused")
public final class ViewRoomInteractGuestLayoutBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27752);
    FrameLayout frameLayout = getRootLayout();
    MethodTracer.o(27752);
    return frameLayout;
  }
}
