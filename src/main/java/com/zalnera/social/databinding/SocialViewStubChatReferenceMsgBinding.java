/*
 * Exposes a SocialReferenceMsgView as a ViewBinding root. getRoot returns the view held in
 * rootView, fetched through getReferenceMsgView.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.views.widget.SocialReferenceMsgView;

public final class SocialViewStubChatReferenceMsgBinding implements ViewBinding {
  private SocialReferenceMsgView rootView;

  public SocialReferenceMsgView getReferenceMsgView() {
    return rootView;
  }

  /**
   * Marked non-null, so rootView must already hold a view whenever getRoot is called.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27668);
    SocialReferenceMsgView socialReferenceMsgView = getReferenceMsgView();
    MethodTracer.o(27668);
    return socialReferenceMsgView;
  }
}
