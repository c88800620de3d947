/*
 * Stand-in for the Turing device-identity SDK's requester (com.tencent.turingfd, not served):
 * it holds the endpoints of the configuration (Persimmon) and the one in use:
 * the first, until CanisMajor finds the first that answers.
 */
package com.tencent.turingfd.sdk.ams.ad;

public final class Cassiopeia {
    private Cassiopeia() {
    }

    public static class Requester implements Draco {
        public final String[] urls;
        public volatile String url;

        public Requester(String[] urls) {
            this.urls = urls;
            this.url = urls.length > 0 ? urls[0] : "";
        }
    }
}
