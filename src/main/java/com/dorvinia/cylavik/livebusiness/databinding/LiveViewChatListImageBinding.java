/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as LiveImageItemView,
 * reading it between MethodTracer.i(22178) and MethodTracer.o(22178) so both tracer calls carry
 * the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveImageItemView;

public final class LiveViewChatListImageBinding implements ViewBinding {
  private LiveImageItemView rootView;

  @Override
  @NonNull
  public LiveImageItemView getRoot() {
    MethodTracer.i(22178);
    LiveImageItemView view = rootView;
    MethodTracer.o(22178);
    return view;
  }
}
