/*
 * Implements ViewBinding by having getRoot return the rootView field, typed as
 * LiveChatTextItemView, with the read placed between MethodTracer.i(22152) and
 * MethodTracer.o(22152) so each entry call has a matching exit call.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextItemView;

public final class LiveViewChatListAutoSayHiBinding implements ViewBinding {
  private LiveChatTextItemView rootView;

  @Override
  @NonNull
  public LiveChatTextItemView getRoot() {
    MethodTracer.i(22152);
    LiveChatTextItemView view = rootView;
    MethodTracer.o(22152);
    return view;
  }
}
