/*
 * Stand-in for the ThumbPlayer SDK's TPNativeJitterBufferConfig (com.tencent.thumbplayer.tcmedia,
 * not served): jitter-buffer settings for the native demuxer, built by the app's ApiConverter.
 */
package com.tencent.thumbplayer.tcmedia.core.demuxer;

public class TPNativeJitterBufferConfig {
    public final long minDecreaseDurationMs;
    public final long maxIncreaseDurationMs;
    public final long perIncreaseDurationMs;
    public final long perDecreaseDurationMs;
    public final long adjustIntervalThresholdMs;
    public final long frozenThresholdMs;

    private TPNativeJitterBufferConfig(Builder builder) {
        minDecreaseDurationMs = builder.minDecreaseDurationMs;
        maxIncreaseDurationMs = builder.maxIncreaseDurationMs;
        perIncreaseDurationMs = builder.perIncreaseDurationMs;
        perDecreaseDurationMs = builder.perDecreaseDurationMs;
        adjustIntervalThresholdMs = builder.adjustIntervalThresholdMs;
        frozenThresholdMs = builder.frozenThresholdMs;
    }

    public static class Builder {
        private long minDecreaseDurationMs;
        private long maxIncreaseDurationMs;
        private long perIncreaseDurationMs;
        private long perDecreaseDurationMs;
        private long adjustIntervalThresholdMs;
        private long frozenThresholdMs;

        public Builder setMinDecreaseDurationMs(long value) {
            minDecreaseDurationMs = value;
            return this;
        }

        public Builder setMaxIncreaseDurationMs(long value) {
            maxIncreaseDurationMs = value;
            return this;
        }

        public Builder setPerIncreaseDurationMs(long value) {
            perIncreaseDurationMs = value;
            return this;
        }

        public Builder setPerDecreaseDurationMs(long value) {
            perDecreaseDurationMs = value;
            return this;
        }

        public Builder setAdjustIntervalThresholdMs(long value) {
            adjustIntervalThresholdMs = value;
            return this;
        }

        public Builder setFrozenThresholdMs(long value) {
            frozenThresholdMs = value;
            return this;
        }

        public TPNativeJitterBufferConfig build() {
            return new TPNativeJitterBufferConfig(this);
        }
    }
}
