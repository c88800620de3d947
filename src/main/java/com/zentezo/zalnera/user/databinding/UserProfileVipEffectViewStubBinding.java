/*
 * Wraps a WalrusAnimView as the root of a view binding. getRoot returns what getRootView holds,
 * widened to View, and pairs an entry tracer call with an exit call on the same argument.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.walrus.widget.WalrusAnimView;

public final class UserProfileVipEffectViewStubBinding implements ViewBinding {
  private WalrusAnimView rootView;

  public WalrusAnimView getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(34519);
    WalrusAnimView walrusAnimView = getRootView();
    MethodTracer.o(34519);
    return walrusAnimView;
  }
}
