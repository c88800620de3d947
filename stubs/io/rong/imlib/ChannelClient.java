/*
 * Stand-in (RongCloud IM client, not served): the channel client, over the same local store as
 * RongIMClient (see there).
 */
package io.rong.imlib;

import io.rong.imlib.model.ConversationIdentifier;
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
}
