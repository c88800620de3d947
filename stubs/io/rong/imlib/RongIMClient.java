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
}
