/*
 * Implements ViewBinding whose getRoot returns the rootView field typed as
 * LiveChatFollowGuideItemView, reading it into a local between MethodTracer.i(22168) and
 * MethodTracer.o(22168) so the entry and exit calls share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatFollowGuideItemView;

public final class LiveViewChatListFollowGuideBinding implements ViewBinding {
  private LiveChatFollowGuideItemView rootView;

  @Override
  @NonNull
  public LiveChatFollowGuideItemView getRoot() {
    MethodTracer.i(22168);
    LiveChatFollowGuideItemView view = rootView;
    MethodTracer.o(22168);
    return view;
  }
}
