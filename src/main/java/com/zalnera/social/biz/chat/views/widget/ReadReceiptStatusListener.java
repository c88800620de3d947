/*
 * Loads stored read-receipt states for a batch of history messages, then hands the batch to the
 * view. PPRxDB calls getData to look up states by the view's targetId and the collected UIds, and
 * then calls onSucceed or onFail. Both paths end in passHistoryApplied with the owner's messages,
 * so history is shown even when the lookup fails.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.models.bean.ReadReceiptMessageStatus;
import com.zalnera.social.biz.chat.models.db.ReadReceiptMessageStatusStorage;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReadReceiptStatusListener implements PPRxDB.RxGetDBDataListener<Map<String, ReadReceiptMessageStatus>> {
    final ReadReceiptStatusTask owner;
    final List uIds;

    ReadReceiptStatusListener(ReadReceiptStatusTask owner, List uIds) {
        this.owner = owner;
        this.uIds = uIds;
    }

    public Map<String, ReadReceiptMessageStatus> queryReadReceiptStatus() {
        MethodTracer.i(27173);
        // Map keys are message UIds, which onHistoryMessagesLoaded matches against each wrapped
        // message.
        Map<String, ReadReceiptMessageStatus> readStatus = ReadReceiptMessageStatusStorage.getInstance().searchReadReceiptStatusMap(RongYunMessageListView.targetIdOf(owner.view), (String[]) uIds.toArray(new String[uIds.size()]));
        MethodTracer.o(27173);
        return readStatus;
    }

    public void onReadReceiptStatusLoaded(Map<String, ReadReceiptMessageStatus> statusMap) {
        MethodTracer.i(27174);
        RongYunMessageListView.passHistoryApplied(owner.view, owner.messages, statusMap);
        MethodTracer.o(27174);
    }

    @Override
    public Map<String, ReadReceiptMessageStatus> getData() {
        MethodTracer.i(27177);
        Map<String, ReadReceiptMessageStatus> readStatus = queryReadReceiptStatus();
        MethodTracer.o(27177);
        return readStatus;
    }

    @Override
    public void onFail() {
        MethodTracer.i(27175);
        // An empty map rather than null keeps the containsKey lookups in onHistoryMessagesLoaded
        // working while marking no message.
        RongYunMessageListView.passHistoryApplied(owner.view, owner.messages, new HashMap<>());
        MethodTracer.o(27175);
    }

    @Override
    public void onSucceed(Map<String, ReadReceiptMessageStatus> statusMap) {
        MethodTracer.i(27176);
        onReadReceiptStatusLoaded(statusMap);
        MethodTracer.o(27176);
    }
}
