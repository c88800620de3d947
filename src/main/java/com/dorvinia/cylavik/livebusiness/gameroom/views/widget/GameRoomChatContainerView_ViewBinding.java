/*
 * Attaches a GameRoomChatContainerView to its chat RecyclerView and new-message tips view. It
 * finds them under a root view and writes them into the container's fields. unbind clears both
 * fields and works only once.
 */
package com.dorvinia.cylavik.livebusiness.gameroom.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;
import com.dorvinia.cylavik.livebusiness.R;

public class GameRoomChatContainerView_ViewBinding implements Unbinder {
  private GameRoomChatContainerView target;

  @UiThread
  public GameRoomChatContainerView_ViewBinding(GameRoomChatContainerView target) {
    this(target, target);
  }

  @UiThread
  public GameRoomChatContainerView_ViewBinding(GameRoomChatContainerView target, View source) {
    this.target = target;

    target.mLiveChatList = Utils.findRequiredViewAsType(source, R.id.live_chat_list_container, "field 'mLiveChatList'", RecyclerView.class);
    target.mNewMessageTips = Utils.findRequiredViewAsType(source, R.id.new_message_tips, "field 'mNewMessageTips'", LiveChatNewMessageTipsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MethodTracer.i(89833);
    GameRoomChatContainerView target = this.target;
    // Throws on a repeat call because the first call already nulled target.
    if (target == null) {
      IllegalStateException ex = new IllegalStateException("Bindings already cleared.");
      MethodTracer.o(89833);
      throw ex;
    }
    this.target = null;

    // No listeners were set, so clearing the two fields is all that unbinding needs.
    target.mLiveChatList = null;
    target.mNewMessageTips = null;
    MethodTracer.o(89833);
  }
}
