/*
 * Backs a chat ListView with a SortedList of LZMessage ordered by RongCloud sent time, and passes
 * row creation to a MessageViewGetter, which must be set before getView runs. Messages arrive
 * through addMessage or addMessages. Both go through addMessageInternal, which replaces or skips
 * entries that share a message id and drops the oldest entries when maxMessageCount is positive.
 * Each notifyDataSetChanged rebuilds the list of messages that carry a time header, and getView
 * passes that flag and the new-message tip state to each row. The SortedList callbacks are empty,
 * so the view refreshes only through the adapter's own notifyDataSetChanged calls.
 */
package com.dorvinia.cylavik.socialbusiness.message.views.adapters;

import androidx.recyclerview.widget.SortedList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.socialbusiness.message.base.utils.MessageStateHelper;
import com.dorvinia.cylavik.socialbusiness.message.models.bean.LZMessage;
import com.dorvinia.cylavik.socialbusiness.message.views.adapters.view_getters.MessageViewGetter;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.MessageListItem;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.RongYunMessageListView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 私信聊天listview的Adapter
 */
public class RongYunMessageListAdapter extends BaseAdapter {
    /**
     * 消息集合
     */
    private SortedList<LZMessage> messages;
    /**
     * 消息view getter
     */
    private MessageViewGetter messageViewGetter;
    /**
     * 用于保存需要显示时间标识的消息
     */
    private List<Message> timeMarkMessages;
    /**
     * 新消息提示msgid
     */
    private int newMsgTipsMessageId;
    /**
     * 新消息提示是否显示
     */
    private boolean newMsgTipsVisible;
    /**
     * Null until set; addMessages checks it before calling.
     */
    private OnMessageSenderIdsAddedListener senderIdsAddedListener;
    /**
     * 最大消息的数量
     * -1：不限制
     */
    private int maxMessageCount;
    /**
     * May be null; getView checks it before resetting the unread count.
     */
    private RongYunMessageListView listView;


    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public RongYunMessageListAdapter(RongYunMessageListView rongYunMessageListView) {
        super();
        messages = new SortedList<>(LZMessage.class, new SortedList.Callback<LZMessage>() {
            @Override
            public int compare(LZMessage o1, LZMessage o2) {
                // Ascending by sent time, so index 0 holds the oldest message.
                return compareSentTime(o1, o2);
            }

            // Position callbacks do nothing; every public mutator calls notifyDataSetChanged
            // itself instead.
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
                return isContentSame(oldItem, newItem);
            }

            @Override
            public boolean areItemsTheSame(LZMessage item1, LZMessage item2) {
                return isItemSame(item1, item2);
            }

            public int compareSentTime(LZMessage o1, LZMessage o2) {
                // Returns the sign instead of casting the difference, because a long gap such as
                // 4294967296 ms would cast to int 0 and sort two messages as equal.
                final long diff = o1.getRyMessage().getSentTime() - o2.getRyMessage().getSentTime();
                return diff == 0 ? 0 : diff > 0 ? 1 : -1;
            }

            public boolean isContentSame(LZMessage oldItem, LZMessage newItem) {
                // Both sameness checks reduce to equal message ids; SortedList consults them when
                // an added item compares equal to an existing one.
                return  oldItem.getRyMessage().getMessageId() == newItem.getRyMessage().getMessageId();
            }

            public boolean isItemSame(LZMessage item1, LZMessage item2) {
                return item1.getRyMessage().getMessageId() == item2.getRyMessage().getMessageId();
            }
        });
        timeMarkMessages = new ArrayList<>();
        newMsgTipsMessageId = -1;
        newMsgTipsVisible = false;
        maxMessageCount = -1;

