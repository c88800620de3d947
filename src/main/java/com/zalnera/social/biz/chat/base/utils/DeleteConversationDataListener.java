/*
 * Runs as the PPRxDB task that DeleteConversationCallback queues after the IM client has removed a
 * conversation. loadData clears the conversation row, its read-receipt records and its extra data,
 * then clears the unread status. The task's result then reaches onSucceed2 or onError2, and both
 * of them notify the owner's callback. The listener keeps no state beyond the owner, whose fields
 * supply the target id, the conversation type and the callback.
 */
package com.zalnera.social.biz.chat.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.migrate.ConversationDataAccessRouter;
import com.zalnera.social.biz.chat.models.db.ConversationExtraStorage;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.dorvinia.cylavik.common.base.events.social.NewMessageRefreshEvent;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;

class DeleteConversationDataListener extends PPRxDB.RxSetDBDataListener {
    final DeleteConversationCallback owner;

    DeleteConversationDataListener(DeleteConversationCallback owner) {
        this.owner = owner;
    }

    @Override
    public Object loadData() {
        MethodTracer.i(26521);
        Boolean result = deleteConversationData();
        MethodTracer.o(26521);
        return result;
    }

    public Boolean deleteConversationData() {
        MethodTracer.i(26517);
        // A non-numeric targetId throws NumberFormatException at the first parse. The catch only
        // logs it and skips the steps after the failing one, and the method still returns TRUE.
        try {
            ConversationDataAccessRouter.get().deleteConversation(Long.parseLong(owner.targetId));
            ReadReceiptMessageStatusStorage.getInstance().deleteReadReceiptMessages(owner.targetId);
            ConversationExtraStorage.get().deleteConversationExtra(Long.parseLong(owner.targetId));
            RYMessageUtil.clearUnreadStatus(owner.conversationType, owner.targetId);
        } catch (Exception e) {
            Logz.tag("RYMessageUtil").e(e);
        }
        MethodTracer.o(26517);
        return Boolean.TRUE;
    }

    @Override
    public void onSucceed2(Object data) {
        MethodTracer.i(26520);
        onDeleteComplete((Boolean) data);
        MethodTracer.o(26520);
    }

    public void onDeleteComplete(Boolean aBoolean) {
        MethodTracer.i(26518);
        super.onSucceed2(aBoolean);
        EventBus.getDefault().post(new NewMessageRefreshEvent());
        if (owner.callback != null) {
            owner.callback.onSuccess(aBoolean);
        }
        MethodTracer.o(26518);
    }

    @Override
    public void onError2() {
        MethodTracer.i(26519);
        super.onError2();
        if (owner.callback != null) {
            // A failed task is reported through onSuccess with FALSE rather than through onError,
            // so callers can tell the two outcomes apart only by the Boolean.
            owner.callback.onSuccess(Boolean.FALSE);
        }
        MethodTracer.o(26519);
    }
}
