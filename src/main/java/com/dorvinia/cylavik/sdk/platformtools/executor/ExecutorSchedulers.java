package com.dorvinia.cylavik.sdk.platformtools.executor;

/**
 * Names the executors that TriggerExecutor work is handed to.
 */
public final class ExecutorSchedulers {

    private ExecutorSchedulers() {
    }

    /** The app's background handler thread. */
    public static IExecutor background() {
        return ThreadExecutor.BACKGROUND;
    }
}
