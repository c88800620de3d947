package com.zentezo.component.net.xquic.sdk;

import com.zentezo.component.net.xquic.XquicClient;
import com.zentezo.component.net.xquic.listener.XWebSocket;
import com.zentezo.component.net.xquic.listener.XWebSocketListener;
import com.zentezo.component.net.xquic.mode.XRequest;
import com.zentezo.component.net.xquic.mode.XResponse;
import com.zentezo.component.net.xquic.mode.XResponseBody;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens XQUIC web sockets with a client's settings. The sockets run on the native XQUIC engine, which
 * this build does not have: each socket reports on the SDK's thread that it failed to connect, and
 * sends nothing.
 */
public class XquicSdk {
    private static final ExecutorService callbacks = Executors.newSingleThreadExecutor();

    private final XquicClient client;

    public XquicSdk(XquicClient client) {
        this.client = client;
    }

    public XWebSocket newWebSocket(XRequest request, XWebSocketListener listener) {
        XWebSocket socket = new XWebSocket() {
            @Override
            public boolean send(byte[] message) {
                return false;
            }

            @Override
            public boolean close(int code, String reason) {
                return false;
            }
        };
        callbacks.execute(() -> listener.onFailure(socket,
                new IOException("XQUIC engine not available: " + request.host + ":" + request.port),
                new XResponse(request, new XResponseBody(new byte[0]))));
        return socket;
    }
}
