/*
 * Stand-in (RongCloud IM client, not served): the callbacks of the client's calls; each is told why
 * a call failed (the stand-in's calls only fail, see LibManagerProvider).
 */
package io.rong.imlib;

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
}
