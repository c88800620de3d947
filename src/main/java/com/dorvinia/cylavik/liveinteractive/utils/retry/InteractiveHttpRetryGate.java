/*
 * Counts retries against a limit and hands out a backoff delay for each. scheduleNextRetry returns
 * a delay for the current attempt index and advances it. Once the index reaches maxRetryCount,
 * every call reports exhaustion until reset sets the index back to zero. The config is stored
 * normalized and changes only through configure.
 */
package com.dorvinia.cylavik.liveinteractive.utils.retry;

public class InteractiveHttpRetryGate {
    private BackoffConfig config;
    /**
     * Next attempt to schedule, which equals the number of retries handed out since the last
     * reset.
     */
    private int attemptIndex;

    private int maxRetryCount;
    private long resetCount;

    public InteractiveHttpRetryGate() {
        this(BackoffConfig.defaults(), 10);
    }

    public InteractiveHttpRetryGate(BackoffConfig config, int maxRetryCount) {
        this.config = config.normalized();
        this.maxRetryCount = validMaxRetry(maxRetryCount);
        this.attemptIndex = 0;
        this.resetCount = 0;
        RetryGateLogger.logConfigured("create", this.config);
        RetryGateLogger.logMaxRetryCount(this.maxRetryCount);
    }

    private static int validMaxRetry(int n) {
        // A zero or negative limit falls back to 10.
        return n > 0 ? n : 10;
    }

    /**
     * Leaves attemptIndex alone, so lowering the limit below it makes the next call report
     * exhaustion.
     */
    public void configure(BackoffConfig newConfig, int newMaxRetryCount) {
        if (newConfig == null) {
            this.config = BackoffConfig.defaults();
        } else {
            this.config = newConfig.normalized();
        }
        this.maxRetryCount = validMaxRetry(newMaxRetryCount);
        RetryGateLogger.logConfigured("configure", this.config);
        RetryGateLogger.logMaxRetryCount(this.maxRetryCount);
    }

    public BackoffConfig getConfig() {
        // Returns a copy, so callers cannot change the gate's settings through it.
        return new BackoffConfig(config);
    }

    public long getResetCount() {
        return resetCount;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void reset() {
        int fromIdx = attemptIndex;
        resetCount += 1;
        attemptIndex = 0;
        RetryGateLogger.logReset(fromIdx, maxRetryCount);
    }

    public HttpRetryScheduleResult scheduleNextRetry() {
        int currentAttemptIndex = attemptIndex;
        int currentMax = maxRetryCount;

        // With limit 10, indices 0 to 9 get delays and the eleventh call is exhausted.
        if (currentAttemptIndex >= currentMax) {
            RetryGateLogger.logExhausted(currentAttemptIndex, currentMax);
            return HttpRetryScheduleResult.exhaustedResult(attemptIndex, resetCount);
        }

        long delayMs = BackoffPolicy.computeDelayMillis(config, currentAttemptIndex);

        attemptIndex = currentAttemptIndex + 1;
        RetryGateLogger.logScheduleOk(currentAttemptIndex, attemptIndex, maxRetryCount, delayMs, config);
        return HttpRetryScheduleResult.retryResult(delayMs, currentAttemptIndex, resetCount);
    }
}
