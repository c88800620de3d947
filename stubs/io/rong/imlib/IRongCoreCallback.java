/*
 * Stand-in (RongCloud IM client, not served): the callbacks of the client's calls; each is told why
 * a call failed (the calls that go to the IM service only fail, see LibManagerProvider).
 */
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageResult;

public class IRongCoreCallback {
    public abstract static class ResultCallback<T> {
        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    public abstract static class PageResultCallback<T> {
        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Carries a page callback to the IM service. */
    public static class DefaultPageResultCallback<T> {
        public final PageResultCallback<T> callback;

        public DefaultPageResultCallback(PageResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    /** Told that a call without result succeeded, or why it failed. */
    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Told the messages a query found, with SUCCESS or why it failed. */
    public interface IGetMessageCallback {
        void onComplete(List<Message> messageList, IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Told the messages found by their uids (matched) and those of them that don't match the query. */
    public interface IGetMessagesByUIDsCallback {
        void onSuccess(List<Message> messageList, List<Message> mismatchList);

        void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    /** Told the quoted messages found in the local store, and those the IM service holds. */
    public interface RefreshReferenceMessageCallback {
        void onLocalMessageBlock(List<MessageResult> results);

        void onRemoteMessageBlock(List<MessageResult> results);

        void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }
}
