/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as LiveChatSystemItemView,
 * reading it between MethodTracer.i and MethodTracer.o, which are both called with 22194.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatSystemItemView;

public final class LiveViewChatListSystemBinding implements ViewBinding {
  private LiveChatSystemItemView rootView;

  @Override
  @NonNull
  public LiveChatSystemItemView getRoot() {
    MethodTracer.i(22194);
    LiveChatSystemItemView view = rootView;
    MethodTracer.o(22194);
    return view;
  }
}
