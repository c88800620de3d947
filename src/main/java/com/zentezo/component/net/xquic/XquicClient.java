package com.zentezo.component.net.xquic;

import android.content.Context;

/**
 * Settings of an XQUIC connection (a web socket over QUIC, on the native XQUIC engine): connect
 * timeout, ping interval and how many missed pings close it, the app context, the stream finish
 * flag, the protocol version and the ALPN type.
 */
public class XquicClient {
    public final int connectTimeout;
    public final long pingInterval;
    public final int pingTimeoutCount;
    public final Context context;
    public final int finishFlag;
    public final int protoVersion;
    public final int alpnType;

    private XquicClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        pingInterval = builder.pingInterval;
        pingTimeoutCount = builder.pingTimeoutCount;
        context = builder.context;
        finishFlag = builder.finishFlag;
        protoVersion = builder.protoVersion;
        alpnType = builder.alpnType;
    }

    public static class Builder {
        private int connectTimeout;
        private long pingInterval;
        private int pingTimeoutCount;
        private Context context;
        private int finishFlag;
        private int protoVersion;
        private int alpnType;

        public Builder connectTimeOut(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder pingInterval(long pingInterval, int pingTimeoutCount) {
            this.pingInterval = pingInterval;
            this.pingTimeoutCount = pingTimeoutCount;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
            return this;
        }

        public Builder setProtoVersion(int protoVersion) {
            this.protoVersion = protoVersion;
            return this;
        }

        public Builder setAlpnType(int alpnType) {
            this.alpnType = alpnType;
            return this;
        }

        public XquicClient build() {
            return new XquicClient(this);
        }
    }
}
