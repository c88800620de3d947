/*
 * Runs a callback on a dedicated HandlerThread after a delay, and when repeat is set, re-posts it
 * with the stored delay after each run. start() creates the thread and Handler if needed, wraps
 * the executor in a Runnable kept in mRunnable, and posts it. resetDelayedTime and
 * setDelayedTimeDisposable remove and re-post that same Runnable, so they do nothing before
 * start(). cancel() removes it, quits the thread and clears the handler.
 */
package com.zentezo.component.policytower.timer

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class TimerTask {
    private val TAG = "policy.TimerTask";
    private var mExecutor: (() -> Unit)? = null;
    private var mRepeat = false;
    private var mDelay: Long = 0L;
    private var mIsCanceled = false;
    private var mHandlerThread: HandlerThread? = null;
    private var mHandler: Handler? = null;
    private var mRunnable: Runnable? = null;

    constructor(delayedTime: Long, executor: () -> Unit) : this(delayedTime, false, executor);

    constructor(delayedTime: Long, repeat: Boolean, executor: () -> Unit) {
        mDelay = delayedTime;
        mRepeat = repeat;
        mExecutor = executor;
    }


    /**
     * Thread creation is guarded by a class-wide lock, so it is serialized across all instances; a
     * new thread and Handler are built only when mHandlerThread is null.
     */
    private fun checkHandlerThread():Unit {
        MethodTracer.i(78448)

        if (mHandlerThread == null || !mHandlerThread!!.isAlive) {
            synchronized(TimerTask::class.java) {
                if (mHandlerThread == null) {
                    mHandlerThread = HandlerThread("policy_timer_thread");
                    mHandlerThread?.start();
                    // Clearing mHandlerThread after a crash lets the next checkHandlerThread call
                    // build a fresh thread.
                    mHandlerThread?.setUncaughtExceptionHandler(object :
                        Thread.UncaughtExceptionHandler {
                        override fun uncaughtException(thread: Thread, ex: Throwable) {
                            MethodTracer.i(78450)
                            Log.e(TAG, "timer thread exception:" + ex?.message);
                            mHandlerThread = null;
                            MethodTracer.o(78450)

                        }
                    });
                    // The Handler is bound to the new thread's looper, so every posted Runnable,
                    // including each repeat, runs on that thread.
                    mHandler = Handler(mHandlerThread!!.looper);
                }
            }
        }
        MethodTracer.o(78448)

    }

    private fun postDelayed(run: Runnable?, delayedTime: Long) :Unit{
        MethodTracer.i(78446)

        // A null Runnable is ignored; otherwise the thread is made sure to exist before posting.
        if (run != null) {
            checkHandlerThread();
            mHandler?.postDelayed(run, delayedTime);
        }
        MethodTracer.o(78446)

    }

    private fun removeCallbacks(run: Runnable?) :Unit{
        MethodTracer.i(78447)

        if (run != null) {
            mHandler?.removeCallbacks(run);
        }
        MethodTracer.o(78447)

    }

    fun cancel() :Unit{
        MethodTracer.i(78445)

        // The same class lock as thread creation is used, so cancel cannot interleave with
        // building the thread. Clearing mRunnable also stops a repeating run, because its re-post
        // reads mRunnable and gets null.
        synchronized(TimerTask::class.java) {
            if (mRunnable != null) {
                removeCallbacks(mRunnable);
            }
            mIsCanceled = true;
            mRunnable = null;
            if (mHandlerThread != null) {
                mHandlerThread?.quit();
            }
            mHandlerThread = null;
            mHandler = null;
        }
        MethodTracer.o(78445)

    }

    fun resetDelayedTime(delayedTime: Long) :Unit{
        MethodTracer.i(78443)

        // An unchanged delay leaves the pending post untouched and keeps its timing.
        if (mDelay == delayedTime) {
            MethodTracer.o(78443)
            return;
        }
        // mDelay is updated only when a Runnable exists, so calling this before start() keeps the
        // constructor delay. Example: a delay of 5000 reset to -3 stores -3, and the Runnable is
        // posted with 0.
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
            mDelay = delayedTime;
            if (!mIsCanceled) {
                var time = mDelay;
                if (time < 0) {
                    time = 0L;
                }
                postDelayed(mRunnable, time);
            }
        }
        MethodTracer.o(78443)

    }

    fun setDelayedTimeDisposable(delayedTime: Long) :Unit{
        MethodTracer.i(78444)

        // Re-posts once with the given delay but leaves mDelay alone. Example: with mDelay 60000
        // and repeat on, passing 1000 runs the task in 1 s, and the runs after that are spaced
        // 60000 ms apart again.
        if (mRunnable != null) {
            removeCallbacks(mRunnable);
            if (!mIsCanceled) {
                var time = delayedTime;
                if (time < 0) {
                    time = 0L;
                }
                postDelayed(mRunnable, time);
            }
        }
        MethodTracer.o(78444)

    }

    fun start() :Unit{
        MethodTracer.i(78442)

        if (mExecutor == null) {
            MethodTracer.o(78442)
            return;
        }
        checkHandlerThread();

        mRunnable = Runnable {
            MethodTracer.i(78449)
            mExecutor?.invoke();
            // Negative stored delays are clamped to 0, so a repeating task with mDelay -5 re-posts
            // immediately.
            if (mRepeat) {
                var time = mDelay;
                if (time < 0) {
                    time = 0L;
                }
                postDelayed(mRunnable, time);
            }
            MethodTracer.o(78449)

        };
        postDelayed(mRunnable, mDelay);
        MethodTracer.o(78442)

    }
}
