/*
 * Counts down a fixed duration on the looper of the thread that built the handler, calling onTick
 * each interval with the time left and onFinish once the end time passes. start fixes an absolute
 * end time on the elapsed-realtime clock and posts the first message. Each message then recomputes
 * the time left and schedules the next one. pause drops pending messages, and calling start again
 * restarts the full duration.
 */
package com.dorvinia.cylavik.livebusiness.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 自定义的倒计时
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;

    private final long countDownInterval;

    private long finishTime;//倒计时结束的时刻

    private boolean paused = false;

    private boolean stopped = false;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        // Intervals above 1000 ms add 15 ms to the duration. For example, 10000 with interval 2000
        // runs 10015 ms, while with interval 500 it stays 10000.
        this.millisInFuture = countDownInterval > 1000 ? (millisInFuture + 15) : millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private synchronized CustomCountDownTimer startFor(long millisInFuture) {
        MethodTracer.i(112206);
        paused = false;
        handler.removeMessages(MSG);
        // A zero or negative duration calls onFinish at once, synchronously, with no tick.
        if (millisInFuture <= 0) {
            onFinish();
            MethodTracer.o(112206);
            return this;
        } else {
            finishTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(MSG));
            MethodTracer.o(112206);
            return this;
        }
    }

    public synchronized void start() {
        MethodTracer.i(112207);
        startFor(millisInFuture);
        MethodTracer.o(112207);
    }

    public final synchronized void pause() {
        MethodTracer.i(112208);
        paused = true;
        handler.removeMessages(MSG);
        MethodTracer.o(112208);
    }

    private static final int MSG = 1;

    // handles counting down
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            MethodTracer.i(112205);
            synchronized (CustomCountDownTimer.this) {
                if (paused || stopped) {
                    MethodTracer.o(112205);
                    return;
                }
                final long millisLeft = finishTime - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) {
                        delay += countDownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
                MethodTracer.o(112205);
            }
        }
    };
}
