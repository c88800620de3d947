/*
 * Mutable retry-delay settings that default to a 3 s base, a 20 s cap, factor 2 and EQUAL jitter.
 * normalized returns a checked copy and leaves this one unchanged.
 */
package com.dorvinia.cylavik.liveinteractive.utils.retry;

public class BackoffConfig {
    public double baseSec;
    public double maxSec;
    public double factor;
    public JitterAlgorithm jitter;

    private static final JitterAlgorithm DEFAULT_JITTER = JitterAlgorithm.EQUAL;

    public BackoffConfig() {
        this(3.0, 20.0, 2.0, DEFAULT_JITTER);
    }

    public static BackoffConfig defaults() {
        return new BackoffConfig();
    }

    private static double valueOrDefault(double value, double defaultValue) {
        if (!Double.isFinite(value) || value <= 0) {
            return defaultValue;
        }
        return value;
    }

    /**
     * A non-finite or non-positive base or max falls back to 3 or 20. A factor below 1 becomes 2,
     * and a null jitter becomes EQUAL. The base is then capped at the max, so base 30 with max 10
     * gives base 10.
     */
    public BackoffConfig normalized() {
        double newBaseSec = valueOrDefault(baseSec, 3.0);
        double newMaxSec = valueOrDefault(maxSec, 20.0);
        double newFactor = factor;

        if (!Double.isFinite(newFactor) || newFactor < 1.0) {
            newFactor = 2.0;
        }

        if (newBaseSec > newMaxSec) {
            newBaseSec = newMaxSec;
        }

        JitterAlgorithm newJitter = (jitter == null) ? DEFAULT_JITTER : jitter;

        return new BackoffConfig(newBaseSec, newMaxSec, newFactor, newJitter);
    }

    public BackoffConfig(double baseSec, double maxSec, double factor, JitterAlgorithm jitter) {
        this.baseSec = baseSec;
        this.maxSec = maxSec;
        this.factor = factor;
        this.jitter = jitter;
    }

    public BackoffConfig(BackoffConfig other) {
        this(other.baseSec, other.maxSec, other.factor, other.jitter);
    }
}
