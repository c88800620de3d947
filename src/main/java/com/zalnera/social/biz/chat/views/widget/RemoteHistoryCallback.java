/*
 * Finishes a server history fetch started by LocalHistoryCallback. On success it re-runs the local
 * page query with the original start id, page size and view callback, so the view gets its page
 * from local storage. An empty server result also marks the conversation as fully loaded. On
 * error, the local messages fetched earlier are shown unchanged.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class RemoteHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {
    final LocalHistoryCallback owner;
    final long sentTime;
    final List localMessages;

    RemoteHistoryCallback(LocalHistoryCallback owner, long sentTime, List localMessages) {
        this.owner = owner;
        this.sentTime = sentTime;
        this.localMessages = localMessages;
    }

    @Override
    public void onSuccess(List<Message> messages) {
        MethodTracer.i(27166);
        Logz.tag("RongYunHistoryLog").i("getRemoteHistoryMessages finish size :%s ,sentTime :%s", messages == null || messages.isEmpty() ? 0 : messages.size(), sentTime+"");
        if(messages == null || messages.isEmpty()) {
            Logz.tag("RongYunHistoryLog").i("getRemoteHistoryMessages isLoadAll: %s ", RongYunMessageListView.isLoadAllOf(owner.view));
            // Setting isLoadAll stops showLoadingHeader and scrollToHistoryPosition from asking
            // for more history.
            RongYunMessageListView.setLoadAllOf(owner.view, true);
        }
        // Remote messages are stored locally; reload the page from local storage.
        RongYunManager.getInstance().getHistoryMessages2(RongYunMessageListView.conversationTypeOf(owner.view), RongYunMessageListView.targetIdOf(owner.view), owner.startMessageId, owner.pageSize, owner.callback);
        MethodTracer.o(27166);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        MethodTracer.i(27167);
        RongYunMessageListView.passHistoryMessages(owner.view, localMessages);
        MethodTracer.o(27167);
    }
}
