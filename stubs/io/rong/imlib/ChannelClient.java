/*
 * Stand-in (RongCloud IM client, not served): the channel client, over the same local store as
 * RongIMClient (see there).
 */
package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.imlib.params.ConversationBatchDeletionParams;

public class ChannelClient {

    private static final ChannelClient INSTANCE = new ChannelClient();

    public static ChannelClient getInstance() {
        return INSTANCE;
    }

    /**
     * Deletes the conversations named; here their messages go with them (the store keeps messages
     * in their conversation). The remote copy can't be reached.
     */
    public void batchDeleteConversations(ConversationBatchDeletionParams params,
                                         IRongCoreCallback.OperationCallback callback) {
        if (params == null || params.getIdentifiers() == null) {
            if (callback != null) {
                callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        for (ConversationIdentifier id : params.getIdentifiers()) {
            client.removeConversation(id.getType(), id.getTargetId(), null);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The local messages with the given uids, in the order asked: those of the conversation asked
     * for, and apart those of another conversation; a uid the store doesn't hold is left out (the
     * channel is not kept apart here).
     */
    public void getBatchLocalMessages(Conversation.ConversationType type, String targetId, String channelId,
                                      List<String> uids, IRongCoreCallback.IGetMessagesByUIDsCallback callback) {
        if (type == null || targetId == null || uids == null) {
            if (callback != null) {
                callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        List<Message> found = new ArrayList<>();
        List<Message> mismatch = new ArrayList<>();
        RongIMClient client = RongIMClient.getInstance();
        for (String uid : uids) {
            Message m = client.findMessage(uid);
            if (m == null) {
                continue;
            }
            if (type == m.getConversationType() && targetId.equals(m.getTargetId())) {
                found.add(m);
            } else {
                mismatch.add(m);
            }
        }
        if (callback != null) {
            callback.onSuccess(found, mismatch);
        }
    }
}
