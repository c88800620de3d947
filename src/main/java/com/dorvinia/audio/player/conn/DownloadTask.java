package com.dorvinia.audio.player.conn;

import com.dorvinia.cylavik.network.cdn.CdnConnectionInfo;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A download run on its own thread. It opens the HTTP connections of its request
 * ({@link #apply(ConnectionTask)}), keeps what each connection did for the CDN report, remembers
 * the last error code, and can be paused (the download blocks between reads) and released
 * (the download stops).
 */
public abstract class DownloadTask extends Thread {

    private static final int CONNECT_TIMEOUT_MILLIS = 15000;
    private static final int READ_TIMEOUT_MILLIS = 15000;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    protected String url;
    protected volatile boolean running = true;
    /** Counter of failed attempts, kept by the subclass's run loop. */
    protected long startTime;
    /** Kind of the last failure: 2 timeout, 3 socket, 4 other I/O or content, 0 disk full. */
    protected int errorType;
    protected final Map<URLConnection, CdnConnectionInfo> connectionInfos = new ConcurrentHashMap<>();

    private final int taskId = NEXT_ID.getAndIncrement();
    private volatile int errorCode;
    private volatile boolean paused;
    private final Object pauseLock = new Object();

    public abstract void onConnectStep(int step);

    public abstract void onConnectionClosed(URLConnection conn);

    public int getTaskId() {
        return taskId;
    }

    @Override
    public synchronized void start() {
        DownloadTaskManager.getInstance().add(this);
        super.start();
    }

    /**
     * Opens a connection for the request with its headers; step 1 is told before connecting.
     * Answers null when the server refuses the request (no 200 or 206).
     */
    protected HttpURLConnection apply(ConnectionTask request) throws IOException {
        onConnectStep(1);
        CdnConnectionInfo info = new CdnConnectionInfo();
        info.requestTime = System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT_MILLIS);
        conn.setReadTimeout(READ_TIMEOUT_MILLIS);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            Logger.info("DownloadTask %s answered %d", request.getUrl(), code);
            conn.disconnect();
            return null;
        }
        info.url = conn.getURL().toString();
        connectionInfos.put(conn, info);
        return conn;
    }

    /** Notes when the connection's first data came. */
    protected void onDataRead(URLConnection conn) {
        CdnConnectionInfo info = connectionInfos.get(conn);
        if (info != null && info.responseTime == 0) {
            info.responseTime = System.currentTimeMillis() - info.requestTime;
        }
    }

    protected void onConnectionEnd(URLConnection conn, String reason) {
        CdnConnectionInfo info = connectionInfos.get(conn);
        if (info != null) {
            Logger.info("DownloadTask connection %s [%d-%d] ended %s after %d bytes", info.url,
                    info.rangeStart, info.rangeEnd, reason, info.downloadSize);
        }
    }

    /** 0 clears the error. */
    protected void onError(int code) {
        errorCode = code;
    }

    protected int getErrorCode() {
        return errorCode;
    }

    /** The other downloads still running. */
    protected int getUnfinishedCount() {
        return DownloadTaskManager.getInstance().countOthers(this);
    }

    public void setPaused(boolean paused) {
        synchronized (pauseLock) {
            this.paused = paused;
            pauseLock.notifyAll();
        }
    }

    protected boolean needBlock() {
        return paused;
    }

    /** Waits while the task is paused and not released. */
    protected void block() {
        synchronized (pauseLock) {
            while (paused && running) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void release() {
        running = false;
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }
}
