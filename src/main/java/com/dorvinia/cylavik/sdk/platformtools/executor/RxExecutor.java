/*
 * Runs tasks on whatever Scheduler the subclass returns from getScheduler, by emitting each
 * Runnable with Observable.just and observing it on that scheduler. execute, the submit overloads
 * and the timer tasks built by createTask all go through subscribe. submit first wraps the work in
 * a FutureTask so the caller gets a Future. The schedule overloads hand timing to scheduleDelayed
 * and scheduleAt from TimedExecutorBase. Every exit path calls MethodTracer.o with the same id
 * that its MethodTracer.i opened.
 */
package com.dorvinia.cylavik.sdk.platformtools.executor;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

abstract class RxExecutor extends TimedExecutorBase implements IExecutor {

    /**
     * Observable.just rejects null, so a null runnable fails here before anything is scheduled. No
     * error consumer is given, so RxJava 2 routes an exception thrown by run to
     * RxJavaPlugins.onError.
     */
    private Disposable subscribe(final Runnable runnable) {
        MethodTracer.i(82808);
        Disposable disposable = Observable.just(runnable).observeOn(getScheduler()).subscribe(new Consumer<Runnable>() {
            @Override
            public void accept(Runnable runnable) throws Exception {
                MethodTracer.i(82613);
                runnable.run();
                MethodTracer.o(82613);
            }
        });
        MethodTracer.o(82808);
        return disposable;
    }

    @Override
    LZTimerTask createTask(final Runnable runnable) {
        MethodTracer.i(82804);
        LZTimerTask lzTimerTask = new LZTimerTask() {
            @Override
            public void run() {
                MethodTracer.i(82571);
                // Stores the Disposable in the task's disposable field, so each run replaces the
                // handle left by the previous run.
                disposable = subscribe(runnable);
                MethodTracer.o(82571);
            }
        };
        MethodTracer.o(82804);
        return lzTimerTask;
    }

    abstract Scheduler getScheduler();

    @Override
    public void execute(Runnable runnable) {
        MethodTracer.i(82801);
        // The returned Disposable is dropped, so plain execute gives the caller no handle to
        // cancel.
        subscribe(runnable);
        MethodTracer.o(82801);
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, long delay) {
        MethodTracer.i(82802);
        LZTimerTask lzTimerTask = scheduleDelayed(runnable, delay);
        MethodTracer.o(82802);
        return lzTimerTask;
    }

    @Override
    public LZTimerTask schedule(Runnable runnable, Date date) {
        MethodTracer.i(82803);
        LZTimerTask lzTimerTask = scheduleAt(runnable, date);
        MethodTracer.o(82803);
        return lzTimerTask;
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        MethodTracer.i(82805);
        // Null is rejected before any FutureTask is built, and the tracer is closed first so the
        // i/o pair stays balanced.
        if (runnable == null) {
            MethodTracer.o(82805);
            throw new NullPointerException();
        }
        // FutureTask catches anything run throws and reports it through get, so such failures
        // never reach the subscriber. After success, get returns null.
        FutureTask<Void> futureTask = new FutureTask<Void>(runnable, null);
        execute(futureTask);
        MethodTracer.o(82805);
        return futureTask;
    }

    @Override
    public <T> Future<T> submit(Callable<T> callable) {
        MethodTracer.i(82806);
        if (callable == null) {
            MethodTracer.o(82806);
            throw new NullPointerException();
        }
        FutureTask<T> futureTask = new FutureTask<T>(callable);
        execute(futureTask);
        MethodTracer.o(82806);
        return futureTask;
    }

    @Override
    public <T> Future<T> submit(Runnable runnable, T result) {
        MethodTracer.i(82807);
        if (runnable == null) {
            MethodTracer.o(82807);
            throw new NullPointerException();
        }
        FutureTask<T> futureTask = new FutureTask<T>(runnable, result);
        execute(futureTask);
        MethodTracer.o(82807);
        return futureTask;
    }
}
