/*
 * Implements ViewBinding with getRoot handing back the rootView field as a
 * LiveChatEmotionItemView; the field read sits between MethodTracer.i and MethodTracer.o, and both
 * are called with the same number, 22156.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatEmotionItemView;

public final class LiveViewChatListEmotionBinding implements ViewBinding {
  private LiveChatEmotionItemView rootView;

  @Override
  @NonNull
  public LiveChatEmotionItemView getRoot() {
    MethodTracer.i(22156);
    LiveChatEmotionItemView view = rootView;
    MethodTracer.o(22156);
    return view;
  }
}
