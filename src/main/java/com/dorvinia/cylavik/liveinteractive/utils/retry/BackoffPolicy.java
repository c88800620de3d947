/*
 * Turns a BackoffConfig and an attempt index into a delay. computeBaseDelaySec grows the delay
 * geometrically up to the cap, applyJitter randomizes it, and toMillis rounds it to milliseconds.
 * Each entry point normalizes the config itself, so callers may pass unchecked values.
 */
package com.dorvinia.cylavik.liveinteractive.utils.retry;

import java.util.concurrent.ThreadLocalRandom;

public final class BackoffPolicy {
    public static double computeBaseDelaySec(BackoffConfig config, int attemptIndex, double retryAfterHintSec) {
        BackoffConfig cfg = config.normalized();
        // A positive retry-after hint, capped at max, replaces the base as the starting value. A
        // NaN hint fails the test and an infinite one falls back to the base.
        double candidate = (retryAfterHintSec > 0.0)
                ? Math.min(cfg.maxSec, finiteOrDefault(retryAfterHintSec, cfg.baseSec))
                : cfg.baseSec;

        // Any overflow of pow to infinity is cut to maxSec below. Defaults give 3, 6 and 12, then
        // 20 from index 3 on.
        int safeAttemptIndex = Math.min(Math.max(attemptIndex, 0), 64);
        double exponential = candidate * Math.pow(cfg.factor, safeAttemptIndex);

        return Math.min(cfg.maxSec, exponential);
    }

    public static double applyJitter(BackoffConfig config, double baseDelaySec) {
        BackoffConfig cfg = config.normalized();
        double base = finiteOrDefault(baseDelaySec, 0.001);

        switch (cfg.jitter) {
            case NONE:
                return base;
            case EQUAL: {
                double half = base * 0.5;
                // Gives a value in [base/2, base), for example 3 to 6 s for base 6.
                return half + (nextRandom() * half);
            }
            default:
                // Any other jitter value gives full jitter in [0, base).
                return base * nextRandom();
        }
    }

    public static long computeDelayMillis(BackoffConfig config, int attemptIndex) {
        return computeDelayMillisWithHint(config, attemptIndex, 0.0);
    }

    public static long computeDelayMillisWithHint(BackoffConfig config, int attemptIndex, double retryAfterHintSec) {
        BackoffConfig cfg = config.normalized();
        double base = computeBaseDelaySec(cfg, attemptIndex, retryAfterHintSec);
        double jittered = applyJitter(cfg, base);
        return toMillis(jittered);
    }

    // ---------- Internal helpers ----------

    private static double nextRandom() {
        return ThreadLocalRandom.current().nextDouble();
    }

    private static double finiteOrDefault(double value, double defaultValue) {
        if (!Double.isFinite(value) || value <= 0) {
            return defaultValue;
        }
        return value;
    }

    private static long toMillis(double seconds) {
        if (!Double.isFinite(seconds) || seconds <= 0) {
            return 0;
        }
        double ms = seconds * 1000.0;
        // Capped at Integer.MAX_VALUE ms even though the return type is long.
        if (ms >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return Math.round(ms);
    }
}
