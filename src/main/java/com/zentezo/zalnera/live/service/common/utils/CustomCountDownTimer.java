/*
 * Counts down from a fixed duration on a Handler, calling onTick about once per countDownInterval
 * and onFinish once the time is used up. start records a deadline on the elapsed-realtime clock
 * and posts a first message at once. Each handled message recomputes the remaining time from that
 * deadline, so ticks do not drift. start and cancel both clear pending messages, and the start,
 * cancel and message paths all share the object's monitor.
 */
package com.zentezo.zalnera.live.service.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public abstract class CustomCountDownTimer {

    /**
     * 从开始计时开始，倒数到0秒的总时间
     */
    private final long millisInFuture;

    /**
     * 倒计时计时器间隔的时间
     */
    private final long countDownInterval;

    private boolean cancelled = false;

    private boolean finished = false;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {

        // Intervals over one second add 15 ms to the total, e.g. 5000 with an interval of 2000
        // becomes 5015, while an interval of exactly 1000 leaves it unchanged.
        if (countDownInterval > 1000) {
            millisInFuture += 15;
        }

        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }


    private long stopTimeInFuture;

    /**
     * @param millisInFuture The number of millis in the future from the call to
     *                       {@link #start()} until the countdown is done and {@link #onFinish()}
     *                       is called.
     * @return CountDownTimer The timer has begun
     */
    private synchronized CustomCountDownTimer startTimer(long millisInFuture) {
        MethodTracer.i(20113);
        {
            cancelled = false;
            // Removing any pending message first keeps a restarted timer from running two tick
            // chains.
            mHandler.removeMessages(MSG);
            // A zero or negative duration calls onFinish immediately on the calling thread, with
            // no tick.
            if (millisInFuture <= 0) {
                onFinish();
                MethodTracer.o(20113);
                return this;
            }
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            Message msg = mHandler.obtainMessage(MSG);
            mHandler.sendMessage(msg);
            MethodTracer.o(20113);
            return this;
        }
    }

    public synchronized void start() {
        MethodTracer.i(20114);
        startTimer(millisInFuture);
        MethodTracer.o(20114);
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        MethodTracer.i(20115);
        cancelled = true;
        mHandler.removeMessages(MSG);
        MethodTracer.o(20115);
    }

    private static final int MSG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the timer, so
     * onTick and deferred onFinish run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            MethodTracer.i(20112);
            synchronized (CustomCountDownTimer.this) {
                if (cancelled || finished) {
                    MethodTracer.o(20112);
                    return;
                }

                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                // Once the deadline has passed, onFinish fires and no further message is posted,
                // ending the chain.
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();

                    onTick(millisLeft);

                    // The next tick is aimed one interval after this tick began. If onTick
                    // overran, whole intervals are added until the delay is non-negative, e.g.
                    // interval 1000 and a 2300 ms tick give -1300, then -300, then 700.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) {
                        delay += countDownInterval;
                    }

                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
            MethodTracer.o(20112);
        }
    };

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();
}
