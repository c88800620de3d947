package com.dorvinia.cylavik.sdk.platformtools.thread;

import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;

import java.util.concurrent.Executor;

/**
 * Runs a {@link TriggerExecutor} once on the given executor (written from its callers); an
 * exception from it is logged, as {@code Trigger} does.
 */
public final class TriggerExecutorRunner {

    private TriggerExecutorRunner() {
    }

    public static void run(final TriggerExecutor triggerExecutor, Executor executor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    triggerExecutor.execute();
                } catch (Exception e) {
                    Logz.e(e, "TriggerExecutorRunner.run error!");
                }
            }
        });
    }
}
