package com.zentezo.component.net.xquic.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.net.xquic.mode.XResponse;

/** Told when an XQUIC web socket opens, fails, closes, or receives a message. */
public interface XWebSocketListener {
    void onOpen(@NonNull XWebSocket webSocket, @NonNull XResponse response);

    void onFailure(@NonNull XWebSocket webSocket, @NonNull Throwable t, @NonNull XResponse response);

    void onClosed(@NonNull XWebSocket webSocket, int code, @Nullable String reason);

    void onMessage(@NonNull XWebSocket webSocket, @NonNull XResponse response, boolean isTextFrame);
}
