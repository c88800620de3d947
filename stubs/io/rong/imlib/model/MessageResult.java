/*
 * Stand-in (RongCloud IM client, not served): a message looked up by its uid.
 */
package io.rong.imlib.model;

public class MessageResult {
    private final String messageUId;
    private final Message message;

    public MessageResult(String messageUId, Message message) {
        this.messageUId = messageUId;
        this.message = message;
    }

    public String getMessageUId() {
        return messageUId;
    }

    public Message getMessage() {
        return message;
    }
}
