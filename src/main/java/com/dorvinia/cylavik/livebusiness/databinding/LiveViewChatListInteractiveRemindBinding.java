/*
 * Implements ViewBinding with getRoot returning the rootView field as a
 * LiveChatInteractiveRemindItemView; the read is wrapped by MethodTracer.i and MethodTracer.o,
 * both called with 22182, before the stored value is returned.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatInteractiveRemindItemView;

public final class LiveViewChatListInteractiveRemindBinding implements ViewBinding {
  private LiveChatInteractiveRemindItemView rootView;

  @Override
  @NonNull
  public LiveChatInteractiveRemindItemView getRoot() {
    MethodTracer.i(22182);
    LiveChatInteractiveRemindItemView view = rootView;
    MethodTracer.o(22182);
    return view;
  }
}
