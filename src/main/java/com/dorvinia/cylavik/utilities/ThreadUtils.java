/*
 * Blocking helpers for Android threads: waiting on a thread, a latch or any operation while
 * absorbing interrupts, and running work synchronously on a Handler's looper thread. Each
 * uninterruptible wait swallows InterruptedException while it waits and then sets the caller's
 * interrupt flag again, so the interrupt is deferred, not lost. callOnHandlerThread builds on
 * awaitLatchUninterruptibly and concatStackTraces, and runOnHandlerThread builds on
 * callOnHandlerThread.
 */
package com.dorvinia.cylavik.utilities;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
    public static class ThreadChecker {
        private Thread creatorThread = Thread.currentThread();
    }

    /**
     * Only logs an error when called off the main looper's thread; it does not throw, so execution
     * continues.
     */
    public static void checkMainThread() {
        MethodTracer.i(102779);
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Log.e("ThreadUtils", "Not on main thread!");
        }
        MethodTracer.o(102779);
    }

    public interface BlockingOperation {
        void run() throws InterruptedException;
    }

    // Retries the operation until it finishes without being interrupted, then restores the interrupt flag.
    public static void runUninterruptibly(BlockingOperation blockingOperation) {
        MethodTracer.i(102780);
        boolean wasInterrupted = false;
        while (true) {
            try {
                blockingOperation.run();
                break;
            } catch (InterruptedException e) {
                // After each interrupt the operation is run again from the start, so it must be
                // safe to repeat.
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        MethodTracer.o(102780);
    }

    /**
     * Returns true only if the thread has ended once waiting stops. A timeout of zero or less
     * skips joining entirely, which keeps join(0) from being called and waiting forever.
     */
    public static boolean joinUninterruptibly(final Thread thread, long timeoutMs) {
        MethodTracer.i(102781);
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        long remainingMs = timeoutMs;
        boolean wasInterrupted = false;
        while (remainingMs > 0) {
            try {
                thread.join(remainingMs);
                break;
            } catch (InterruptedException e) {
                // Recomputes what is left of the original budget from the monotonic clock. For
                // example, a 1000 ms timeout interrupted after 300 ms joins again for 700 ms, and
                // once nothing remains the loop ends.
                remainingMs = timeoutMs - (SystemClock.elapsedRealtime() - elapsedRealtime);
                wasInterrupted = true;
            }
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }
        boolean finished = !thread.isAlive();
        MethodTracer.o(102781);
        return finished;
    }

    public static void awaitLatchUninterruptibly(final CountDownLatch countDownLatch) {
        MethodTracer.i(102783);
        runUninterruptibly(new BlockingOperation() {
            @Override
            public void run() throws InterruptedException {
                MethodTracer.i(102553);
                countDownLatch.await();
                MethodTracer.o(102553);
            }
        });
        MethodTracer.o(102783);
    }

    /**
     * Returns a new array holding all of first followed by all of second; neither input is
     * changed.
     */
    static StackTraceElement[] concatStackTraces(StackTraceElement[] first,
            StackTraceElement[] second) {
        MethodTracer.i(102787);
        StackTraceElement[] combined =
                new StackTraceElement[(first.length + second.length)];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(second, 0, combined, first.length,
                second.length);
        MethodTracer.o(102787);
        return combined;
    }

    public static Object callOnHandlerThread(Handler handler, final Callable callable) {
        MethodTracer.i(102785);
        // Already on the handler's thread, so the callable runs inline, because posting and then
        // waiting on that same thread would block it from ever running the task. Any Exception,
        // checked or not, comes out wrapped in a RuntimeException.
        if (handler.getLooper().getThread() == Thread.currentThread()) {
            Object value;
            try {
                value = callable.call();
            } catch (Exception e) {
                RuntimeException runtimeException = new RuntimeException(e);
                MethodTracer.o(102785);
                throw runtimeException;
            }
            MethodTracer.o(102785);
            return value;
        } else {
            // Holder objects let the posted Runnable hand back a value or an exception, since
            // captured locals must be effectively final.
            class Result {
                public Object value;
            }
            final Result result = new Result();
            class CaughtException {
                Exception error;
            }
            final CaughtException caught = new CaughtException();
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            boolean posted = handler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(102648);
                    try {
                        result.value = callable.call();
                    } catch (Exception e) {
                        caught.error = e;
                    }
                    // Reached on both the success path and the exception path, so the waiting
                    // caller is released either way.
                    countDownLatch.countDown();
                    MethodTracer.o(102648);
                }
            });
            if (!posted) {
                RuntimeException notPosted = new RuntimeException("Handler looper is not running");
                MethodTracer.o(102785);
                throw notPosted;
            }
            // Blocks the caller until the task has run; the latch also makes the writes to result
            // and caught visible on this thread.
            awaitLatchUninterruptibly(countDownLatch);
            if (caught.error != null) {
                RuntimeException runtimeException2 = new RuntimeException(caught.error);
                // Puts the callable's own frames first and the caller's frames after them, so the
                // trace shows both threads.
                runtimeException2.setStackTrace(
                        concatStackTraces(caught.error.getStackTrace(), runtimeException2.getStackTrace()));
                MethodTracer.o(102785);
                throw runtimeException2;
            }
            Object value = result.value;
            MethodTracer.o(102785);
            return value;
        }
    }

    /**
     * Runs the runnable on the handler's thread and waits for it, with the same inline path,
     * blocking and exception wrapping as callOnHandlerThread; the adapter returns null.
     */
    public static void runOnHandlerThread(Handler handler, final Runnable runnable) {
        MethodTracer.i(102786);
        callOnHandlerThread(handler, new Callable() {
            @Override
            public Object call() {
                MethodTracer.i(102659);
                Object runAndReturnNull = runAndReturnNull();
                MethodTracer.o(102659);
                return runAndReturnNull;
            }

            public Void runAndReturnNull() {
                MethodTracer.i(102658);
                runnable.run();
                MethodTracer.o(102658);
                return null;
            }
        });
        MethodTracer.o(102786);
    }
}
