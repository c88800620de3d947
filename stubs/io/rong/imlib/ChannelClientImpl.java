/*
 * Stand-in (RongCloud IM client, not served): the channel client's callback carriers to the IM
 * service.
 */
package io.rong.imlib;

public class ChannelClientImpl {
    public static class ResultCallback<T> {
        public final IRongCoreCallback.ResultCallback<T> callback;

        public ResultCallback(IRongCoreCallback.ResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    public static class ProgressResultCallback<T> {
        public final IRongCoreCallback.ResultCallback<T> callback;

        public ProgressResultCallback(IRongCoreCallback.ResultCallback<T> callback) {
            this.callback = callback;
        }
    }
}
