package com.dorvinia.cylavik.liveinteractive.utils.retry;

/**
 * How a backoff delay is randomised: NONE keeps it, EQUAL picks from [base/2, base), FULL from
 * [0, base).
 */
public enum JitterAlgorithm {
    NONE,
    EQUAL,
    FULL
}
