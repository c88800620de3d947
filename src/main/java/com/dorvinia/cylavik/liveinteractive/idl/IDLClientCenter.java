/*
 * Holds process-wide static state for a websocket RPC client: one lazily built client, one
 * background handler thread, and an optional connection reporter. getClient builds the client
 * under double-checked locking with a header provider that captures the caller's uid, and makes
 * sure the handler exists; getHandler also creates the thread on demand. preConnect checks
 * availability, asks ITClient to pre-connect, hands each status to the reporter and the listener,
 * and schedules itself again 5000 ms later while the network is available but the status is
 * DISCONNECT or IDL.
 */
package com.dorvinia.cylavik.liveinteractive.idl;

import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.fm.rtcdorime.UserServiceProtoClient;
import com.zentezo.itnet.lthrift.ITClient;
import com.zentezo.itnet.lthrift.TransferProtocol;
import com.zentezo.itnet.lthrift.service.Dispatcher;
import com.zentezo.itnet.lthrift.service.IHeader;
import com.zentezo.itnet.lthrift.websocket.ConnectStatus;
import com.dorvinia.lizhi.identify.DeviceIdManger;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.liveinteractive.InteractiveConnectionRds;
import com.dorvinia.cylavik.liveinteractive.utils.NetworkStateReceive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IDLClientCenter {

    /**
     * volatile lets the unlocked first check in getClient see a fully built client published by
     * another thread.
     */
    private volatile static UserServiceProtoClient client;
    /**
     * Shared by getClient, the preConnect retries and the request timeouts in BaseIDLRequest, so
     * all of them run on one looper.
     */
    private static Handler handler;
    /**
     * Stays null until setConnection is called; each use checks for null first, so reporting is
     * optional.
     */
    private static InteractiveConnectionRds connection;

    public interface ConnectStatusListener {
        void onStatusChanged(ConnectStatus status);
    }

    public static Handler getHandler() {
        MethodTracer.i(79111);
        if (handler == null) {
            initHandlerThread();
        }
        MethodTracer.o(79111);
        return handler;
    }

    /**
     * uid is captured only by the call that builds the client; later calls with a different uid
     * get the same client, and its header still reports the first uid.
     */
    public static UserServiceProtoClient getClient(long uid) {
        MethodTracer.i(79117);
        if (client == null) {
            synchronized (IDLClientCenter.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building a client.
                if (client == null) {

                    client = new UserServiceProtoClient();
                    client.transferProtocol(TransferProtocol.WEBSOCKET);
                    client.headerProvider(new IHeader() {
                        @Override
                        public String getAppId() {
                            return "YOUR_APP_ID";
                        }

                        @Override
                        public long getUid() {
                            return uid;
                        }

                        @Override
                        public String getSessionKey() {
                            return "";
                        }

                        @Override
                        public int getStage() {
                            return 0;
                        }

                        @Override
                        public String getDeviceId() {
                            MethodTracer.i(79083);
                            // The device id is looked up each time the header is read rather than
                            // cached at construction.
                            String deviceId = DeviceIdManger.INSTANCE.getDeviceId();
                            MethodTracer.o(79083);
                            return deviceId;
                        }

                        @Override
                        public String getChannel() {
                            return "";
                        }

                        @Override
                        public String getLang() {
                            return "";
                        }

                        @Override
                        public Map getExtra() {
                            MethodTracer.i(79084);
                            // A new, empty map is returned on every call, so no extra header
                            // fields are sent.
                            Map map = new HashMap();

                            MethodTracer.o(79084);
                            return map;
                        }
                    });
                    // Keeps any handler created earlier by getHandler, so all callbacks share one
                    // thread.
                    if (handler == null) {
                        initHandlerThread();
                    }

                }
            }
        }
        // Runs on every call, not only at creation, so each caller reapplies the IO dispatcher to
        // the shared client.
        client.observerOn(Dispatcher.IO);
        MethodTracer.o(79117);
        return client;
    }

    private static void initHandlerThread() {
        MethodTracer.i(79118);
        // The thread is started before getLooper is called, because an unstarted HandlerThread has
        // no looper to give.
        HandlerThread handlerThread = new HandlerThread("IDLClientCenter");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        MethodTracer.o(79118);
    }

    public static boolean isWebSocketAvailable() {
        MethodTracer.i(79116);
        ConnectStatus connectStatus = ITClient.getConnectStatus("YOUR_APP_ID");
        // Available means enabled and either IDL or DISCONNECT; for example a CONNECTED status
        // gives false, so preConnect skips connecting a socket that is already up.
        boolean isEnable = ITClient.isWebSocketEnable() && (connectStatus == ConnectStatus.IDL || connectStatus == ConnectStatus.DISCONNECT);
        MethodTracer.o(79116);
        return isEnable;
    }

    public static boolean isWebSocketEnable() {
        MethodTracer.i(79114);
        boolean enable = ITClient.isWebSocketEnable();
        MethodTracer.o(79114);
        return enable;
    }

    public static boolean isConnected() {
        MethodTracer.i(79115);
        ConnectStatus connectStatus = ITClient.getConnectStatus("YOUR_APP_ID");
        // Connected requires both that the websocket is enabled and that the status is CONNECTED;
        // IDL or DISCONNECT gives false.
        boolean isEnable = ITClient.isWebSocketEnable() && (connectStatus == ConnectStatus.CONNECTED);
        MethodTracer.o(79115);
        return isEnable;
    }

    public static void preConnect(ConnectStatusListener listener) {
        MethodTracer.i(79113);
        AVLog.info("IDLClientCenter", "[net][ws] preConnectWS " + isWebSocketAvailable());
        // When the socket is disabled or already connecting or connected, nothing is started and
        // the listener gets no callback.
        if (isWebSocketAvailable()) {
            if (connection != null) {
                // Marked before ITClient.preConnect so the start mark comes ahead of any status
                // the reporter receives.
                connection.markWsConnectStart();
            }
            ITClient.preConnect("YOUR_APP_ID", status -> {
                MethodTracer.i(79119);
                if (connection != null) {
                    connection.reportWsConnectStatus(status);
                }
                if (listener != null) {
                    listener.onStatusChanged(status);
                }
                // Retry after a delay while the network is up but the socket is not connected
                if (NetworkStateReceive.isNetworkAvailable() &&
                        (status == ConnectStatus.DISCONNECT || status == ConnectStatus.IDL)) {
                    // The network is checked again when the delay expires, and preConnect then
                    // rechecks availability itself; for example a DISCONNECT at 0 ms retries at
                    // 5000 ms, then 10000 ms, until the status changes or the network drops.
                    IDLClientCenter.getHandler().postDelayed(() -> {
                        MethodTracer.i(79120);
                        if (NetworkStateReceive.isNetworkAvailable()) {
                            preConnect(listener);
                        }
                        MethodTracer.o(79120);
                    }, 5000);
                }
                MethodTracer.o(79119);
            });
        }
        MethodTracer.o(79113);
    }

    /**
     * The list is passed to ITClient unchanged under the same app id used by the status checks.
     */
    public static void setUrls(List urls) {
        MethodTracer.i(79112);
        ITClient.setURls("YOUR_APP_ID", urls);
        MethodTracer.o(79112);
    }

    /**
     * Passing null turns off the connection reporting done in preConnect.
     */
    public static void setConnection(InteractiveConnectionRds connection) {
        IDLClientCenter.connection = connection;
    }

}
