/*
 * Holds a SocialVipSignInItemView as its root and returns it from getRootView. getRoot returns the
 * same object, typed as a plain View for the ViewBinding interface, reading it through getRootView
 * between paired MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.privatechat.widget.SocialVipSignInItemView;

public final class SocialItemVipSignInAwardBinding implements ViewBinding {
  @NonNull
  private SocialVipSignInItemView rootView;

  @NonNull
  public SocialVipSignInItemView getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    MethodTracer.i(27562);
    SocialVipSignInItemView root = getRootView();
    MethodTracer.o(27562);
    return root;
  }
}
