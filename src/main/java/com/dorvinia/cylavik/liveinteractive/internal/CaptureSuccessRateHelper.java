/*
 * Measures the time from a capture start to its first frame and reports one outcome per attempt
 * through SuccessRateResultRunnable. The outcome is firstFrameSystemTime minus the start time, -1
 * for a stop before the first frame, or -2 when no frame arrives within firstFrameTimeoutMs.
 * firstFrameStartTime is -1 while no attempt is pending. Each outcome resets it and cancels the
 * timeout, so later events for that attempt are skipped. The on* methods throw unless called on
 * the handler's looper thread, which also runs the timeout.
 */
package com.dorvinia.cylavik.liveinteractive.internal;

import android.os.Handler;

import com.dorvinia.cylavik.audio.AVLog;

/**
 * 采集成功率统计
 */
public class CaptureSuccessRateHelper {
    /**
     * Holds -1 when no attempt is pending, otherwise the time passed to onCaptureStart.
     * onCaptureUserCallStop subtracts it from System.currentTimeMillis, so it must be in that
     * clock's milliseconds.
     */
    private long firstFrameStartTime = -1L;
    private final long userMinStopCaptureTimeMs;
    private final long firstFrameTimeoutMs;
    private final Handler handler;
    private SuccessRateResultRunnable resultRunnable;

    public CaptureSuccessRateHelper(long firstFrameTimeoutMs, long userMinStopCaptureTimeMs, Handler handler) {
        this.handler = handler;
        this.firstFrameTimeoutMs = firstFrameTimeoutMs;
        this.userMinStopCaptureTimeMs = userMinStopCaptureTimeMs;
    }

    /**
     * 以下调用需要在同一线程执行
     */
    public void onCaptureStopped() {
        AVLog.info("CaptureSuccessRateHelper", "onCaptureStoped begin");
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("call thread involid");
        }
        // Any stop while waiting counts as a failure (-1), however soon it came, unlike
        // onCaptureUserCallStop.
        if (firstFrameStartTime == -1L) {
            AVLog.info("CaptureSuccessRateHelper", "onCaptureStoped skip");
            return;
        }
        if (resultRunnable != null) {
            resultRunnable.onResult(-1L);
        }
        handler.removeCallbacks(firstFrameTimeoutRunnable);
        firstFrameStartTime = -1L;
    }

    public void onCaptureReceivedFirstFrame(long firstFrameSystemTime) {
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("call thread involid");
        }
        AVLog.info("CaptureSuccessRateHelper", "onCaptureReceivedFirstFrame begin");
        // Reports the first frame time minus the start time: a start of 1000 and a first frame at
        // 1350 give 350. The timeout is then cancelled so it cannot also report -2.
        long startTime = firstFrameStartTime;
        if (startTime == -1L) {
            AVLog.info("CaptureSuccessRateHelper", "onCaptureReceivedFirstFrame skip");
            return;
        }
        if (resultRunnable != null) {
            resultRunnable.onResult(firstFrameSystemTime - startTime);
        }
        handler.removeCallbacks(firstFrameTimeoutRunnable);
        firstFrameStartTime = -1l;
    }

    /**
     * Logs before the thread check. A new start overwrites any pending attempt without reporting
     * it and restarts the timeout, so only the latest start is timed.
     */
    public void onCaptureStart(long time) {
        AVLog.info("CaptureSuccessRateHelper", "onCaptureStart startTime:" + time);
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("call thread involid");
        }
        firstFrameStartTime = time;
        handler.removeCallbacks(firstFrameTimeoutRunnable);
        handler.postDelayed(firstFrameTimeoutRunnable, firstFrameTimeoutMs);
    }

    public void onCaptureUserCallStop() {
        AVLog.info("CaptureSuccessRateHelper", "onCaptureUserCallStop begin");
        if (Thread.currentThread() != handler.getLooper().getThread()) {
            throw new IllegalStateException("call thread involid");
        }
        if (firstFrameStartTime == -1) {
            AVLog.info("CaptureSuccessRateHelper", "onCaptureUserCallStop skip");
            return;
        }
        // A user stop within userMinStopCaptureTimeMs of the start is dropped without a result.
        // For example, with a limit of 2000, a start at 10000 and a stop at 11500, 1500 <= 2000
        // and nothing is reported. Either way the attempt is cleared.
        if (System.currentTimeMillis() - firstFrameStartTime <= userMinStopCaptureTimeMs) {
            AVLog.info("CaptureSuccessRateHelper", "onCaptureUserCallStop user stop time interval < mUserMinStopCaptureTimeMs, skip");
        } else {
            if (resultRunnable != null) {
                resultRunnable.onResult(-1L);
            }
        }
        handler.removeCallbacks(firstFrameTimeoutRunnable);
        firstFrameStartTime = -1L;
    }

    /**
     * Has no thread check. With a null runnable every outcome is silent while the state still
     * resets.
     */
    public void setResultRunnable(SuccessRateResultRunnable runnable) {
        this.resultRunnable = runnable;
    }


    public interface SuccessRateResultRunnable {
        void onResult(long sec);
    }

    /**
     * Runs on the handler after firstFrameTimeoutMs. It reports -2 and clears the attempt, unless
     * firstFrameStartTime is already -1.
     */
    private Runnable firstFrameTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AVLog.info("CaptureSuccessRateHelper", "on capture first frame timeout");
            if (firstFrameStartTime == -1L) {
                AVLog.info("CaptureSuccessRateHelper", "skip");
                return;
            }
            if (resultRunnable != null) {
                resultRunnable.onResult(-2L);
            }
            firstFrameStartTime = -1l;
        }
    };
}
