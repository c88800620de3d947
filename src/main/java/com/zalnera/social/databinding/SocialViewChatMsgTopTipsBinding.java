/*
 * Exposes a ShadowLayout as a view binding's root: getRoot reads the rootView field through
 * getRootView and returns it, between a pair of MethodTracer calls that share one number.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;

public final class SocialViewChatMsgTopTipsBinding implements ViewBinding {
  private ShadowLayout rootView;

  public ShadowLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27608);
    ShadowLayout layout = getRootView();
    MethodTracer.o(27608);
    return layout;
  }
}
