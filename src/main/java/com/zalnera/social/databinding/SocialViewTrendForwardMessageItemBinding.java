/*
 * Presents a RelativeLayout as a ViewBinding root. getRoot returns the rootLayout field through
 * getRootLayout, with MethodTracer entry and exit calls around the lookup.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class SocialViewTrendForwardMessageItemBinding implements ViewBinding {
  private RelativeLayout rootLayout;

  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27672);
    RelativeLayout relativeLayout = getRootLayout();
    MethodTracer.o(27672);
    return relativeLayout;
  }

}
