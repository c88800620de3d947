/*
 * Implements ViewBinding with a LiveChatRoomBulletinItemView root: getRoot copies the rootView
 * field to a local between MethodTracer.i(22190) and MethodTracer.o(22190) and returns that local.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatRoomBulletinItemView;

public final class LiveViewChatListRoomBulletinBinding implements ViewBinding {
  private LiveChatRoomBulletinItemView rootView;

  @Override
  @NonNull
  public LiveChatRoomBulletinItemView getRoot() {
    MethodTracer.i(22190);
    LiveChatRoomBulletinItemView view = rootView;
    MethodTracer.o(22190);
    return view;
  }
}
