/*
 * Exposes a chat interact view through ViewBinding. getRoot hands back whatever
 * getChatInteractView returns, wrapped in paired MethodTracer.i and MethodTracer.o calls that
 * share one number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.ChatInteractView;

public final class LiveViewStubChatInteractBinding implements ViewBinding {

    private ChatInteractView chatInteractView;

    public ChatInteractView getChatInteractView() {
        return this.chatInteractView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(22387);
        ChatInteractView chatInteractView = getChatInteractView();
        MethodTracer.o(22387);
        return chatInteractView;
    }
}
