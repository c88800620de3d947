package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

/**
 * The app's executors: the main thread, one background handler thread, the io pool, a bounded
 * pool for async work, computation and a new thread per task.
 */
public final class ThreadExecutor {

    public static final IExecutor MAIN = new MainThreadExecutor();
    public static final IExecutor BACKGROUND = new BackgroundExecutor();
    public static final IExecutor IO = new IoSchedulerProvider();
    public static final IExecutor ASYNC = new LimitIoExecutor();
    public static final IExecutor COMPUTATION = new ComputationSchedulerProvider();
    public static final IExecutor NEW_THREAD = new NewThreadSchedulerProvider();

    private ThreadExecutor() {
    }

    /**
     * Runs the trigger once on the given executor; its result is not used.
     */
    public static void execute(final TriggerExecutor trigger, IExecutor executor) {
        executor.execute(trigger::execute);
    }
}
