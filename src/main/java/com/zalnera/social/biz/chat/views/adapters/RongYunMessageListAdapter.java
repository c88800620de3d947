/*
 * Feeds the chat ListView from a SortedList of messages ordered by sent time. Messages arrive
 * through addHistoryMessages, which batches addMessage calls. addMessage drops a message whose id
 * is already in the list and replaces a stale copy of the same id. addHistoryMessages then passes
 * on the sender ids, posts HistoryMsgLoadComplete and refreshes the list. notifyDataSetChanged
 * works out which rows show a time tip before the ListView redraws. getView passes that flag, the
 * portrait setting and the new-message tip state to the MessageViewGetter.
 */
package com.zalnera.social.biz.chat.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.SortedList;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil;
import com.zalnera.social.biz.chat.models.bean.LZMessage;
import com.zalnera.social.biz.chat.views.adapters.view_getters.MessageViewGetter;
import com.zalnera.social.biz.chat.views.widget.MessageListItem;
import com.zalnera.social.biz.chat.views.widget.RongYunMessageListView;
import com.zalnera.social.events.HistoryMsgLoadComplete;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReadReceiptMessage;
import io.rong.message.ReferenceMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class RongYunMessageListAdapter extends BaseAdapter {
    /**
     * The largest sent time among added messages that have a non-empty uid. It starts at 0 and
     * only grows.
     */
    public long latestSentTime;
    private MessageViewGetter messageViewGetter;
    private boolean showUserPortrait;
    private OnMessageSenderIdsAddedListener messageSenderIdsListener;
    private SortedList<LZMessage> messages;
    private RongYunMessageListView listView;
    /**
     * Messages that show a time tip above their row. This list is rebuilt on every
     * notifyDataSetChanged.
     */
    private List<Message> timeTipMessages;
    /**
     * Message id of the row that shows the new-message tip; -1 means no row shows it.
     */
    private int newMessageId;
    private boolean newMessageTipsVisible;
    /**
     * Upper limit on the number of rows. A value of zero or less, including the initial -1, turns
     * trimming off.
     */
    private int maxMessageCount;


    public static interface OnMessageSenderIdsAddedListener {
        public void onMessageSenderIdsAdded(List<Long> senderIdList);
    }

    /**
     * Passes click events from one row to the getter's MessageOptionsCallback, along with that
     * row's message. Every handler does nothing while the message or the callback is null.
     * setMessage points the same instance at a different message.
     */
    public static class MessageOptions implements MessageListItem.OnViewsClickListener {
        private Message message;
        private MessageViewGetter.MessageOptionsCallback callback;

        public MessageOptions(Message message, MessageViewGetter messageViewGetter) {
            this.message = message;
            this.callback = messageViewGetter.getMessageOptionsCallback();
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        @Override
        public void onClickContent() {
            MethodTracer.i(26908);
            if (message != null && callback != null) {
                callback.onMessageContentClick(message);
            }
            MethodTracer.o(26908);
        }

        @Override
        public void onClickFailedView() {
            MethodTracer.i(26906);
            if (message != null && callback != null) {
                callback.onMessageFailedViewClick(message);
            }
            MethodTracer.o(26906);
        }

        @Override
        public void onClickUserPortrait() {
            MethodTracer.i(26907);
            if (message != null && callback != null) {
                callback.onMessageUserPortraitClick(message);
            }

            MethodTracer.o(26907);
        }

        @Override
        public boolean onLongClickContent() {
            MethodTracer.i(26909);
            if (message != null && callback != null) {
                boolean result = callback.onMessageContentLongClick(message);
                MethodTracer.o(26909);
                return result;
            }
            // With no message or no callback, the long click reports false.
            MethodTracer.o(26909);
            return false;
        }

        @Override
        public void onSendMessage(String text) {
            MethodTracer.i(26910);
            // onSendMessage and onPlaySayHi still need a message set, even though they pass on
            // only the text or the URL.
            if (message != null && callback != null) {
                callback.onSendMessageClick(text);
            }
            MethodTracer.o(26910);
        }

        @Override
        public void onPlaySayHi(String audioUrl) {
            MethodTracer.i(26911);
            if (message != null && callback != null) {
                callback.onSendPlaySayHi(audioUrl);
            }
            MethodTracer.o(26911);
        }
    }

    public static interface IMessageListItem {
        public void setNewMsgTipsVisibility(int visibility);
    }

    public RongYunMessageListAdapter(RongYunMessageListView listView) {


        messages = new SortedList<>(LZMessage.class, new SortedList.Callback<LZMessage>() {
            @Override
            public int compare(LZMessage a, LZMessage b) {
                MethodTracer.i(26900);
                // The long difference is turned into -1, 0 or 1 rather than cast, because casting
                // a large gap to int can flip its sign. For example, 3,000,000,000 ms cast to int
                // is negative.
                long dif = a.getRyMessage().getSentTime() - b.getRyMessage().getSentTime();
                int result = (dif == 0 ? 0 : (dif > 0 ? 1 : -1));
                MethodTracer.o(26900);
                return result;
            }

            // These callbacks are empty, so changes to the SortedList do not reach the ListView by
            // themselves. A notifyDataSetChanged call is needed after each change.
            @Override
            public void onInserted(int position, int count) {
            }

            @Override
            public void onRemoved(int position, int count) {
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
            }

            @Override
            public void onChanged(int position, int count) {
            }

            @Override
            public boolean areContentsTheSame(LZMessage oldItem, LZMessage newItem) {
                MethodTracer.i(26904);
                // Both content and identity come down to equal messageId.
                boolean result = compareContent(oldItem, newItem);
                MethodTracer.o(26904);
                return result;
            }

            @Override
            public boolean areItemsTheSame(LZMessage oldItem, LZMessage newItem) {
                MethodTracer.i(26903);
                boolean result = itemsMatch(oldItem, newItem);
                MethodTracer.o(26903);
                return result;
            }

            private boolean itemsMatch(LZMessage old, LZMessage updated) {
                MethodTracer.i(26902);
                boolean result = old.getRyMessage().getMessageId() == updated.getRyMessage().getMessageId();
                MethodTracer.o(26902);
                return result;
            }

            private boolean compareContent(LZMessage old, LZMessage updated) {
                MethodTracer.i(26901);
                boolean result = old.getRyMessage().getMessageId() == updated.getRyMessage().getMessageId();
                MethodTracer.o(26901);
                return result;
            }
        });
        timeTipMessages = new ArrayList<>();
        newMessageId = -1;
        newMessageTipsVisible = false;
        maxMessageCount = -1;
        this.listView = listView;
    }


    public void addHistoryMessages(List<LZMessage> messages) {
        MethodTracer.i(26918);
        Set<Long> senderIds = new HashSet<Long>();
        // Batching holds back SortedList callbacks until endBatchedUpdates. A message whose sender
        // id is not a number is skipped entirely and never added.
        this.messages.beginBatchedUpdates();
        for (LZMessage message : messages) {
            try {
                senderIds.add(Long.parseLong(message.getRyMessage().getSenderUserId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            addMessage(message);
        }
        this.messages.endBatchedUpdates();
        // The listener gets the sender ids without duplicates, in HashSet order. An empty batch
        // still posts the event and refreshes the list.
        if (messageSenderIdsListener != null) {
            messageSenderIdsListener.onMessageSenderIdsAdded(new ArrayList<Long>(senderIds));
        }
        EventBus.getDefault().post(new HistoryMsgLoadComplete());
        notifyDataSetChanged();
        MethodTracer.o(26918);
    }

    private void addMessage(LZMessage lzMessage) {
        MethodTracer.i(26920);
        Message message = lzMessage.getRyMessage();
        // Only messages with a uid count toward latestSentTime, so local copies that have no uid
        // yet leave it unchanged.
        if (!TextUtils.isNullOrEmpty(message.getUId())) {
            long sentTime = message.getSentTime();
            latestSentTime = LatestMessageTimeState.maxTime(latestSentTime, sentTime);
        }
        boolean messageIdExist = false;
        // Each add scans the whole list, so a batch of n messages takes quadratic time.
        for (int i = 0; i < messages.size(); i++) {
            Message oldMessage = messages.get(i).getRyMessage();
            boolean sameMessageId = message.getMessageId() == oldMessage.getMessageId();
            // The stored copy has a uid, while the incoming message with the same id has none and
            // is SENDING. The stored copy is removed so that the incoming one can take its place.
            boolean error_message_replaced = sameMessageId
                    && !TextUtils.isNullOrEmpty(oldMessage.getUId())
                    && TextUtils.isNullOrEmpty(message.getUId())
                    && message.getSentStatus() == Message.SentStatus.SENDING;
            // The stored copy has no uid, and the incoming message either has a uid or a different
            // non-null sent status, for example SENDING then SENT.
            boolean sent_message_replaced = sameMessageId
                    && TextUtils.isNullOrEmpty(oldMessage.getUId())
                    && (!TextUtils.isNullOrEmpty(message.getUId()) ||
                    (message.getSentStatus() != null &&
                            !message.getSentStatus().equals(oldMessage.getSentStatus())));
            // On a replacement the loop stops before messageIdExist is set, so the incoming
            // message is added below. A same-id copy that fits neither case sets messageIdExist,
            // and the incoming message is dropped.
            if (message == oldMessage || error_message_replaced || sent_message_replaced) {
                messages.removeItemAt(i);
                break;
            }
            if (sameMessageId) {
                messageIdExist = true;
            }
        }
        // Messages with an empty sender user id are never added.
        if (!messageIdExist && !TextUtils.isNullOrEmpty(message.getSenderUserId())) {
            logAddMessage(message);
            if (maxMessageCount > 0 && messages.size() >= maxMessageCount) {
                // This removes the oldest rows so that the add stays within the limit. For
                // example, with a limit of 100 and 100 rows, 100 - 100 + 1 = 1 row is removed from
                // index 0, which holds the earliest sent time.
                int size = messages.size() - maxMessageCount + 1;
                for (int i = 0; i < size; i++) {
                    if (messages.size() > 0) {
                        messages.removeItemAt(0);
                    }
                }
            }
            // The SortedList places the message by sent time. Nothing is refreshed here.
            messages.add(lzMessage);
        }
        MethodTracer.o(26920);
    }

    void logAddMessage(Message message) {
        MethodTracer.i(26921);
        // The content must be non-null here, because its class name is logged.
        Logz.d("addMessageInternal message = %s, [%s, %s, %s]",
                message.getContent().getClass().getSimpleName(),
                message.getMessageId(), message.getUId(), message.getSentStatus());
        MethodTracer.o(26921);
    }


    public LZMessage getLzMessage(int position) {
        MethodTracer.i(26914);
        LZMessage lzMessage = messages.get(position);
        MethodTracer.o(26914);
        return lzMessage;
    }

    /**
     * Returns the position of the row with the new-message tip, or -1 when no id is set or the id
     * is not in the list.
     */
    public int getNewMessagePosition() {
        MethodTracer.i(26926);
        if (newMessageId < 0) {
            MethodTracer.o(26926);
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            LZMessage message = getLzMessage(i);
            if (message.getRyMessage().getMessageId() == newMessageId) {
                MethodTracer.o(26926);
                return i;
            }
        }
        MethodTracer.o(26926);
        return -1;
    }

    /**
     * Replaces the content of the matching message; other messages in the list that quote it
     * are marked recalled by uid.
     */
    public void updateMessageContent(Message message, MessageContent newContent) {
        MethodTracer.i(26922);
        boolean change = false;
        // Content is replaced on the stored Message object itself, so the row keeps its sort
        // position. The list refreshes only if something matched. message.getUId() must be
        // non-null whenever a ReferenceMessage with a different id is met.
        for (int i = 0; i < messages.size(); i++) {
            Message oldMessage = messages.get(i).getRyMessage();
            if (message.getMessageId() == oldMessage.getMessageId()) {
                oldMessage.setContent(newContent);
                change = true;
            } else {
                // 引用了该消息的消息，将被引用状态标记为已撤回
                if (oldMessage.getContent() instanceof ReferenceMessage) {
                    ReferenceMessage currentContent = (ReferenceMessage) oldMessage.getContent();
                    if (message.getUId().equals(currentContent.getReferMsgUid())) {
                        currentContent.setReferMsgStatus(ReferenceMessage.ReferenceMessageStatus.RECALLED);
                        oldMessage.setContent(currentContent);
                        messages.get(i).setRyMessage(oldMessage);
                        change = true;
                    }
                }
            }
        }
        if (change) {
            notifyDataSetChanged();
        }
        MethodTracer.o(26922);
    }

    public void setShowUserPortrait(boolean showUserPortrait) {
        MethodTracer.i(26930);
        this.showUserPortrait = showUserPortrait;
        notifyDataSetChanged();
        MethodTracer.o(26930);
    }

    /**
     * No refresh happens here; the new values take effect on the next getView.
     */
    public void setNewMessageTips(int messageId, boolean visible) {
        this.newMessageId = messageId;
        this.newMessageTipsVisible = visible;
    }

    @Override
    public void notifyDataSetChanged() {
        MethodTracer.i(26927);
        // A message gets a time tip if it is first, or if it is at least 300,000 ms away from the
        // last tipped message, not from the row just before it. For example, with sent times 0,
        // 200,000 and 320,000, the rows at 0 and 320,000 get tips.
        timeTipMessages.clear();
        for (int i = 0; i < messages.size(); i++) {
            if (i == 0) {
                timeTipMessages.add(messages.get(i).getRyMessage());
            } else {
                if (Math.abs(timeTipMessages.get(timeTipMessages.size() - 1).getSentTime() - messages.get(i).getRyMessage().getSentTime()) >= 300000L) {
                    timeTipMessages.add(messages.get(i).getRyMessage());
                }
            }
        }
        super.notifyDataSetChanged();
        MethodTracer.o(26927);
    }

    @Override
    public int getCount() {
        MethodTracer.i(26913);
        int count = messages.size();
        MethodTracer.o(26913);
        return count;
    }

    @Override
    public Object getItem(int position) {
        MethodTracer.i(26931);
        LZMessage message = getLzMessage(position);
        MethodTracer.o(26931);
        return message;
    }

    @Override
    public long getItemId(int position) {
        MethodTracer.i(26915);
        long id = getLzMessage(position)
                .getRyMessage()
                .getMessageId();
        MethodTracer.o(26915);
        return id;
    }

    @Override
    public int getViewTypeCount() {
        // RYMessageUtil.getMessageType must return values from 0 to 39, because ListView requires
        // view types below this count.
        return 40;
    }

    @Override
    public int getItemViewType(int position) {
        MethodTracer.i(26912);
        Message ryMessage = getLzMessage(position)
                .getRyMessage();
        int type = RYMessageUtil.getMessageType(ryMessage);
        MethodTracer.o(26912);
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MethodTracer.i(26916);
        LZMessage lzMessage = getLzMessage(position);
        Message message = lzMessage.getRyMessage();
        // The getter's returned item is cast to View, so it must be both an IMessageListItem and a
        // View.
        IMessageListItem messageListItem = messageViewGetter.getView(position, convertView, parent, lzMessage, getItemViewType(position), timeTipMessages.contains(message), showUserPortrait);
        if (message.getMessageId() == newMessageId) {
            // Drawing the tip row also resets the list view's history unread count to 0, whether
            // or not the tip is visible.
            messageListItem.setNewMsgTipsVisibility(newMessageTipsVisible ? View.VISIBLE : View.GONE);
            if (listView != null) {
                listView.setHistoryUnreadCount(0);
            }
        } else {
            messageListItem.setNewMsgTipsVisibility(View.GONE);
        }
        MethodTracer.o(26916);
        return (View) messageListItem;
    }

    public void updateReadReceipt(Message message) {
        MethodTracer.i(26929);
        MessageContent messageContent = message.getContent();
        long sendtime = message.getSentTime();
        // For a read receipt message the cutoff is the last message send time that it carries;
        // otherwise it is the message's own sent time. Every row with status 1 sent at or before
        // the cutoff becomes 2. For example, with a cutoff of 5000, a row at 4000 changes and a
        // row at 6000 does not. A cutoff of 0 or less changes nothing.
        if (messageContent instanceof ReadReceiptMessage) {
            sendtime = ((ReadReceiptMessage) messageContent).getLastMessageSendTime();
        }
        Logz.tag("send_receipt").d("onUpdateMessageReadReceipt，senttime:%s", sendtime);
        boolean flag = false;
        if (sendtime > 0) {
            for (int i = 0; i < messages.size(); i++) {
                LZMessage lzMessage = messages.get(i);
                if (lzMessage != null && lzMessage.getReadReceipt() == 1 && lzMessage.getRyMessage().getSentTime() <= sendtime) {
                    lzMessage.setReadReceipt(2);
                    flag = true;
                }
            }
        }
        if (flag) {
            Logz.tag("send_receipt").d("onUpdateMessageReadReceipt，notify upatelistview");
            notifyDataSetChanged();
        }
        MethodTracer.o(26929);
    }

    /**
     * Returns the live SortedList. Changes made through it do not rebuild the time tips until
     * notifyDataSetChanged is called.
     */
    public SortedList<LZMessage> getMessages() {
        return messages;
    }
}