        listView = rongYunMessageListView;
    }

    /**
     * 设置消息发送者ID添加时候的监听
     *
     * @param listener
     */
    public void setOnMessageSenderIdsAddedListener(OnMessageSenderIdsAddedListener listener) {
        this.senderIdsAddedListener = listener;
    }

    public void setMessageViewGetter(MessageViewGetter messageViewGetter) {
        this.messageViewGetter = messageViewGetter;
    }

    @Override
    public int getViewTypeCount() {
        // Every value MessageStateHelper returns must lie in 0 to 13 for ListView recycling to
        // work.
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        LZMessage item = getMessage(position);
        return MessageStateHelper.getMessageViewType(item.getRyMessage());
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    public LZMessage getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getMessage(position).getRyMessage().getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LZMessage lzMessage = getMessage(position);
        final Message ryMessage = lzMessage.getRyMessage();

        // The last argument tells the row whether to draw a time header, based on the list that
        // notifyDataSetChanged rebuilds.
        final IMessageListItem view = messageViewGetter.getView(position, convertView, parent, lzMessage, getItemViewType(position),
                                                                timeMarkMessages.contains(ryMessage));

        //新消息提示
        if (ryMessage.getMessageId() == newMsgTipsMessageId) {
            // Drawing the tipped row also zeroes the list view's history unread count.
            view.setNewMsgTipsVisibility(newMsgTipsVisible ? View.VISIBLE : View.GONE);
            if (listView != null) {
                listView.setHistoryUnreadCount(0);
            }
        } else {
            // Recycled views for other messages must have the tip hidden explicitly.
            view.setNewMsgTipsVisibility(View.GONE);
        }

        // Assumes the getter returns a View that also implements IMessageListItem.
        return (View) view;
    }

    /**
     * 添加多条消息
     *
     * @param lzMessages 消息
     */
    public void addMessages(List<LZMessage> lzMessages) {
        // The set removes duplicate sender ids within one batch.
        Set<Long> chatterIds = new HashSet<>();

        messages.beginBatchedUpdates();

        for (LZMessage lzMessage : lzMessages) {
            try {
                chatterIds.add(Long.parseLong(lzMessage.getRyMessage().getSenderUserId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A message whose sender id is not a number is skipped and never added.
                continue;
            }
            addMessageInternal(lzMessage);
        }

        messages.endBatchedUpdates();

        if (senderIdsAddedListener != null) {
            // The listener receives each sender id once, in no defined order.
            senderIdsAddedListener.onMessageSenderIdsAdded(new ArrayList<>(chatterIds));
        }

        // One refresh for the whole batch instead of one per message.
        notifyDataSetChanged();
    }

    /**
     * 添加一条消息
     *
     * @param lzMessage 消息
     */
    public void addMessage(LZMessage lzMessage) {
        addMessageInternal(lzMessage);
        notifyDataSetChanged();
    }

    /**
     * 消息的更新、添加、重发
     * 1. 添加：即正常发送，不存在的消息
     * 2. 更新：1.message在已发列表中有相同message对象的【发送成功时】
     * 2.根据旧消息id在已发列表中获取到旧消息，旧消息的对象不同 && 旧消息的id不为空 && 新消息id为空【发送失败时（需要clear掉旧消息id）】
     * 3. 重发：旧消息id相同 && 旧消息id不为空 && 旧消息的状态和新消息的状态不同【发送成功时】
     * <p>
     * 消息集合中的匹配优先顺序：对象 > messageId(未失败的) > messageId&&SentStatus（失败的，因为messageId间id重复）
     *
     * @param lzMessage 消息
     */
    private void addMessageInternal(LZMessage lzMessage) {
        boolean isExist = false;

        for (int i = 0; i < messages.size(); i++) {

            LZMessage msg = messages.get(i);

            // Replaces an entry that is the same Message object, or that has the same id, an empty
            // UId, and differs from the new message by having no UId where the new one has one, or
            // by sent status. For example, an entry with id 7 and no UId is removed when a message
            // with id 7 and a UId arrives, and the new one is then added. Only the first match is
            // removed, because of the break.
            if (lzMessage.getRyMessage() == msg.getRyMessage() || (lzMessage.getRyMessage().getMessageId() == msg.getRyMessage().getMessageId() &&
                                                                   (StringUtils.isEmpty(msg.getRyMessage().getUId()) && (!StringUtils.isEmpty(lzMessage.getRyMessage().getUId()) ||
                                                                                                                         !lzMessage.getRyMessage().getSentStatus().equals(msg.getRyMessage().getSentStatus()))))) {
                messages.removeItemAt(i);
                break;
            }

            // An entry with the same id that is not replaced blocks the add. This test runs after
            // the replace check, so the removed entry never sets it.
            if (lzMessage.getRyMessage().getMessageId() == msg.getRyMessage().getMessageId()) {
                isExist = true;
            }
        }

        // A message with an empty sender id is not added, even if an older match was just removed.
        if (!isExist && !StringUtils.isEmpty(lzMessage.getRyMessage().getSenderUserId())) {
            Logger.d("addMessageInternal message = %s, [%s, %s, %s]",
                     lzMessage.getRyMessage().getContent().getClass().getSimpleName(),
                     lzMessage.getRyMessage().getMessageId(),
                     lzMessage.getRyMessage().getUId(),
                     lzMessage.getRyMessage().getSentStatus());

            //顺序添加时补偿
            if (maxMessageCount > 0 && messages.size() >= maxMessageCount) {
                // With a cap of 100 and 100 stored, needed is 1. The oldest entry goes and the add
                // brings the size back to 100.
                int needed = messages.size() - maxMessageCount + 1;

                for (int i = 0; i < needed; i++) {

                    if (messages.size() > 0) {
                        messages.removeItemAt(0);
                    }
                }
            }

            // SortedList places the message by sent time.
            messages.add(lzMessage);
        }
    }

    /**
     * 修改消息的消息体
     *
     * @param messageId message id
     * @param content   message content
     */
    public void updateMessageContent(int messageId, MessageContent content) {
        // Changes the first matching message in place and refreshes; if no id matches, nothing
        // refreshes.
        for (int i = 0; i < messages.size(); i++) {
            if (messageId == messages.get(i).getRyMessage().getMessageId()) {
                messages.get(i).getRyMessage().setContent(content);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 移除一条消息
     */
    public void removeMessage(int messageId) {

        for (int i = 0; i < messages.size(); i++) {
            if (messageId == messages.get(i).getRyMessage().getMessageId()) {
                // Only the first message with this id is removed.
                messages.removeItemAt(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 设置新消息提示
     *
     * @param messageId 哪条消息
     * @param isVisible 是否显示
     */
    public void setNewMsgTips(int messageId, boolean isVisible) {
        // Does not refresh; the tip appears or hides on the next getView.
        newMsgTipsMessageId = messageId;
        newMsgTipsVisible = isVisible;
    }

    /**
     * 获取新消息tips的message对应的item position
     */
    public int getNewMsgPosition() {
        // Returns -1 when no tip id is set (the initial -1) or when no message has that id.
        if (newMsgTipsMessageId >= 0) {
            for (int i = 0; i < getCount(); i++) {
                if (getMessage(i).getRyMessage().getMessageId() == newMsgTipsMessageId) {
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    public void notifyDataSetChanged() {

        timeMarkMessages.clear();

        int size = messages.size();
        for (int i = 0; i < size; i++) {
            // The first message always gets a time header.
            if (i == 0) {
                timeMarkMessages.add(messages.get(i).getRyMessage());
            } else {
                // Measures against the last marked message, not the previous one, with a
                // five-minute threshold (300000 ms). Messages at 0, 4, 8 and 10 minutes get
                // headers at 0 and 8 only.
                long timeDiff = timeMarkMessages.get(timeMarkMessages.size() - 1).getSentTime() - messages.get(i).getRyMessage().getSentTime();
                if (Math.abs(timeDiff) >= 5 * 60 * 1000) {
                    timeMarkMessages.add(messages.get(i).getRyMessage());
                }
            }
        }

        super.notifyDataSetChanged();
    }

    /**
     * 更新已读回执
     */
    public void updateReadReceipt(Message msg) {
        // Moves read-receipt state 1 to 2 for every message sent strictly before msg's sent time
        // and leaves other states alone. A sent time of zero or less does nothing.
        boolean hasNewReadReceipt = false;
        long sendTime = msg.getSentTime();
        Logz.tag("send_receipt").d("onUpdateMessageReadReceipt，senttime:%s", sendTime);
        if (sendTime > 0) {
            for (int i = 0; i < messages.size(); i++) {
                LZMessage lzMessage = messages.get(i);
                if (lzMessage == null) {
                    continue;
                }
                if (lzMessage.getReadReceipt() != 1) {
                    continue;
                }
                if (lzMessage.getRyMessage().getSentTime() < sendTime) {
                    lzMessage.setReadReceipt(2);
                    hasNewReadReceipt = true;
                }
            }

            // Refreshes only when at least one message changed.
            if (hasNewReadReceipt) {
                Logz.tag("send_receipt").d("onUpdateMessageReadReceipt，notify upatelistview");
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 消息item接口，方便统一处理【针对RongYunBaseMessageItem+所有子类对象】
     */
    public interface IMessageListItem {
        /**
         * 设置新消息提示是否可见
         *
         * @param visibility visibility
         */
        void setNewMsgTipsVisibility(int visibility);
    }

    /**
     * 消息发送者ID添加事件监听
     */
    public interface OnMessageSenderIdsAddedListener {
        /**
         * 消息发送者添加了
         *
         * @param chatterIds
         */
        void onMessageSenderIdsAdded(List<Long> chatterIds);
    }

    /**
     * 消息click事件
     */
    public static class MessageItemClickListener implements MessageListItem.OnViewsClickListener {
        /**
         * setMessage can replace the target message. Every handler does nothing while the message
         * or the callback is null.
         */
        private Message message;
        private MessageViewGetter.MessageOptionsCallback optionsCallback;

        public MessageItemClickListener(Message message, MessageViewGetter getter) {
            this.message = message;
            // The callback is taken once here, so a later change to the getter's callback is not
            // seen.
            optionsCallback = getter.getMessageOptionsCallback();
        }

        public void setMessage(Message message) {
            this.message = message;
        }

        @Override
        public void onClickFailedView() {
            if (message != null && optionsCallback != null) {
                optionsCallback.onMessageFailedViewClick(message);
            }
        }

        @Override
        public void onClickUserPortrait() {
            //头像点击
            if (message != null && optionsCallback != null) {
                optionsCallback.onMessageUserPortraitClick(message);
            }
        }

        @Override
        public void onClickContent() {
            //消息内容点击
            if (message != null && optionsCallback != null) {
                optionsCallback.onMessageContentClick(message);
            }
        }

        @Override
        public boolean onLongClickContent() {
            //消息内容长按
            if (message != null && optionsCallback != null) {
                return optionsCallback.onMessageContentLongClick(message);
            }
            // Reports false when the message or the callback is missing.
            return false;
        }

        @Override
        public void onActivityFunClick() {
            //活动点击
            if (message != null && optionsCallback != null) {
                optionsCallback.onActivityMessageFunClick(message);
            }
        }

        @Override
        public void onSendMessage(String content) {
            //发送消息
            if (message != null && optionsCallback != null) {
                // Only the content is forwarded; the message serves just as the null guard.
                optionsCallback.onSendMessageClick(content);
            }
        }

        @Override
        public void onPlaySayHi(String content) {
            //打招呼
            if (message != null && optionsCallback != null) {
                optionsCallback.onSendPlaySayHi(content);
            }
        }
    }
}
