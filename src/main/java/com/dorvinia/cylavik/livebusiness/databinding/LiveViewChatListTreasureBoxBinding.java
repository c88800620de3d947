/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as
 * LiveChatTreasureBoxItemView, copying it to a local between MethodTracer.i(22202) and
 * MethodTracer.o(22202) before returning it.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTreasureBoxItemView;

public final class LiveViewChatListTreasureBoxBinding implements ViewBinding {
  private LiveChatTreasureBoxItemView rootView;

  @Override
  @NonNull
  public LiveChatTreasureBoxItemView getRoot() {
    MethodTracer.i(22202);
    LiveChatTreasureBoxItemView view = rootView;
    MethodTracer.o(22202);
    return view;
  }
}
