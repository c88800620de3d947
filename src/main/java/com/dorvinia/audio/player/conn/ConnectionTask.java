package com.dorvinia.audio.player.conn;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the player's download: the url, the index of the piece it fetches, the file size
 * the server is known to have (used when a response carries no Content-Range), extras handed back
 * with every callback, and the request headers (the range of the piece among them).
 */
public class ConnectionTask {

    private final String url;
    private final int index;
    private final long serverSize;
    private final Bundle extras;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ConnectionTask(String url, int index, long serverSize, Bundle extras) {
        this.url = url;
        this.index = index;
        this.serverSize = serverSize;
        this.extras = extras;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public long getServerSize() {
        return serverSize;
    }

    public Bundle getExtras() {
        return extras;
    }

    public synchronized void setHeader(String name, String value) {
        headers.put(name, value);
    }

    synchronized Map<String, String> getHeaders() {
        return new LinkedHashMap<>(headers);
    }
}
