/*
 * Carries the host and port an XQUIC web socket connects to, fixed once built; XquicSdk puts both
 * into the failure message it reports.
 */
package com.zentezo.component.net.xquic.mode;

/** Where an XQUIC web socket connects: host and port. */
public class XRequest {
    public final String host;
    public final int port;

    private XRequest(Builder builder) {
        host = builder.host;
        port = builder.port;
    }

    public static class Builder {
        private String host;
        private int port;

        /**
         * Without this call, build leaves host null and port 0.
         */
        public Builder url(String host, int port) {
            this.host = host;
            this.port = port;
            return this;
        }

        public XRequest build() {
            return new XRequest(this);
        }
    }
}
