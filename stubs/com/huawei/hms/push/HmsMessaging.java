// Stand-in for HMS push switches (HMS Core SDK, not served): turnOnPush keeps a local flag and completes
// its task at once; there is no remote service.
package com.huawei.hms.push;

import android.content.Context;

public final class HmsMessaging {
    private static HmsMessaging instance;
    private boolean pushOn;

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return Task.completed(null, null);
    }

    public boolean isPushOn() {
        return pushOn;
    }

    /** The outcome of an asynchronous push call. */
    public static final class Task<T> {
        private final T result;
        private final Exception exception;

        private Task(T result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        static <T> Task<T> completed(T result, Exception exception) {
            return new Task<>(result, exception);
        }

        public boolean isSuccessful() {
            return exception == null;
        }

        public Exception getException() {
            return exception;
        }

        public T getResult() {
            return result;
        }

        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
