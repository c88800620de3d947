package com.zentezo.component.net.xquic.listener;

/** An XQUIC web socket: sends binary messages, closes with a code and a reason. */
public interface XWebSocket {
    boolean send(byte[] message);

    boolean close(int code, String reason);
}
