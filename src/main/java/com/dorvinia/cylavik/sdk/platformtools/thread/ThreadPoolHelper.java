package com.dorvinia.cylavik.sdk.platformtools.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The platform's shared thread pools, written from their callers (file clean-up of uploads):
 * {@link #getBackgroundExecutor()} hands one pool of background (daemon, low-priority) threads,
 * created on first use.
 */
public final class ThreadPoolHelper {

    private static volatile ExecutorService backgroundExecutor;

    private ThreadPoolHelper() {
    }

    public static Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            synchronized (ThreadPoolHelper.class) {
                if (backgroundExecutor == null) {
                    final AtomicInteger count = new AtomicInteger();
                    backgroundExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, "background-" + count.incrementAndGet());
                            thread.setDaemon(true);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            return thread;
                        }
                    });
                }
            }
        }
        return backgroundExecutor;
    }
}
