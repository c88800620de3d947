/*
 * Implements ViewBinding with a LiveChatTextItemView root: getRoot reads the rootView field
 * between MethodTracer.i(22164) and MethodTracer.o(22164) and returns it, in the same way as the
 * other text-item bindings here.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextItemView;

public final class LiveViewChatListEnterSayHiBinding implements ViewBinding {
  private LiveChatTextItemView rootView;

  @Override
  @NonNull
  public LiveChatTextItemView getRoot() {
    MethodTracer.i(22164);
    LiveChatTextItemView view = rootView;
    MethodTracer.o(22164);
    return view;
  }
}
