/*
 * Connects native code to a WebSocket carried over XQUIC and relays each socket event back to it.
 * doConnection builds one XquicSdk client on its first call and replaces any open socket with a
 * new one. The listener's four callbacks each call the matching native method with mEventHandler.
 * sendMessage and closeConnection act on whichever socket is current, and release closes it
 * through the singleton and then clears the singleton. The close reason "connect close" marks
 * closes made by this class, so onClosed can tell them apart from drops that it must report.
 */
package com.dorvinia.cylavik.dore;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentezo.component.net.xquic.XquicClient;
import com.zentezo.component.net.xquic.listener.XWebSocket;
import com.zentezo.component.net.xquic.listener.XWebSocketListener;
import com.zentezo.component.net.xquic.mode.XRequest;
import com.zentezo.component.net.xquic.mode.XResponse;
import com.zentezo.component.net.xquic.sdk.XquicSdk;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.Objects;

public class RtcXquic {

    private static final String TAG = "RtcXquic_java";

    private static RtcXquic mInstance;
    private XquicSdk mClient = null;
    private XWebSocket mWebSocket = null;
    
    /**
     * Opaque value handed back as the first argument of every native callback; each listener
     * callback reads it when the event fires, not when the socket was opened.
     */
    private long mEventHandler;
    
    // error code
    private static final int ERROR_CONNECT_TIMEOUT = 8203;
    private static final int ERROR_CLOSE = 8204;
    private static final int ERROR_CLOSED = 8205;
    private static final int ERROR_FAIL = 8206;
    private static final int ERROR_PING_TIMEOUT = 8208;

    /**
     * Creates the instance on first use; after release() clears it, the next call builds a fresh
     * instance with no client or socket.
     */
    public static RtcXquic getInstance() {
        MethodTracer.i(45608);
        Logz.tag(TAG).i((Object) "getInstance!");
        if (mInstance == null) {
            mInstance = new RtcXquic();
        }
        RtcXquic rtcXquic = mInstance;
        MethodTracer.o(45608);
        return rtcXquic;
    }

    public native void nativeOnConnected(long eventHandler);

    public native void nativeOnClosed(long eventHandler);

    public native void nativeOnMessage(long eventHandler, byte[] byteMessage, int messageSize);

    public native void nativeOnError(long eventHandler, int errorCode);

    /**
     * The client's timeout and ping settings are fixed by the first call, because later calls
     * reuse mClient and their connectTimeout, pingInterval and pingTimeoutCount have no effect.
     * The request is built from host and port only.
     */
    public void doConnection(String host, int port, String path, int connectTimeout, long pingInterval, int pingTimeoutCount) {
        MethodTracer.i(45609);
        Logz.tag(TAG).i((Object) "doConnection");
        if (mClient == null) {
            Logz.tag(TAG).i((Object) ("doConnection connTimeOut:" + connectTimeout + " pingInterval:" + pingInterval + " pingTimeoutCount:" + pingTimeoutCount));
            XquicClient client = new XquicClient.Builder()
                    .connectTimeOut(connectTimeout)
                    .pingInterval(pingInterval, pingTimeoutCount)
                    .setContext(ApplicationContext.getAppContext())
                    .setFinishFlag(0)
                    .setProtoVersion(2)
                    .setAlpnType(0)
                    .build();
            mClient = new XquicSdk(client);
        }
        XRequest request = new XRequest.Builder().url(host, port).build();
        
        // An older socket is closed with the "connect close" reason, so its onClosed callback
        // returns early instead of reporting an error for the socket being replaced.
        if (mWebSocket != null) {
            mWebSocket.close(ERROR_CLOSE, "connect close");
            mWebSocket = null;
        }
        
        mWebSocket = mClient.newWebSocket(request, new XWebSocketListener() {
            @Override
            public void onOpen(@NonNull XWebSocket webSocket, @NonNull XResponse response) {
                MethodTracer.i(33117);
                Logz.tag(TAG).i((Object) ("onOpen: " + mEventHandler));
                nativeOnConnected(mEventHandler);
                MethodTracer.o(33117);
            }

            @Override
            public void onFailure(@NonNull XWebSocket webSocket, @NonNull Throwable t, @NonNull XResponse response) {
                MethodTracer.i(33120);
                Logz.tag(TAG).e((Object) ("onFailure " + t.getMessage()));
                nativeOnError(mEventHandler, ERROR_FAIL);
                MethodTracer.o(33120);
            }

            @Override
            public void onClosed(@NonNull XWebSocket webSocket, int code, @Nullable String reason) {
                MethodTracer.i(33119);
                Logz.tag(TAG).e((Object) ("onClosed code:" + code + " reason:" + reason));
                // Closes started by closeConnection or by a reconnect carry exactly this reason
                // and are not reported to native code.
                if (Objects.equals(reason, "connect close")) {
                    MethodTracer.o(33119);
                    return;
                }
                // Matching is by prefix, so a reason such as "ping time out after 3 tries" is
                // reported as ERROR_PING_TIMEOUT; any other reason, null included, becomes
                // ERROR_CLOSED.
                if (reason != null && reason.startsWith("connect timeout")) {
                    nativeOnError(mEventHandler, ERROR_CONNECT_TIMEOUT);
                } else if (reason != null && reason.startsWith("ping time out")) {
                    nativeOnError(mEventHandler, ERROR_PING_TIMEOUT);
                } else {
                    nativeOnError(mEventHandler, ERROR_CLOSED);
                }
                MethodTracer.o(33119);
            }

            @Override
            public void onMessage(@NonNull XWebSocket webSocket, @NonNull XResponse response, boolean isTextFrame) {
                MethodTracer.i(33118);
                Logz.tag(TAG).i((Object) "onMessage");
                // The whole response body is passed as the message, with its array length as the
                // size.
                nativeOnMessage(mEventHandler, response.getXResponseBody().byteBody(),
                        response.getXResponseBody().byteBody().length);
                MethodTracer.o(33118);
            }
        });
        MethodTracer.o(45609);
    }
    
    public void sendMessage(byte[] message) {
        MethodTracer.i(45611);
        Logz.tag(TAG).i((Object) "sendMessage");
        // With no open socket the message is dropped and only logged; nothing is queued for a
        // later connection.
        if (mWebSocket != null) {
            mWebSocket.send(message);
        } else {
            Logz.tag(TAG).e((Object) "no send message, Xquic-ws is null!");
        }
        MethodTracer.o(45611);
    }

    public void closeConnection() {
        MethodTracer.i(45612);
        Logz.tag(TAG).i((Object) "closeConnection");
        // Clearing the field makes later sendMessage calls log and drop their messages until
        // doConnection opens a new socket.
        if (mWebSocket != null) {
            mWebSocket.close(ERROR_CLOSE, "connect close");
            mWebSocket = null;
        } else {
            Logz.tag(TAG).e((Object) "no send cancel message, Xquic-ws is null!");
        }
        MethodTracer.o(45612);
    }
    
    public void release() {
        MethodTracer.i(45613);
        Logz.tag(TAG).i((Object) "release");
        // Acts on the singleton rather than on this; the XquicSdk client stays with the dropped
        // instance, so the next getInstance starts without a client.
        if (mInstance != null) {
            mInstance.closeConnection();
            mInstance = null;
        }
        MethodTracer.o(45613);
    }
}
