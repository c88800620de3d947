/*
 * ButterKnife binding for LiveChatContainerView. The constructor looks up the chat RecyclerView
 * and the new-message tips view under the given root and writes them into the target's fields.
 * unbind clears those fields again.
 */
package com.dorvinia.cylavik.livebusiness.common.comment.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.component.roomChat.ui.widget.LiveChatNewMessageTipsView;

/** The ButterKnife binding of LiveChatContainerView's @BindView fields, as ButterKnife generates it. */
public class LiveChatContainerView_ViewBinding implements Unbinder {
    private LiveChatContainerView target;

    @UiThread
    public LiveChatContainerView_ViewBinding(LiveChatContainerView target) {
        // Uses the target view itself as the root to search.
        this(target, target);
    }

    @UiThread
    public LiveChatContainerView_ViewBinding(LiveChatContainerView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or holds a view of another type, so
        // the layout must contain both views.
        target.mLiveChatList = Utils.findRequiredViewAsType(source, R.id.live_chat_list, "field 'mLiveChatList'", RecyclerView.class);
        target.mNewMessageTips = Utils.findRequiredViewAsType(source, R.id.live_chat_new_message_tips, "field 'mNewMessageTips'", LiveChatNewMessageTipsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChatContainerView target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLiveChatList = null;
        target.mNewMessageTips = null;
    }
}
