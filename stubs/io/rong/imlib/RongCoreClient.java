/*
 * Stand-in (RongCloud IM client, not served): the client's newer entry, over the same local store
 * as RongIMClient (see there).
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.InitOption;

public class RongCoreClient {

    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /** The client starts with the app key; no server is reached. */
    public static void init(Context context, String appKey, InitOption option) {
    }

    /** Signs the user out; the stored messages stay. */
    public void logout(IRongCoreCallback.OperationCallback callback) {
        RongIMClient.getInstance().logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The conversation's stored messages that the option selects. */
    public void getMessages(Conversation.ConversationType type, String targetId, HistoryMessageOption option,
                            IRongCoreCallback.IGetMessageCallback callback) {
        if (callback != null) {
            callback.onComplete(RongIMClient.getInstance().getMessages(type, targetId, option),
                    IRongCoreEnum.CoreErrorCode.SUCCESS);
        }
    }
}
