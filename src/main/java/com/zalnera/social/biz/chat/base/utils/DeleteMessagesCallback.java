/*
 * Receives the IM client's result for deleting a conversation's messages. On success it queues a
 * DeleteMessagesDataListener on PPRxDB to clear the matching local data, and at once passes the
 * SDK's Boolean to the caller. On error it logs the code, reports it under the label
 * deleteMessages, and forwards it to the caller.
 */
package com.zalnera.social.biz.chat.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.base.utils.SocialCobubEventUtil;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

class DeleteMessagesCallback extends RongIMClient.ResultCallback<Boolean> {
    final String targetId;
    final Conversation.ConversationType conversationType;
    final RongIMClient.ResultCallback callback;

    DeleteMessagesCallback(String targetId, Conversation.ConversationType type, RongIMClient.ResultCallback callback) {
        this.targetId = targetId;
        this.conversationType = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        MethodTracer.i(26528);
        // The caller's onSuccess runs right after the task is queued, not after it finishes, so
        // local rows may still exist when the caller hears back.
        PPRxDB.saveDbData(new DeleteMessagesDataListener(this));
        if (callback != null) {
            callback.onSuccess(aBoolean);
        }
        MethodTracer.o(26528);
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        MethodTracer.i(26529);
        Logz.e("deleteMessages errCode = [%d, %s]", e.getValue(), e.getMessage());
        SocialCobubEventUtil.sendRongCloudError(ApplicationContext.getAppContext(), "deleteMessages", e.getValue(), e.getMessage());
        if (callback != null) {
            callback.onError(e);
        }
        MethodTracer.o(26529);
    }
}
