package com.dorvinia.cylavik.sdk.platformtools.executor;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * A place to run work: now, after a delay, at a date, or as a future.
 */
public interface IExecutor {

    void execute(Runnable runnable);

    LZTimerTask schedule(Runnable runnable, long delay);

    LZTimerTask schedule(Runnable runnable, Date date);

    Future<?> submit(Runnable runnable);

    <T> Future<T> submit(Callable<T> callable);

    <T> Future<T> submit(Runnable runnable, T result);
}
