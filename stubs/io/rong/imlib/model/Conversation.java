package io.rong.imlib.model;

/**
 * Stand-in (RongCloud IM client, not served): a conversation, named here only by its type. The
 * type's values come in with the files that use them.
 */
public class Conversation {

    public enum ConversationType {
    }
}
