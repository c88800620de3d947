/*
 * Implements ViewBinding with getRoot returning the rootView field as a LiveChatTextItemView, the
 * read bracketed by MethodTracer.i(22198) and MethodTracer.o(22198) with the same number on both
 * calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatTextItemView;

public final class LiveViewChatListTextBinding implements ViewBinding {
  private LiveChatTextItemView rootView;

  @Override
  @NonNull
  public LiveChatTextItemView getRoot() {
    MethodTracer.i(22198);
    LiveChatTextItemView view = rootView;
    MethodTracer.o(22198);
    return view;
  }
}
