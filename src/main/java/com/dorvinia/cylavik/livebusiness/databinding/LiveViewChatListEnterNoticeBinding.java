/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as
 * LiveChatEnterNoticeItemView, copying it to a local between MethodTracer.i(22160) and
 * MethodTracer.o(22160) so the paired tracer calls bracket the read.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatEnterNoticeItemView;

public final class LiveViewChatListEnterNoticeBinding implements ViewBinding {
  private LiveChatEnterNoticeItemView rootView;

  @Override
  @NonNull
  public LiveChatEnterNoticeItemView getRoot() {
    MethodTracer.i(22160);
    LiveChatEnterNoticeItemView view = rootView;
    MethodTracer.o(22160);
    return view;
  }
}
