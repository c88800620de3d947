/*
 * Exposes a layout root typed as the custom ChatMsgEditorView through getRoot, which reads
 * rootView between MethodTracer.i and MethodTracer.o; no child views are bound.
 */
package com.zalnera.social.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.views.widget.ChatMsgEditorView;

public final class ViewChatMsgEditorForStubBinding implements ViewBinding {
  @NonNull
  private ChatMsgEditorView rootView;

  @NonNull
  @Override
  public ChatMsgEditorView getRoot() {
    MethodTracer.i(27708);
    ChatMsgEditorView root = rootView;
    MethodTracer.o(27708);
    return root;
  }
}
