/*
 * Implements ViewBinding with getRoot returning the rootView field as a LiveChatGameGuideItemView;
 * the read is bracketed by MethodTracer.i and MethodTracer.o, both passed 22172, before the value
 * is returned.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatGameGuideItemView;

public final class LiveViewChatListGameGuideBinding implements ViewBinding {
  private LiveChatGameGuideItemView rootView;

  @Override
  @NonNull
  public LiveChatGameGuideItemView getRoot() {
    MethodTracer.i(22172);
    LiveChatGameGuideItemView view = rootView;
    MethodTracer.o(22172);
    return view;
  }
}
