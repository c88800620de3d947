/*
 * Stand-in (RongCloud IM client, not served): which quoted messages of a conversation to look up
 * again.
 */
package io.rong.imlib.params;

import java.util.List;

import io.rong.imlib.model.ConversationIdentifier;

public class RefreshReferenceMessageParams {
    private final ConversationIdentifier identifier;
    private final List<String> messageUIds;

    public RefreshReferenceMessageParams(ConversationIdentifier identifier, List<String> messageUIds) {
        this.identifier = identifier;
        this.messageUIds = messageUIds;
    }

    public ConversationIdentifier getIdentifier() {
        return identifier;
    }

    public List<String> getMessageUIds() {
        return messageUIds;
    }
}
