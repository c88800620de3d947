/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as LiveMinGameGuideView,
 * with the read placed between MethodTracer.i(22186) and MethodTracer.o(22186) so every entry call
 * has its exit.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveMinGameGuideView;

public final class LiveViewChatListItemGameGuideBinding implements ViewBinding {
  private LiveMinGameGuideView rootView;

  @Override
  @NonNull
  public LiveMinGameGuideView getRoot() {
    MethodTracer.i(22186);
    LiveMinGameGuideView view = rootView;
    MethodTracer.o(22186);
    return view;
  }
}
