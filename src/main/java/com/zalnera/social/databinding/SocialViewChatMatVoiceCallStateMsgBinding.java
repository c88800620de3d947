/*
 * Exposes a RoundConstraintLayout as a view binding's root: getRoot returns whatever the rootView
 * field holds, read through getRootView, between a pair of MethodTracer calls that share one
 * number.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class SocialViewChatMatVoiceCallStateMsgBinding implements ViewBinding {
  private RoundConstraintLayout rootView;

  public RoundConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27604);
    RoundConstraintLayout layout = getRootView();
    MethodTracer.o(27604);
    return layout;
  }
}
