/*
 * Wraps a delegate Scheduler so that each schedule call first tests the calling thread with a
 * Predicate<Thread>. On a match the task goes to RxJava's TrampolineScheduler, which runs it on
 * the calling thread; otherwise it goes to the delegate. The scheduleDirect methods make this
 * choice on the scheduler itself, while createWorker returns a SuppressingWorker that makes it per
 * task, using a trampoline worker and a delegate worker. The test is repeated on every call, so
 * one worker can mix both paths.
 */
package com.zentezo.zalnera.rxjava;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ImmediateScheduler extends Scheduler {
    private final Scheduler delegate;
    private final Predicate<Thread> suppressPredicate;

    public ImmediateScheduler(@NonNull Scheduler delegate, @NonNull Predicate<Thread> suppressPredicate) {
        this.delegate = Objects.requireNonNull(delegate);
        this.suppressPredicate = Objects.requireNonNull(suppressPredicate);
    }

    /**
     * Evaluates the predicate on the thread that is making the schedule call. A predicate that
     * throws is reported to RxJavaPlugins.onError. If that call returns, the result stays false,
     * so the task goes to the delegate.
     */
    static boolean testCurrentThread(Predicate<Thread> predicate) {
        MethodTracer.i(620);
        boolean shouldSuppress = false;
        try {
            shouldSuppress = predicate.test(Thread.currentThread());
        } catch (Exception e) {
            RxJavaPlugins.onError(e);
        }
        MethodTracer.o(620);
        return shouldSuppress;
    }

    @Override
    public Worker createWorker() {
        MethodTracer.i(615);
        SuppressingWorker worker = new SuppressingWorker(delegate, suppressPredicate);
        MethodTracer.o(615);
        return worker;
    }

    @Override
    public long now(TimeUnit unit) {
        MethodTracer.i(618);
        // Time always comes from the delegate, even when tasks run on the trampoline.
        long now = delegate.now(unit);
        MethodTracer.o(618);
        return now;
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        MethodTracer.i(612);
        Disposable disposable;
        // On a match, the trampoline runs run synchronously on this thread before returning, so
        // the returned Disposable refers to work that has already finished.
        if (testCurrentThread(suppressPredicate)) {
            disposable = TrampolineScheduler.instance().scheduleDirect(run);
            MethodTracer.o(612);
            return disposable;
        } else {
            disposable = delegate.scheduleDirect(run);
            MethodTracer.o(612);
            return disposable;
        }
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        MethodTracer.i(613);
        Disposable disposable;
        if (testCurrentThread(suppressPredicate)) {
            // On the trampoline path, the delay is spent blocking the calling thread before run
            // executes, not on the delegate's timer.
            disposable = TrampolineScheduler.instance().scheduleDirect(run, delay, unit);
            MethodTracer.o(613);
            return disposable;
        } else {
            disposable = delegate.scheduleDirect(run, delay, unit);
            MethodTracer.o(613);
            return disposable;
        }
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        MethodTracer.i(614);
        Disposable disposable;
        // The path is chosen once, when the periodic task is scheduled, not again for each
        // repetition.
        if (testCurrentThread(suppressPredicate)) {
            disposable = TrampolineScheduler.instance().schedulePeriodicallyDirect(run, initialDelay, period, unit);
            MethodTracer.o(614);
            return disposable;
        } else {
            disposable = delegate.schedulePeriodicallyDirect(run, initialDelay, period, unit);
            MethodTracer.o(614);
            return disposable;
        }
    }

    /**
     * Returned by createWorker. Each instance owns one trampoline worker and one delegate worker
     * and applies the same predicate test as the scheduler to every task.
     */
    private static final class SuppressingWorker extends Worker {
        /**
         * Each SuppressingWorker gets its own trampoline worker, so trampolined tasks of different
         * workers don't share a queue.
         */
        private final Worker trampolineWorker = TrampolineScheduler.instance().createWorker();
        private final Worker delegateWorker;
        private final Predicate<Thread> predicate;

        SuppressingWorker(Scheduler delegate, Predicate<Thread> predicate) {
            this.predicate = predicate;
            // Created eagerly, even if every task later takes the trampoline path.
            delegateWorker = delegate.createWorker();
        }

        @Override
        public long now(TimeUnit unit) {
            MethodTracer.i(611);
            long now = delegateWorker.now(unit);
            MethodTracer.o(611);
            return now;
        }

        @Override
        public Disposable schedule(Runnable run) {
            MethodTracer.i(606);
            Disposable disposable;
            if (testCurrentThread(predicate)) {
                // If this thread is already draining this trampoline worker, the task queues
                // behind the running one instead of nesting.
                disposable = trampolineWorker.schedule(run);
                MethodTracer.o(606);
                return disposable;
            } else {
                disposable = delegateWorker.schedule(run);
                MethodTracer.o(606);
                return disposable;
            }
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            MethodTracer.i(607);
            Disposable disposable;
            if (testCurrentThread(predicate)) {
                disposable = trampolineWorker.schedule(run, delay, unit);
                MethodTracer.o(607);
                return disposable;
            } else {
                disposable = delegateWorker.schedule(run, delay, unit);
                MethodTracer.o(607);
                return disposable;
            }
        }

        @Override
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            MethodTracer.i(608);
            Disposable disposable;
            if (testCurrentThread(predicate)) {
                disposable = trampolineWorker.schedulePeriodically(run, initialDelay, period, unit);
                MethodTracer.o(608);
                return disposable;
            } else {
                disposable = delegateWorker.schedulePeriodically(run, initialDelay, period, unit);
                MethodTracer.o(608);
                return disposable;
            }
        }

        @Override
        public void dispose() {
            MethodTracer.i(609);
            // Both workers are disposed because tasks may have gone to either one.
            trampolineWorker.dispose();
            delegateWorker.dispose();
            MethodTracer.o(609);
        }

        @Override
        public boolean isDisposed() {
            MethodTracer.i(610);
            // Reports the delegate worker's state alone; dispose always disposes both, so after
            // dispose the two agree.
            boolean isDisposed = delegateWorker.isDisposed();
            MethodTracer.o(610);
            return isDisposed;
        }
    }
}
