/*
 * Takes incoming and recalled Rong IM messages and turns them into app events and local
 * conversation writes. If a conversation-count limit is set, onReceived checks it before calling
 * dispatchMessage. dispatchMessage posts a RongYunMessageEvent, keeps the latest message of each
 * conversation in pendingMessages, and reports the message. When a batch ends, handleMessage
 * flushes the buffer. It queues relations for private chats, hands each message to a
 * ReceiveMessageRunnable on the serial executor, and raises notifications for received private
 * messages.
 */
package com.zalnera.social.biz.chat.base.listeners;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.bean.PPMsgLimit;
import com.zalnera.common.manager.PageAppManager;
import com.zalnera.social.biz.chat.base.utils.ConversationUserHelper;
import com.zalnera.social.biz.chat.base.utils.RYMessageNotificationUtil;
import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.models.rongyun.RongYunMessageEvent;
import com.zalnera.social.managers.RongYunManager;
import com.zalnera.social.utils.SocialRdsUtil;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class ReceiveMessageListenerImpl implements RongIMClient.OnReceiveMessageListener,
        RongIMClient.OnRecallMessageListener {

    /**
     * Created eagerly. All buffering state is static, so every caller shares it.
     */
    private static ReceiveMessageListenerImpl instance = new ReceiveMessageListenerImpl();
    /**
     * Buffer for the current batch, keyed by target id. A later message for the same target
     * replaces the earlier one, so a flush handles only the latest message per conversation. Only
     * PRIVATE and GROUP messages go in, and the map is emptied at each flush.
     */
    private static ConcurrentHashMap pendingMessages = new ConcurrentHashMap();
    /** Runs the messages' conversation updates one after another, in the order they arrived. */
    private static final java.util.concurrent.Executor receiveOrder = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static ReceiveMessageListenerImpl getInstance() {
        return instance;
    }

    /**
     * Must run before handleMessage clears the buffer. Each private target id is parsed as a long
     * and queued with ConversationUserHelper. Group entries are skipped.
     */
    private static void updatePrivateConversations() {
        MethodTracer.i(26445);
        for (Object o : pendingMessages.keySet()) {
            String targetId = (String) o;
            Message message = (Message) pendingMessages.get(targetId);
            if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                long userId = Long.parseLong(targetId);
                ConversationUserHelper.getInstance().enqueueRelation(userId);
            }
        }
        MethodTracer.o(26445);
    }

    /**
     * While left is positive the message is only buffered. The flush happens on the call where
     * left is zero or less. Example: A to target 1 (left 2), B to target 2 (left 1) and C to
     * target 1 (left 0) post three events, but only B and C are flushed.
     */
    public static void handleMessage(Message message, int left) {
        MethodTracer.i(26442);
        Logz.d("ReceiveMessageListener handleRYMessage content = %s, target = %s, userInfo = %s",
                message.getContent(), message.getTargetId(), message.getContent().getJSONUserInfo());

        // Posted for every message, whatever its conversation type, before any buffering.
        EventBus.getDefault().post(new RongYunMessageEvent(message, left,
                LZMessage.LZMessageType.RY_MESSAGE));
        switch (message.getConversationType()) {
            case PRIVATE:
            case GROUP:
                pendingMessages.put(message.getTargetId(), message);
                break;
        }

        if (left <= 0) {

            updatePrivateConversations();

            // The values are copied before the clear, so the loop works on a snapshot.
            ArrayList<Message> messages = new ArrayList<>(pendingMessages.values());
            pendingMessages.clear();
            for (Message msg : messages) {
                // The conversation write is queued on the serial executor. The notification below
                // is raised at once on the calling thread, so it can come before the write.
                receiveOrder.execute(() -> {
                    MethodTracer.i(26446);
                    new ReceiveMessageRunnable(msg).run();
                    MethodTracer.o(26446);
                });
                if (msg.getMessageDirection() == Message.MessageDirection.RECEIVE &&
                        msg.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    // IM通知
                    RYMessageNotificationUtil.notifyMessage(msg);
                }
            }
        }
        MethodTracer.o(26442);
    }

    /**
     * Posts a recall event counted as one message. It then fetches the conversation's single
     * latest message to decide whether to rewrite the conversation row.
     */
    public static void handleRecalledMessage(Message message,
                                             RecallNotificationMessage recallNotificationMessage) {
        MethodTracer.i(26444);
        Logz.d("ReceiveMessageListener handleRYRecalledMessage content = %s, target = %s, userInfo = %s",
                message.getContent(), message.getTargetId(), message.getContent().getJSONUserInfo());
        EventBus.getDefault().post(new RongYunMessageEvent(message, recallNotificationMessage, 1,
                LZMessage.LZMessageType.RY_MESSAGE));

        RongYunManager.getInstance().getLatestMessages2(message.getConversationType(), message.getTargetId(),
                1, new RongIMClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        MethodTracer.i(26438);
                        checkRecalledMessage((List) o);
                        MethodTracer.o(26438);
                    }

                    // On failure, the conversation row is left as it was.
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }

                    // 会话中没有更新的消息时，才按撤回消息刷新会话
                    private void checkRecalledMessage(List messageList) {
                        MethodTracer.i(26437);
                        // The row is rewritten when the conversation is empty, when its latest
                        // message is the recalled one, or when the latest was sent no later than
                        // it. Example: a recalled sentTime of 1000 against a latest of 1200 means
                        // nothing runs.
                        if (messageList.size() == 0 || messageList.size() > 0 &&
                                (((Message) messageList.get(0)).getMessageId() == message.getMessageId() ||
                                        ((Message) messageList.get(0)).getSentTime() <= message.getSentTime())) {
                            // This runs on MyTaskExecutor, not on the serial receiveOrder
                            // executor.
                            MyTaskExecutor.INSTANCE.execute(() -> {
                                MethodTracer.i(26439);
                                new ReceiveMessageRunnable(message).run();
                                MethodTracer.o(26439);
                            });
                        }
                        MethodTracer.o(26437);
                    }
                });
        MethodTracer.o(26444);
    }

    /**
     * Reporting comes after handling, for every message that passes the limit check.
     */
    public void dispatchMessage(Message message, int left) {
        MethodTracer.i(26441);
        handleMessage(message, left);
        SocialRdsUtil.INSTANCE.reportImKeyMessage(message);
        MethodTracer.o(26441);
    }

    @Override
    public boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
        MethodTracer.i(26443);
        handleRecalledMessage(message, recallNotificationMessage);
        MethodTracer.o(26443);
        return false;
    }

    /**
     * Defers to the interface's default for the profile-based callback. No handling is added here.
     */
    @Override
    public boolean onReceived(Message message, ReceivedProfile profile) {
        return RongIMClient.OnReceiveMessageListener.super.onReceived(message, profile);
    }

    @Override
    public boolean onReceived(Message message, int left) {
        MethodTracer.i(26440);
        Logz.d("ReceiveMessageListener onReceived content = %s, target = %s, userInfo = %s",
                message.getContent(), message.getTargetId(), message.getContent().getJSONUserInfo());

        // If there is no limit object, or the limit is zero or less, there is no gate: the message
        // is dispatched at once on the caller's thread.
        PPMsgLimit msgLimit = PageAppManager.Companion.get().getMsgLimit();
        if(msgLimit == null || msgLimit.getMsgUserCountLimit() <= 0) {
            dispatchMessage(message, left);
        } else {
            // With a limit set, the conversation list is fetched first and the decision runs later
            // on MyTaskExecutor, so this method returns before the message is handled.
            RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<io.rong.imlib.model.Conversation>>() {
                @Override
                public void onSuccess(List<io.rong.imlib.model.Conversation> conversations) {
                    MethodTracer.i(26432);
                    MyTaskExecutor.INSTANCE.execute(() -> dispatchIfWithinLimit(msgLimit, conversations, message, left));
                    MethodTracer.o(26432);
                }

                private void dispatchIfWithinLimit(PPMsgLimit msgLimit, List<io.rong.imlib.model.Conversation> conversations, Message message, int left) {
                    MethodTracer.i(26436);
                    int userLimit = msgLimit.getMsgUserCountLimit();
                    Logz.tag("ReceiveMessageListenerImpl").i("获取会话列表: " + conversations.size() + "，限制用户数：" + userLimit);
                    // Above the limit, the message gets no event, buffering, notification or
                    // report. Example: with a limit of 50, 50 conversations dispatch but 51 do
                    // not.
                    if(conversations.size() <= userLimit) {
                        dispatchMessage(message, left);
                    }
                    MethodTracer.o(26436);
                }

                // If the list can't be read, the message is dispatched without the check.
                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    MethodTracer.i(26433);
                    Logz.tag("ReceiveMessageListenerImpl").e("获取会话列表: " + e);
                    MyTaskExecutor.INSTANCE.execute(() -> dispatchDirectly(message, left));
                    MethodTracer.o(26433);
                }

                private void dispatchDirectly(Message message, int left) {
                    MethodTracer.i(26435);
                    dispatchMessage(message, left);
                    MethodTracer.o(26435);
                }
            });
        }

        MethodTracer.o(26440);
        return false;
    }
}
