/*
 * Local cleanup task that DeleteMessagesCallback queues once the IM client has deleted a
 * conversation's messages. loadData removes the conversation row and its read receipts, clears the
 * history in the extra data, clears the unread status and posts a refresh event; onSucceed2 then
 * posts another one. Unlike DeleteConversationDataListener, it does not call the caller's
 * callback, because DeleteMessagesCallback answers the caller itself.
 */
package com.zalnera.social.biz.chat.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;

import org.greenrobot.eventbus.EventBus;

class DeleteMessagesDataListener extends PPRxDB.RxSetDBDataListener {
    final DeleteMessagesCallback owner;

    DeleteMessagesDataListener(DeleteMessagesCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object loadData() {
        MethodTracer.i(26527);
        Boolean result = deleteMessageData();
        MethodTracer.o(26527);
        return result;
    }

    public Boolean deleteMessageData() {
        MethodTracer.i(26524);
        // There is no try here: a non-numeric targetId throws NumberFormatException out of
        // loadData and skips every later step, so the outcome is left to PPRxDB.
        ConversationDataAccessRouter.get().deleteConversation(Long.parseLong(owner.targetId));
        ReadReceiptMessageStatusStorage.getInstance().deleteReadReceiptMessages(owner.targetId);
        // This calls clearHistory, where the conversation-removal path calls
        // deleteConversationExtra; deleteConversationsLocally chooses between the two by its
        // needExtra flag.
        ConversationExtraStorage.get().clearHistory(Long.parseLong(owner.targetId));
        RYMessageUtil.clearUnreadStatus(owner.conversationType, owner.targetId);
        EventBus.getDefault().post(new NewMessageRefreshEvent());
        MethodTracer.o(26524);
        return Boolean.TRUE;
    }

    @Override
    public void onSucceed2(Object data) {
        MethodTracer.i(26526);
        onDeleteComplete((Boolean) data);
        MethodTracer.o(26526);
    }

    public void onDeleteComplete(Boolean aBoolean) {
        MethodTracer.i(26525);
        super.onSucceed2(aBoolean);
        EventBus.getDefault().post(new NewMessageRefreshEvent());
        MethodTracer.o(26525);
    }
}
