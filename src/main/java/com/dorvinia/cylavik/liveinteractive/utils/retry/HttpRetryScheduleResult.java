/*
 * Immutable outcome of one scheduleNextRetry call: either a delay to wait, or the exhausted flag
 * with zero delay.
 */
package com.dorvinia.cylavik.liveinteractive.utils.retry;

public final class HttpRetryScheduleResult {
    public final boolean exhausted;
    public final long delayMillis;
    /**
     * Index the delay was computed for; on exhaustion, the index that reached the limit.
     */
    public final int attemptIndex;
    /**
     * InteractiveHttpRetryGate fills this with its reset count.
     */
    public final long totalRetryMs;

    private HttpRetryScheduleResult(boolean exhausted, long delayMillis, int attemptIndex, long totalRetryMs) {
        this.exhausted = exhausted;
        this.delayMillis = delayMillis;
        this.attemptIndex = attemptIndex;
        this.totalRetryMs = totalRetryMs;
    }

    public static HttpRetryScheduleResult exhaustedResult(int attemptIndex, long totalRetryMs) {
        return new HttpRetryScheduleResult(true, 0, attemptIndex, totalRetryMs);
    }

    public static HttpRetryScheduleResult retryResult(long delayMillis, int attemptIndex, long totalRetryMs) {
        return new HttpRetryScheduleResult(false, delayMillis, attemptIndex, totalRetryMs);
    }
}
