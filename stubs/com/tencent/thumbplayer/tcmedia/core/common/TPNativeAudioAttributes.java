/*
 * Stand-in for the ThumbPlayer SDK's TPNativeAudioAttributes (com.tencent.thumbplayer.tcmedia, not
 * served): audio attributes for the native player, built by the app's ApiConverter.
 */
package com.tencent.thumbplayer.tcmedia.core.common;

public class TPNativeAudioAttributes {
    public final int usage;
    public final int contentType;
    public final int flags;

    private TPNativeAudioAttributes(Builder builder) {
        usage = builder.usage;
        contentType = builder.contentType;
        flags = builder.flags;
    }

    public static class Builder {
        private int usage;
        private int contentType;
        private int flags;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public TPNativeAudioAttributes build() {
            return new TPNativeAudioAttributes(this);
        }
    }
}
