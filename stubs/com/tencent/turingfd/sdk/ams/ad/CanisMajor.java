/*
 * Stand-in for the Turing device-identity SDK's endpoint probe (com.tencent.turingfd, not served):
 * it connects to each endpoint of the requester within the timeout and gives
 * the requester the first that answers.
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.net.HttpURLConnection;
import java.net.URL;

public class CanisMajor implements Runnable {
    private final Cassiopeia.Requester requester;
    private final int timeoutMs;

    public CanisMajor(Cassiopeia.Requester requester, int timeoutMs) {
        this.requester = requester;
        this.timeoutMs = timeoutMs;
    }

    @Override
    public void run() {
        for (String url : requester.urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(timeoutMs);
                connection.setReadTimeout(timeoutMs);
                connection.getResponseCode();
                requester.url = url;
                return;
            } catch (Exception ignored) {
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
