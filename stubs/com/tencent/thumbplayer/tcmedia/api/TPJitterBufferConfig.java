/*
 * Stand-in for the ThumbPlayer SDK's TPJitterBufferConfig (com.tencent.thumbplayer.tcmedia, not
 * served): jitter-buffer settings of a live stream, which the app's ApiConverter reads.
 */
package com.tencent.thumbplayer.tcmedia.api;

public class TPJitterBufferConfig {
    private final long minDecreaseDurationMs;
    private final long maxIncreaseDurationMs;
    private final long perIncreaseDurationMs;
    private final long perDecreaseDurationMs;
    private final long adjustIntervalThresholdMs;
    private final long frozenThresholdMs;

    public TPJitterBufferConfig(long minDecreaseDurationMs, long maxIncreaseDurationMs, long perIncreaseDurationMs, long perDecreaseDurationMs, long adjustIntervalThresholdMs, long frozenThresholdMs) {
        this.minDecreaseDurationMs = minDecreaseDurationMs;
        this.maxIncreaseDurationMs = maxIncreaseDurationMs;
        this.perIncreaseDurationMs = perIncreaseDurationMs;
        this.perDecreaseDurationMs = perDecreaseDurationMs;
        this.adjustIntervalThresholdMs = adjustIntervalThresholdMs;
        this.frozenThresholdMs = frozenThresholdMs;
    }

    public long getMinDecreaseDurationMs() {
        return minDecreaseDurationMs;
    }

    public long getMaxIncreaseDurationMs() {
        return maxIncreaseDurationMs;
    }

    public long getPerIncreaseDurationMs() {
        return perIncreaseDurationMs;
    }

    public long getPerDecreaseDurationMs() {
        return perDecreaseDurationMs;
    }

    public long getAdjustIntervalThresholdMs() {
        return adjustIntervalThresholdMs;
    }

    public long getFrozenThresholdMs() {
        return frozenThresholdMs;
    }
}
