/*
 * Binds the chat list inside a LiveChatContainerView to its layout and later clears it. The
 * constructor looks up the required view by id and stores it in the target's field, and unbind
 * nulls that field and drops the target. unbind works once per binding; a second call throws
 * IllegalStateException.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.FadeRecyclerView;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveChatContainerView_ViewBinding implements Unbinder {
    private LiveChatContainerView target;

    @UiThread
    public LiveChatContainerView_ViewBinding(LiveChatContainerView target) {
        // Searches the target itself for the view, for when the target is its own root.
        this(target, target);
    }

    @UiThread
    public LiveChatContainerView_ViewBinding(LiveChatContainerView target, View source) {
        this.target = target;

        target.mLiveChatList = Utils.findRequiredViewAsType(source, R.id.live_chat_list_container, "field 'mLiveChatList'", FadeRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The MethodTracer i and o calls use the same id; o also runs before the throw, so every i
        // is matched.
        MethodTracer.i(87532);
        LiveChatContainerView target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(87532);
            throw illegalStateException;
        }
        this.target = null;

        target.mLiveChatList = null;
        MethodTracer.o(87532);
    }
}
