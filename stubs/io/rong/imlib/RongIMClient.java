package io.rong.imlib;

import io.rong.imlib.model.MessageContent;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in (RongCloud IM client, not served): no IM server is reached from here. It keeps what the
 * app hands it (the message types it registers and its receive and recall listeners) so the boot
 * task runs through; no message ever arrives, so the listeners are never called.
 */
public class RongIMClient {

    /** Handed to the client to be told of incoming messages. */
    public interface OnReceiveMessageListener {
    }

    /** Handed to the client to be told of recalled messages. */
    public interface OnRecallMessageListener {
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
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), UNCONNECTED(2),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3), TOKEN_INCORRECT(4), CONN_USER_BLOCKED(6),
            SIGN_OUT(12), SUSPEND(13), TIMEOUT(14);

            private final int code;

            ConnectionStatus(int code) {
                this.code = code;
            }

            public int getValue() {
                return code;
            }
        }

        void onChanged(ConnectionStatus status);
    }

    /** Told when a private conversation's read receipt comes. */
    public interface ReadReceiptListener {
        void onReadReceiptReceived(io.rong.imlib.model.Message message);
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
}
