/*
 * Stand-in (RongCloud IM client, not served): the callbacks of a message send. The stand-in client
 * (RongIMClient) tells them when the message is stored, then that it went out.
 */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class IRongCallback {

    /** Told of a message send: stored locally, then sent or failed. */
    public interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    /** A send whose content is a file: also told the upload's progress, or that it was cancelled. */
    public interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
