/*
 * Exposes a ChatInteractiveTaskView as a ViewBinding root. getRoot hands back whatever view the
 * rootView field holds, by way of getChatInteractiveTaskView.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.views.widget.ChatInteractiveTaskView;

public final class SocialViewStubChatInteractiveTaskBinding implements ViewBinding {
  private ChatInteractiveTaskView rootView;

  public ChatInteractiveTaskView getChatInteractiveTaskView() {
    return rootView;
  }

  /**
   * getRoot is annotated non-null, so callers rely on rootView holding a view before they ask for
   * the root.
   */
  @Override
  @NonNull
  public View getRoot() {
    MethodTracer.i(27664);
    ChatInteractiveTaskView chatInteractiveTaskView = getChatInteractiveTaskView();
    MethodTracer.o(27664);
    return chatInteractiveTaskView;
  }
}
