/*
 * Turns the IM client's conversation-removal result into local cleanup. On success it queues a
 * DeleteConversationDataListener on PPRxDB, and that listener reads targetId, conversationType and
 * callback back from this object to clear local tables and answer the caller. On error it logs the
 * code and passes it to the caller's callback, if one was given.
 */
package com.zalnera.social.biz.chat.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DeleteConversationCallback extends RongIMClient.OperationCallback {

    final String targetId;
    final Conversation.ConversationType conversationType;
    /**
     * May be null; then neither this class nor its listener reports any outcome.
     */
    final RongIMClient.ResultCallback callback;

    DeleteConversationCallback(String targetId, Conversation.ConversationType type, RongIMClient.ResultCallback callback) {
        this.targetId = targetId;
        this.conversationType = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        MethodTracer.i(26522);
        PPRxDB.saveDbData(new DeleteConversationDataListener(this));
        MethodTracer.o(26522);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        MethodTracer.i(26523);
        Logz.e("deleteConversationPermanently errCode = [%d, %s]", errorCode.getValue(), errorCode.getMessage());
        if (callback != null) {
            callback.onError(errorCode);
        }
        MethodTracer.o(26523);
    }
}
