package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in (RongCloud IM client, not served): no IM server is reached from here. It does the
 * client's local work: it keeps the conversations and their messages (in memory, for the process),
 * stores a message sent in its conversation and hands it back through the send callback, and hands
 * a message that a run or test delivers ({@link #receiveMessage}) to the receive listener, counting
 * it unread. It makes up no messages of its own; what only the server holds (remote history, read
 * receipts of the other side) is never answered with data.
 */
public class RongIMClient {

    /** Handed to the client to be told of incoming messages; left is how many more are queued. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);

        default boolean onReceived(Message message, ReceivedProfile profile) {
            return onReceived(message, profile.getLeft());
        }
    }

    /** Handed to the client to be told of recalled messages. */
    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    private static final Set<Class<? extends MessageContent>> messageTypes = new LinkedHashSet<>();
    private static OnReceiveMessageListener receiveListener;
    private static OnRecallMessageListener recallListener;

    public static synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static synchronized void setOnRecallMessageListener(OnRecallMessageListener listener) {
        recallListener = listener;
    }

    /** Adds the types to those already registered; a type registered twice is kept once. */
    public static synchronized void registerMessageType(List<Class<? extends MessageContent>> types) {
        messageTypes.addAll(types);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** The client; one per process. */
    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The client's error codes with their numbers; UNKNOWN for a number that names none. */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        SUCCESS(0, "success"),
        PARAMETER_ERROR(33003, "parameter error"),
        IPC_DISCONNECT(-2, "ipc disconnected"),
        NOT_IN_GROUP(22406, "not in group"),
        REJECTED_BY_BLACKLIST(405, "rejected by blacklist"),
        RC_NET_CHANNEL_INVALID(30001, "net channel invalid"),
        RC_CONNECTION_EXIST(34001, "connection exists"),
        RC_MSG_NOT_FOUND(34007, "message not found"),
        RC_CONN_TOKEN_INCORRECT(31004, "token incorrect"),
        RC_CONN_USER_BLOCKED(31009, "user blocked"),
        RC_FILE_UPLOAD_FAILED(34011, "file upload failed");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode c : values()) {
                if (c.code == code) {
                    return c;
                }
            }
            return UNKNOWN;
        }
    }

    /** Told the result of an asynchronous call, or why it failed. */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told that an asynchronous call without result succeeded, or why it failed. */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** Told when the connection to the IM server changes. */
    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1, "network unavailable"), CONNECTED(0, "connected"),
            CONNECTING(1, "connecting"), UNCONNECTED(2, "unconnected"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "kicked offline by other client"),
            TOKEN_INCORRECT(4, "token incorrect"), CONN_USER_BLOCKED(6, "user blocked"),
            SIGN_OUT(12, "signed out"), SUSPEND(13, "suspended"), TIMEOUT(14, "timed out");

            private final int code;
            private final String msg;

            ConnectionStatus(int code, String msg) {
                this.code = code;
                this.msg = msg;
            }

            public int getValue() {
                return code;
            }

            public String getMessage() {
                return msg;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    /** Told when a private conversation's read receipt comes. */
    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message message);

        default void onMessageReceiptRequest(Conversation.ConversationType type, String targetId, String messageUId) {
        }

        default void onMessageReceiptResponse(Conversation.ConversationType type, String targetId, String messageUId,
                                              HashMap<String, Long> respondUserIdList) {
        }
    }

    /** Whether a user stands on the current user's blacklist. */
    public enum BlacklistStatus {
        IN_BLACK_LIST(0), NOT_IN_BLACK_LIST(1);

        private final int value;

        BlacklistStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    /** The user the client is connected as: the sender of the messages it sends. */
    private String currentUserId;
    private static ConnectionStatusListener connectionStatusListener;
    private static ReadReceiptListener readReceiptListener;

    /** No IM server is reached in this build: the client stays unconnected. */
    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public static synchronized void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static synchronized void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    /** Why a connect failed. */
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004), RC_CONN_USER_BLOCKED(31009), RC_CONNECTION_EXIST(34001),
        RC_NET_CHANNEL_INVALID(30001), UNKNOWN(-1);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    /** Whether the local message database of the user opened. */
    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    /** Told how a connect went: the local database first, then success or why not. */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    /** Told of an image send: stored, upload progress, sent or failed. */
    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    /** Told when the expansion of a message changes or loses keys. */
    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keyArray, Message message);
    }

    /**
     * Opens the user's local store. The token is the user's sign-in to the IM server, which can't
     * be had: an empty token is refused as incorrect, any other opens the local store and counts
     * as connected, the token standing for the user's id (which the server would resolve it to).
     */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            if (callback != null) {
                callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
            }
            return;
        }
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = token;
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        if (callback != null) {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(token);
        }
    }

    /** Ends the session: the client is signed out; what it stored stays. */
    void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus next) {
        ConnectionStatusListener listener;
        synchronized (RongIMClient.class) {
            status = next;
            listener = connectionStatusListener;
        }
        if (listener != null) {
            listener.onChanged(next);
        }
    }

    /** No heartbeat runs here. */
    public void cancelSDKHeartBeat() {
    }

    // ---- the local store ----

    /** One conversation: its messages in the order stored, and how many are unread. */
    private static final class Entry {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Entry(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        Message latest() {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    private final Map<String, Entry> conversations = new LinkedHashMap<>();
    private int lastMessageId;
    private MessageExpansionListener expansionListener;

    private static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? Conversation.ConversationType.PRIVATE : type).getValue() + ":" + targetId;
    }

    private synchronized Entry entry(Conversation.ConversationType type, String targetId) {
        String k = key(type, targetId);
        Entry e = conversations.get(k);
        if (e == null) {
            e = new Entry(type == null ? Conversation.ConversationType.PRIVATE : type, targetId);
            conversations.put(k, e);
        }
        return e;
    }

    private synchronized Entry find(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** Stores the message in its conversation, giving it an id, a uid and its times. */
    private synchronized Message store(Message message, Message.MessageDirection direction) {
        long now = System.currentTimeMillis();
        message.setMessageId(++lastMessageId);
        if (message.getUId() == null) {
            message.setUId(java.util.UUID.randomUUID().toString());
        }
        message.setMessageDirection(direction);
        if (direction == Message.MessageDirection.SEND && message.getSenderUserId() == null) {
            message.setSenderUserId(currentUserId);
        }
        if (message.getSentTime() == 0) {
            message.setSentTime(now);
        }
        message.setReceivedTime(now);
        if (message.getReceivedStatus() == null) {
            message.setReceivedStatus(new Message.ReceivedStatus(0));
        }
        if (message.getContent() != null && message.getObjectName() == null) {
            MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
            if (tag != null) {
                message.setObjectName(tag.value());
            }
        }
        entry(message.getConversationType(), message.getTargetId()).messages.add(message);
        return message;
    }

    private synchronized Message findMessage(int messageId) {
        for (Entry e : conversations.values()) {
            for (Message m : e.messages) {
                if (m.getMessageId() == messageId) {
                    return m;
                }
            }
        }
        return null;
    }

    synchronized Message findMessage(String uid) {
        for (Entry e : conversations.values()) {
            for (Message m : e.messages) {
                if (uid != null && uid.equals(m.getUId())) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * A message that arrives: stored in its conversation as received and unread, then handed to the
     * receive listener. This is how a run or a test delivers a message; the client makes none up.
     */
    public void receiveMessage(Message message) {
        message.setSentStatus(Message.SentStatus.RECEIVED);
        Message stored;
        synchronized (this) {
            stored = store(message, Message.MessageDirection.RECEIVE);
            entry(stored.getConversationType(), stored.getTargetId()).unread++;
        }
        OnReceiveMessageListener listener;
        synchronized (RongIMClient.class) {
            listener = receiveListener;
        }
        if (listener != null) {
            listener.onReceived(stored, new ReceivedProfile(0));
        }
    }

    /** The conversations, the one with the latest message first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Entry e : conversations.values()) {
                list.add(new Conversation(e.type, e.targetId, e.unread, e.latest()));
            }
        }
        list.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** Sends the message: stored first (onAttached), then handed back as sent. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.SENDING);
        store(message, Message.MessageDirection.SEND);
        if (callback != null) {
            callback.onAttached(message);
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** A media message goes as any other: its file is kept where it lies, so the upload is whole at once. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.SENDING);
        store(message, Message.MessageDirection.SEND);
        if (callback != null) {
            callback.onAttached(message);
            callback.onProgress(message, 100);
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 SendImageMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.SENDING);
        store(message, Message.MessageDirection.SEND);
        if (callback != null) {
            callback.onAttached(message);
            callback.onProgress(message, 100);
        }
        message.setSentStatus(Message.SentStatus.SENT);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Stores a message as received from the sender, without telling the receive listener. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      Message.ReceivedStatus receivedStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setReceivedStatus(receivedStatus);
        message.setSentStatus(Message.SentStatus.RECEIVED);
        store(message, Message.MessageDirection.RECEIVE);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Up to count messages older than the one with oldestMessageId (-1: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Entry e = find(type, targetId);
            if (e != null) {
                for (int i = e.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = e.messages.get(i);
                    if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) {
                        result.add(m);
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /** The newest count messages, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        getHistoryMessages(type, targetId, -1, count, callback);
    }

    /** Messages by time, as HistoryMessageOption asks: before the time newest first, or after it oldest first. */
    synchronized List<Message> getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option) {
        List<Message> result = new ArrayList<>();
        Entry e = find(type, targetId);
        if (e == null) {
            return result;
        }
        long time = option.getDataTime();
        if (option.getOrder() == HistoryMessageOption.PullOrder.ASCEND) {
            for (Message m : e.messages) {
                if (m.getSentTime() > time && result.size() < option.getCount()) {
                    result.add(m);
                }
            }
        } else {
            for (int i = e.messages.size() - 1; i >= 0 && result.size() < option.getCount(); i--) {
                Message m = e.messages.get(i);
                if (time <= 0 || m.getSentTime() < time) {
                    result.add(m);
                }
            }
        }
        return result;
    }

    /** The server's history can't be had: the call fails as the client's does without a channel. */
    public void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long dateTime, int count,
                                         ResultCallback<List<Message>> callback) {
        if (callback != null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
        }
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        int unread;
        synchronized (this) {
            Entry e = find(type, targetId);
            unread = e == null ? 0 : e.unread;
        }
        if (callback != null) {
            callback.onSuccess(unread);
        }
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        synchronized (this) {
            Entry e = find(type, targetId);
            if (e != null) {
                e.unread = 0;
                for (Message m : e.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) {
                        m.getReceivedStatus().setRead();
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Marks read the received messages sent up to the time. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp,
                                          OperationCallback callback) {
        synchronized (this) {
            Entry e = find(type, targetId);
            if (e != null) {
                int unread = 0;
                for (Message m : e.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) {
                        if (m.getSentTime() <= timestamp) {
                            m.getReceivedStatus().setRead();
                        } else {
                            unread++;
                        }
                    }
                }
                e.unread = unread;
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The other side's read receipt goes through the server, which can't be had: nothing is stored. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
    }

    /** The message's content becomes the recall notice, which is handed back. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        Message stored = findMessage(message.getMessageId());
        if (stored == null) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_MSG_NOT_FOUND);
            }
            return;
        }
        RecallNotificationMessage notice = new RecallNotificationMessage(stored.getSenderUserId(),
                System.currentTimeMillis(), stored.getObjectName());
        stored.setContent(notice);
        stored.setObjectName("RC:RcNtf");
        message.setContent(notice);
        if (callback != null) {
            callback.onSuccess(notice);
        }
    }

    /** Sets the local extra of a stored message; false when the client holds no such message. */
    public boolean setMessageExtra(int messageId, String value) {
        Message stored = findMessage(messageId);
        if (stored != null) {
            stored.setExtra(value);
        }
        return stored != null;
    }

    public void setMessageExtra(int messageId, String value, ResultCallback<Boolean> callback) {
        Message stored = findMessage(messageId);
        if (stored != null) {
            stored.setExtra(value);
        }
        if (callback != null) {
            callback.onSuccess(stored != null);
        }
    }

    public void setMessageExpansionListener(MessageExpansionListener listener) {
        expansionListener = listener;
    }

    /** Merges the keys into the message's expansion. */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        Message stored = findMessage(messageUId);
        if (stored == null) {
            if (callback != null) {
                callback.onError(ErrorCode.RC_MSG_NOT_FOUND);
            }
            return;
        }
        HashMap<String, String> merged = new HashMap<>();
        if (stored.getExpansion() != null) {
            merged.putAll(stored.getExpansion());
        }
        merged.putAll(expansion);
        stored.setExpansion(merged);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Deletes every message of the conversation; the conversation stays. */
    public void deleteMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Entry e = find(type, targetId);
            if (e != null) {
                e.messages.clear();
                e.unread = 0;
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            for (Entry e : conversations.values()) {
                for (int id : messageIds) {
                    e.messages.removeIf(m -> m.getMessageId() == id);
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Deletes the messages sent up to the time (0: all); the remote copy can't be reached. */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, OperationCallback callback) {
        synchronized (this) {
            Entry e = find(type, targetId);
            if (e != null) {
                e.messages.removeIf(m -> recordTime <= 0 || m.getSentTime() <= recordTime);
                if (e.messages.isEmpty()) {
                    e.unread = 0;
                }
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Removes the conversation from the list, with the messages it holds here. */
    public void removeConversation(Conversation.ConversationType type, String targetId, OperationCallback callback) {
        synchronized (this) {
            conversations.remove(key(type, targetId));
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
