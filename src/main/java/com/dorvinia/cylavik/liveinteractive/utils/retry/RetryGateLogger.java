/*
 * Static log helpers for InteractiveHttpRetryGate that write key=value lines prefixed with
 * [backoff]. Each helper that takes a config normalizes it before printing. The decision log
 * recomputes the delay before jitter so it can be read next to the jittered delay actually used.
 */
package com.dorvinia.cylavik.liveinteractive.utils.retry;

import com.dorvinia.cylavik.audio.AVLog;

abstract class RetryGateLogger {
    private static final String TAG = "InteractiveHttpRetryGate";

    /**
     * A null algorithm prints Unknown, and any value other than NONE or EQUAL prints Full,
     * matching the full-jitter default branch of applyJitter.
     */
    private static String jitterName(JitterAlgorithm algorithm) {
        if (algorithm == null) {
            return "Unknown";
        }
        switch (algorithm) {
            case NONE:
                return "None";
            case EQUAL:
                return "Equal";
            default:
                return "Full";
        }
    }

    static void logConfigured(String source, BackoffConfig cfg) {
        BackoffConfig n = cfg.normalized();
        AVLog.info(TAG,
                "[backoff] " + source + " backoff_config base_sec=" + n.baseSec
                        + " max_sec=" + n.maxSec
                        + " factor=" + n.factor
                        + " jitter=" + jitterName(n.jitter));

    }

    static void logBackoffDecision(String action,
                                   BackoffConfig cfg,
                                   int attemptIndex,
                                   long delayMs) {
        BackoffConfig n = cfg.normalized();
        // Recomputed without a retry-after hint, as the gate passes none. With defaults at index
        // 2, raw_sec is 12.0 while delay_ms lies between 6000 and 12000.
        double rawDelaySec = BackoffPolicy.computeBaseDelaySec(n, attemptIndex, 0.0);

        AVLog.info(TAG,
                "[backoff] " + action + " backoff_decision"
                        + " attempt_index=" + attemptIndex
                        + " raw_sec=" + rawDelaySec
                        + " delay_ms=" + delayMs
                        + " base_sec=" + n.baseSec
                        + " max_sec=" + n.maxSec
                        + " factor=" + n.factor
                        + " jitter=" + jitterName(n.jitter));

    }

    /**
     * fromIndex is the index the gate held before the reset.
     */
    static void logReset(int fromIndex, int maxRetry) {
        AVLog.info(TAG,
                "[backoff] reset attempt_index=" + fromIndex + " -> 0"
                        + " max_retry_count=" + maxRetry);
    }

    /**
     * Logged as a warning, unlike the other helpers.
     */
    static void logExhausted(int attemptIndex, int maxRetry) {
        AVLog.warn(TAG,
                "[backoff] schedule_next_retry exhausted attempt_index=" + attemptIndex
                        + " max_retry_count=" + maxRetry);
    }

    static void logScheduleOk(int beforeAttempt,
                              int afterAttempt,
                              int maxRetry,
                              long delayMs,
                              BackoffConfig cfg) {
        // Writes the decision line first, then a second line with the index before and after.
        logBackoffDecision("schedule_next_retry", cfg, beforeAttempt, delayMs);

        AVLog.info(TAG,
                "[backoff] schedule_next_retry ok"
                        + " attempt_index=" + beforeAttempt
                        + " attempt_index_after=" + afterAttempt
                        + " max_retry_count=" + maxRetry
                        + " delay_ms=" + delayMs);
    }

    static void logMaxRetryCount(int maxRetry) {
        AVLog.info(TAG,
                "[backoff] set_max_retry_count max_retry_count=" + maxRetry);

    }
}
