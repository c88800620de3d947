/*
 * Stand-in (RongCloud IM client, not served): the client's newer entry, over the same local store
 * as RongIMClient (see there).
 */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageResult;
import io.rong.imlib.params.RefreshReferenceMessageParams;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The quoted messages that the local store holds, in the order asked; what only the IM service
     * holds is not looked up (no server), so no remote block comes.
     */
    public void refreshReferenceMessageWithParams(RefreshReferenceMessageParams params,
                                                  IRongCoreCallback.RefreshReferenceMessageCallback callback) {
        List<MessageResult> found = new ArrayList<>();
        for (String uid : params.getMessageUIds()) {
            Message message = RongIMClient.getInstance().findMessage(uid);
            if (message != null) {
                found.add(new MessageResult(IRongCoreEnum.CoreErrorCode.SUCCESS, uid, message));
            }
        }
        if (callback != null) {
            callback.onLocalMessageBlock(found);
        }
    }
}
