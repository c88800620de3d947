/*
 * Receives one local page of history for RongYunMessageListView and decides whether it is enough.
 * A full page goes straight to the view through passHistoryMessages. A short page starts a server
 * fetch of up to 20 older messages ending at a computed time, which RemoteHistoryCallback handles.
 * That callback reads pageSize, startMessageId and callback back from this object to re-run the
 * same local query. A local failure goes to the view's error path.
 */
package com.zalnera.social.biz.chat.views.widget;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.utils.LaunchTimer;
import com.zalnera.social.managers.RongYunManager;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

class LocalHistoryCallback extends RongIMClient.ResultCallback<List<Message>> {
    final RongYunMessageListView view;
    final int pageSize;
    final int startMessageId;
    /**
     * The view's own history callback from loadHistoryMessages; it is not called here but is
     * reused by RemoteHistoryCallback for the reload.
     */
    final RongIMClient.ResultCallback callback;

    LocalHistoryCallback(RongYunMessageListView view, int pageSize, int startMessageId, RongIMClient.ResultCallback callback) {
        this.view = view;
        this.pageSize = pageSize;
        this.startMessageId = startMessageId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
        MethodTracer.i(27169);
        // A null list forwards nothing, so the loading header is left as it is.
        if(messages != null) {
            Logz.tag("RongYunHistoryLog").i("getLocalHistoryMessages finish size :%s", messages.isEmpty() ? 0 : messages.size());
            // Fewer local messages than a full page: fetch older ones from the server.
            if(messages.size() < pageSize) {
                // The remote start time starts as the sent time of the adapter's first message. It
                // is replaced by the last element of the local batch when there is one, and stays
                // 0 when both are missing.
                long latestSentTime = 0;
                if(RongYunMessageListView.adapterOf(view) != null
                        && RongYunMessageListView.adapterOf(view).getMessages() != null
                        && RongYunMessageListView.adapterOf(view).getMessages().size() > 0
                        && RongYunMessageListView.adapterOf(view).getMessages().get(0).getRyMessage() != null) {
                    latestSentTime = RongYunMessageListView.adapterOf(view).getMessages().get(0).getRyMessage().getSentTime();
                }
                if(!messages.isEmpty()) {
                    latestSentTime = messages.get(messages.size() - 1).getSentTime();
                }
                Logz.tag("RongYunHistoryLog").i("remoteHistory messages latestDeleteMsgTime: %s ", RongYunMessageListView.latestDeleteMsgTimeOf(view));
                // A latestDeleteMsgTime of -10000 skips the server fetch and shows only the local
                // page.
                if(RongYunMessageListView.latestDeleteMsgTimeOf(view) == -10000L) {
                    RongYunMessageListView.passHistoryMessages(this.view, messages);
                    MethodTracer.o(27169);
                    return;
                }
                // Caps the start at the delete time. For example, a start of 5000 with a delete
                // time of 3000 becomes 3000, and a start of 0 also becomes 3000.
                if(RongYunMessageListView.latestDeleteMsgTimeOf(view) != 0
                        && (latestSentTime == 0 || latestSentTime > RongYunMessageListView.latestDeleteMsgTimeOf(view))) {
                    latestSentTime = RongYunMessageListView.latestDeleteMsgTimeOf(view);
                }
                long finalLatestSentTime = latestSentTime;
                RongYunManager.getInstance().getRemoteHistoryMessages2(RongYunMessageListView.conversationTypeOf(view), RongYunMessageListView.targetIdOf(view), latestSentTime, 20, new RemoteHistoryCallback(this, finalLatestSentTime, messages));
            } else {
                RongYunMessageListView.passHistoryMessages(this.view, messages);
            }
        }
        MethodTracer.o(27169);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        MethodTracer.i(27170);
        // No error code is passed, so the view logs nothing and hides the loading header about 300
        // ms later.
        RongYunMessageListView.passHistoryLoadError(view, LaunchTimer.INSTANCE.getCurrentServerTime(), null);
        MethodTracer.o(27170);
    }
}
