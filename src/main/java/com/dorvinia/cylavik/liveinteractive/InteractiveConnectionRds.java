/*
 * Measures how long each connection phase takes and posts the result as a JSON event under one
 * event name through RDSAgentUtils. Every public method reads the clock on the caller's thread and
 * then posts a lambda to a private HandlerThread. As a result, all field reads and writes happen
 * there, one at a time, in post order. startSession sets the room, user and a fresh uniqueId. Each
 * report must follow its matching mark*Start, or the report is dropped. Every event shares the
 * base fields from buildBaseJson plus a "type" code: 0 for the websocket status, 1 for a failure,
 * 2 for a request and 3 for a connect result.
 */
package com.dorvinia.cylavik.liveinteractive;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.itnet.lthrift.websocket.ConnectStatus;
import com.dorvinia.cylavik.liveinteractive.utils.NetworkUtil;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveConnectionRds {

    /**
     * Source set for randomId. It has 55 characters because I, O, i, l, o, 0 and 1 are left out,
     * so random.nextInt(ALPHABET.length) picks an index from 0 to 54.
     */
    private static final char[] ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789".toCharArray();

    /**
     * Bound to the looper of the thread started in the constructor. Each lambda posted through it
     * runs in order on that one thread, so a mark posted before a report is always seen by that
     * report.
     */
    private final Handler handler;
    private final Context context;
    private final String eventName = "EVENT_AUDIO_INTERACTIVE_CONNECT";

    /**
     * Session identity copied into every event by buildBaseJson. Until startSession runs, events
     * carry an empty rid and uniqueId and a uid of 0.
     */
    String roomId = "";
    long userId = 0;
    String uniqueId = "";
    private boolean netEnabled = false;

    public InteractiveConnectionRds(Context context) {
        HandlerThread thread = new HandlerThread("interactive connection rds thread");
        thread.start();
        handler = new Handler(thread.getLooper());
        this.context = context;
    }

    // 重置设置
    public void reset() {
        // Clears only the session identity. Start times, the four first-attempt flags and
        // connectStatus keep their values until startSession or the matching report changes them.
        MethodTracer.i(75454);
        // capture member variables
        handler.post(() -> {
            this.roomId = "";
            this.userId = 0;
            this.uniqueId = "";
        });
        MethodTracer.o(75454);
    }

    public void setNetEnabled(boolean enable) {
        MethodTracer.i(75452);
        // Read by buildBaseJson as netEnable 1 or 0. Because this is a post, a report posted
        // earlier still sees the old value.
        handler.post(() -> {
            this.netEnabled = enable;
        });
        MethodTracer.o(75452);
    }

    /**
     * Each call makes a new 16-character uniqueId and sets all four first flags back to true. The
     * next report of each kind therefore carries connFirst=1.
     */
    public void startSession(String roomId, long userId) {
        MethodTracer.i(75453);
        handler.post(() -> {
            MethodTracer.i(75472);
            this.roomId = roomId;
            this.userId = userId;
            this.uniqueId = randomId();
            this.connectFirst = true;
            this.wsConnectFirst = true;
            this.failFirst = true;
            this.requestFirst = true;
            MethodTracer.o(75472);
        });
        MethodTracer.o(75453);
    }

    // ws 连接结果
    private boolean connectFirst = true;
    /**
     * A value of -1 means no start is pending. markConnectStart sets the start, and
     * reportConnectResult consumes it.
     */
    public long connectStartTime = -1L;
    public long connectEndTime = -1L;
    private ConnectStatus connectStatus = ConnectStatus.DISCONNECT;
    private boolean wsConnectFirst = true;
    public long wsConnectStartTime = -1L;
    public long wsConnectEndTime = -1L;
    public void markConnectStart() {
        MethodTracer.i(75457);
        // get local time in ms
        long now = System.currentTimeMillis();
        // The time is taken before posting, so the start reflects when the caller called, not when
        // the handler thread gets to it.
        handler.post(() -> {
            this.connectStartTime = now;
        });
        MethodTracer.o(75457);
    }

    public void reportConnectResult(int code, String codeMsg) {
        MethodTracer.i(75458);
        // get local time in ms
        long now = System.currentTimeMillis();
        // capture member variables
        handler.post(() -> {
            MethodTracer.i(75470);
            // If markConnectStart was never called, or an earlier report already cleared the
            // start, nothing is posted and connectFirst keeps its value.
            if (connectStartTime == -1L)  {
                MethodTracer.o(75470);
                return;
            }
            this.connectEndTime = now;

            try {
                JSONObject json = buildBaseJson();
                json.put("type", 3);
                // For example, a start at 1000 ms and a report at 1250 ms give elapsedMs 250.
                json.put("elapsedMs", connectEndTime - connectStartTime);
                json.put("code", code);
                json.put("connFirst", connectFirst ? 1 : 0);
                json.put("connectType", codeMsg);
                RDSAgentUtils.getInstance().postRdsEvent(eventName, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when the JSON build throws. After it, a second report without a new
            // markConnectStart is dropped, and a later attempt reports connFirst=0.
            connectFirst = false;
            connectEndTime = -1L;
            connectStartTime = -1L;
            MethodTracer.o(75470);
        });
        MethodTracer.o(75458);
    }

    public void markWsConnectStart() {
        MethodTracer.i(75459);
        // get local time in ms
        long now = System.currentTimeMillis();
        handler.post(() -> this.wsConnectStartTime = now);
        MethodTracer.o(75459);
    }

    public void reportWsConnectStatus(ConnectStatus status) {
        MethodTracer.i(75461);
        // get local time in ms
        long now = System.currentTimeMillis();
        // capture member variables
        handler.post(() -> {
            MethodTracer.i(75468);
            if (wsConnectStartTime == -1L) {
                MethodTracer.o(75468);
                return;
            }
            // Stored before the JSON is built. reportRequestResult later reads it as wsPreConnect,
            // so only the latest status posted with a pending start counts.
            this.connectStatus = status;
            this.wsConnectEndTime = now;
            try {
                JSONObject json = buildBaseJson();
                json.put("type", 0);
                json.put("elapsedMs", wsConnectEndTime - wsConnectStartTime);
                // Only CONNECTED gives code 1; every other ConnectStatus value gives 0.
                json.put("code", status == ConnectStatus.CONNECTED ? 1 : 0);
                json.put("connFirst", wsConnectFirst ? 1 : 0);
                RDSAgentUtils.getInstance().postRdsEvent(eventName, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same rule as the connect result: the start is consumed, so each markWsConnectStart
            // yields at most one status event.
            wsConnectFirst = false;
            wsConnectStartTime = -1L;
            wsConnectEndTime = -1L;
            MethodTracer.o(75468);
        });
        MethodTracer.o(75461);
    }

    private boolean failFirst = true;
    /**
     * Pending failure window. It holds -1 unless markFailStart has run and reportWsFailure has not
     * yet consumed the value.
     */
    public long failStartTime = -1L;
    public long failEndTime = -1L;
    public void markFailStart() {
        MethodTracer.i(75462);
        // get local time in ms
        long now = System.currentTimeMillis();
        handler.post(() -> this.failStartTime = now);
        MethodTracer.o(75462);
    }

    public void reportWsFailure(int code, String description) {
        MethodTracer.i(75463);
        // get local time in ms
        long now = System.currentTimeMillis();
        // capture member variables
        handler.post(() -> {
            MethodTracer.i(75467);
            // A failure with no pending start is not reported, and failFirst stays true.
            if (failStartTime == -1L) {
                MethodTracer.o(75467);
                return;
            }
            this.failEndTime = now;
            try {
                JSONObject json = buildBaseJson();
                json.put("type", 1);
                json.put("elapsedMs", failEndTime - failStartTime);
                json.put("code", code);
                json.put("failReason", description);
                json.put("connFirst", failFirst ? 1 : 0);
                RDSAgentUtils.getInstance().postRdsEvent(eventName, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Clearing the start means each markFailStart pairs with one reportWsFailure.
            failFirst = false;
            failStartTime = -1L;
            failEndTime = -1L;
            MethodTracer.o(75467);
        });
        MethodTracer.o(75463);
    }

    // 连接request 的时长
    private boolean requestFirst = true;
    /**
     * Unlike the other windows, reportRequestResult never resets this to -1. Only the next
     * markRequestStart replaces it.
     */
    public long requestStartTime = -1L;
    public long requestEndTime = -1L;

    public void markRequestStart() {
        MethodTracer.i(75464);
        // get local time in ms
        long now = System.currentTimeMillis();
        handler.post(() -> this.requestStartTime = now);
        MethodTracer.o(75464);
    }

    public void reportRequestResult(final int code, final String codeMsg, final String wsAddress, boolean canceled,
                                    int stackCode, String stackDesc, int failCnt) {
        MethodTracer.i(75465);
        // get local time in ms
        long now = System.currentTimeMillis();
        // capture member variables
        handler.post(() -> {
            MethodTracer.i(75466);
            // A result with no markRequestStart before it is dropped. The start is kept, because
            // one request round reports a result for each of its hosts.
            if (requestStartTime == -1L) {
                MethodTracer.o(75466);
                return;
            }
            // requestEndTime is overwritten on each per-host result. For example, with a start at
            // 0 and hosts answering at 300 ms and 700 ms, the events carry elapsedMs 300 with
            // connFirst 1, then 700 with connFirst 0.
            this.requestEndTime = now;

            try {
                JSONObject json = buildBaseJson();
                json.put("type", 2);
                json.put("elapsedMs", requestEndTime - requestStartTime);
                json.put("code", code);
                json.put("failReason", codeMsg);
                json.put("connFirst", requestFirst ? 1 : 0);
                json.put("addr", wsAddress);
                json.put("canceled", canceled ? 1 : 0);
                json.put("stackCode", stackCode);
                json.put("stackDesc", stackDesc);
                // This is 1 only if the last status handled by reportWsConnectStatus was
                // CONNECTED. It starts as 0, because connectStatus begins as DISCONNECT.
                json.put("wsPreConnect", connectStatus == ConnectStatus.CONNECTED ? 1 : 0);
                json.put("failCnt", failCnt);
                RDSAgentUtils.getInstance().postRdsEvent(eventName, json);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // Only the first result after startSession carries connFirst=1. The start time is left
            // in place on purpose, as the comment above explains.
            requestFirst = false;
            MethodTracer.o(75466);
        });
        MethodTracer.o(75465);
    }

    /**
     * Called only from posted lambdas, so it reads the fields on the handler thread. The network
     * type is queried again from the context on every event.
     */
    private JSONObject buildBaseJson() throws JSONException {
        MethodTracer.i(75456);
        JSONObject json = new JSONObject();
        json.put("rid", roomId);
        json.put("uid", userId);
        json.put("netEnable", netEnabled ? 1 : 0);
        json.put("networkType", NetworkUtil.getNetworkState(context));
        json.put("uniqueId", uniqueId);
        MethodTracer.o(75456);
        return json;
    }

    /**
     * This is static and uses ThreadLocalRandom, so it can be called from any thread. Each of the
     * 16 positions is drawn on its own from the 55 characters, which allows 55^16 possible ids.
     */
    public static String randomId() {
        MethodTracer.i(75455);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        char[] chars = new char[16];
        for (int i = 0; i < chars.length; ++i) {
            chars[i] = ALPHABET[random.nextInt(ALPHABET.length)];
        }
        String id = new String(chars);
        MethodTracer.o(75455);
        return id;
    }
}
