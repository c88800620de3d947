/*
 * Stand-in for the Shumei device SDK's OAID provider base (com.ishumei.oaid.provider, not
 * served): each vendor provider of the app answers the device's OAID, or "" when it has none;
 * getOaid(timeoutMs) asks on a worker thread and answers "" when no answer comes in time.
 */
package com.ishumei.oaid.provider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class OaidProvider {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "oaid-provider");
        thread.setDaemon(true);
        return thread;
    });

    public abstract String getOaid();

    public String getOaid(long timeoutMs) {
        Future<String> answer = WORKER.submit((java.util.concurrent.Callable<String>) this::getOaid);
        try {
            String oaid = answer.get(timeoutMs, TimeUnit.MILLISECONDS);
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            answer.cancel(true);
            return "";
        }
    }
}
