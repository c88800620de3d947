/*
 * Reports the result of deleting one chat message through the IM client and shows it on the chat
 * screen. It reads both the activity and the message from the MessageMenuListener that created it,
 * after the asynchronous delete finishes. A failure is logged with its error code and shown as a
 * toast; a success updates the message list.
 */
package com.zalnera.social.biz.chat.views.activitys;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.R;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.RongIMClient;

class DeleteMessageCallback extends RongIMClient.ResultCallback<Boolean> {

    final MessageMenuListener listener;

    DeleteMessageCallback(MessageMenuListener listener){
        this.listener = listener;
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        MethodTracer.i(26783);
        Logz.tag("BaseChatActivity").e("删除消息: " + errorCode.getMessage() + ", code: " + errorCode.getValue());
        ShowUtils.showToastIfNotEmpty(listener.activity.getApplicationContext(), listener.activity.getString(R.string.chat_delete_im_msg_fail));
        MethodTracer.o(26783);
    }

    public void onSuccess(Boolean aBoolean) {
        MethodTracer.i(26782);
        Logz.tag("BaseChatActivity").i("删除消息成功: "  + listener.message.getMessageId());
        // The list view can be null here, and then only the log is written. When it exists, the
        // row is removed first, the deleted message's info is saved, and then the latest-message
        // display is refreshed from the same message.
        if (listener.activity.chatListView != null) {
            listener.activity.chatListView.removeMessageById(listener.message.getMessageId());
            listener.activity.chatListView.saveLatestDeleteMsgInfo(listener.message);
            listener.activity.chatListView.updateLatestMessage(listener.message);
        }
        MethodTracer.o(26782);
    }


}
