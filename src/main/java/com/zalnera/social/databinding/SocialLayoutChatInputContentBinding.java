/*
 * Holds a LinearLayout root and returns it from getRootLayout and, as the ViewBinding root, from
 * getRoot. getRoot reads it through getRootLayout between paired MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialLayoutChatInputContentBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27566);
    LinearLayout root = getRootLayout();
    MethodTracer.o(27566);
    return root;
  }
}
