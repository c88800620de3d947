/*
 * Stand-in (RongCloud IM client, not served): runs a call on the IM service once its argument
 * checks pass. The service lives in the client's native IM process, which does not exist here: a
 * call whose checks pass is told IPC_DISCONNECT, as the client tells its calls while the service is
 * not bound.
 */
package io.rong.imlib;

import androidx.annotation.NonNull;

public final class LibManagerProvider {
    private LibManagerProvider() {
    }

    public static void execute(DefaultInfoManagerAction action, LibParamsVerify.Task... tasks) {
        for (LibParamsVerify.Task task : tasks) {
            IRongCoreEnum.CoreErrorCode code = task.call();
            if (code != IRongCoreEnum.CoreErrorCode.SUCCESS) {
                action.onError(code);
                return;
            }
        }
        action.onError(IRongCoreEnum.CoreErrorCode.IPC_DISCONNECT);
    }

    public abstract static class DefaultInfoManagerAction {
        private final IRongCoreCallback.ResultCallback<?> resultCallback;
        private final IRongCoreCallback.PageResultCallback<?> pageCallback;

        public DefaultInfoManagerAction(IRongCoreCallback.ResultCallback<?> callback) {
            this.resultCallback = callback;
            this.pageCallback = null;
        }

        public DefaultInfoManagerAction(IRongCoreCallback.PageResultCallback<?> callback) {
            this.resultCallback = null;
            this.pageCallback = callback;
        }

        abstract void onInfoManagerEnabled(@NonNull IHandler handler) throws Exception;

        void onError(IRongCoreEnum.CoreErrorCode code) {
            if (resultCallback != null) {
                resultCallback.onError(code);
            } else {
                pageCallback.onError(code);
            }
        }
    }
}
