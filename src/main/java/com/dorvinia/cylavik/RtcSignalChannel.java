/*
 * Keeps a WebSocket signalling channel to a Janus gateway and drives the sequence that puts the
 * local user into a videoroom as a publisher. connect builds an OkHttp client and opens the
 * socket. onOpen starts a keep-alive timer and runs the chain: create session, attach publisher
 * handle, create room, join as publisher. Each request that needs a reply registers a Transaction
 * under a random 12-character id, and handleMessage sends every incoming frame either to that
 * transaction's callbacks or, for events, to the Handle registered under the sender id. Remote
 * publishers get subscriber handles on background threads, and a leaving event detaches them.
 * Every listener call is gated on a non-null listener and the connected flag, and close or destroy
 * tear the state down.
 */
package com.dorvinia.cylavik;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorvinia.cylavik.utilities.EventReporter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;

// 处理WebSocket
@NBSInstrumented
public class RtcSignalChannel {
    /**
     * Length of every generated transaction id; with the 62-character alphabet in
     * randomTransactionId this allows 62^12 distinct ids.
     */
    private final int transactionIdLength = 12;
    /**
     * Period of the keep-alive TimerTask. The first run has no delay, so ticks fall at 0 s, 10 s,
     * 20 s and so on after setKeepAlive(true).
     */
    private final int keepAliveIntervalMs = 10000;
    /**
     * Stored by connect; used as the WebSocket request URL and copied as janusIP into every
     * reported event.
     */
    private String janusUrl = "";
    /**
     * Held as a String and compared as a string against the room named in the create reply in
     * joinPublisherRoom.
     */
    private String roomId;
    private String displayName;
    /**
     * Sent as the requested publisher id when joining, then overwritten with the feed id from each
     * joined event. Publishers whose id equals it are skipped when subscribing, and close resets
     * it to 0.
     */
    private long userId;

    /**
     * Set from the create reply; 0 means no session, which suppresses keep-alive sends. close
     * leaves it as is, so a later retryConnect still sees the old value and destroys that session
     * before creating a new one.
     */
    private long sessionId = 0;
    /**
     * Id of the publisher's attached handle; 0 means none, which makes both push-stream methods
     * return -1. close resets it to 0.
     */
    private long publisherHandleId = 0;

    /**
     * Assigned only in onOpen and cleared by close; while it is null, sendMessage logs and drops
     * every message.
     */
    private WebSocket webSocket = null;
    /**
     * Cancelled and nulled by setKeepAlive(false), then recreated by setKeepAlive(true), because a
     * cancelled java.util.Timer refuses new tasks.
     */
    private Timer timer = new Timer();
    /**
     * The one scheduled keep-alive task; a non-null value means a task is already running, so a
     * second enable does not stack another.
     */
    private TimerTask keepAliveTask;

    /**
     * Pending requests keyed by transaction id. Entries are added before each send and removed by
     * handleMessage once a reply other than a plain ack arrives.
     */
    private ConcurrentHashMap<String, Transaction> transactions = new ConcurrentHashMap<>(); // 事务
    /**
     * Every attached handle, publisher and subscribers alike, keyed by handle id, which is the
     * sender field of event messages.
     */
    private ConcurrentHashMap<Long, Handle> handles = new ConcurrentHashMap<>();             // handle，包括推流和拉流
    /**
     * Subscriber handles only, keyed by remote feed id so that a leaving event naming a feed can
     * find its handle.
     */
    private ConcurrentHashMap<Long, Handle> subscriberHandles = new ConcurrentHashMap<>();   // 拉流handle

    /**
     * Receiver of all signalling outcomes; destroy sets it to null so that later socket or timer
     * callbacks skip it.
     */
    private SignalEventInterface listener;

    /**
     * Decides in connect whether the client gets the socket factory from createSslSocketFactory;
     * defaults to true.
     */
    private boolean sslMode = true;
    /**
     * Checked together with the listener before every listener call. connect sets it true and
     * close sets it false, so replies still in flight after close are not reported.
     */
    private boolean connected = true;

    /**
     * Read and written under the object's monitor: the timer thread increments it while the socket
     * thread resets it when an ack arrives.
     */
    private int keepAliveErrCount = 0;             // 连续发送keep alive消息出错的次数
    /**
     * With no matching ack, the count reaches this value on the sixth tick, about 50 s after the
     * timer starts.
     */
    private final int maxKeepAliveErrors = 6;    // 发送keep alive消息的最大错误次数

    /**
     * Set by retryConnect and cleared only by close. While true, onOpen destroys any previous
     * session first and connect skips the first-join report.
     */
    private boolean retrying = false;

    /**
     * Must be 0 for the publisher handle's joined and remote-jsep callbacks to reach the listener;
     * 0 is its initial value.
     */
    private int status = 0;

    /**
     * Only stores the listener; nothing is sent until connect is called.
     */
    RtcSignalChannel(SignalEventInterface iface) {
        listener = iface;
    }

    /**
     * Takes effect on the next connect, because the client is built there.
     */
    void setSslMode(boolean ssl) {
        sslMode = ssl;
    }

    /**
     * Resets the keep-alive error count and the connected gate, stores the room parameters, builds
     * a new client and opens a WebSocket. The session chain starts later, asynchronously, in
     * onOpen. The webSocket field is replaced only when the new socket opens, so sendMessage keeps
     * using the previous socket, if any, until then.
     */
    void connect(String roomId, String displayName, long uesrId, final String janusUrl) {
        keepAliveErrCount = 0;
        connected = true;
        OkHttpClient client;
        Logging.d("RtcSignalChannel", "initConnection -- " + janusUrl);
        Logging.i("RtcSignalChannel", "init signal connection");
        this.roomId = roomId;
        this.displayName = displayName;
        this.userId = uesrId;
        this.janusUrl = janusUrl;
        // The two branches build the same client except that the SSL branch also sets the socket
        // factory from createSslSocketFactory and a hostname verifier.
        if (sslMode) {
            Logging.i("RtcSignalChannel", "SSL mode");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .b(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .a((Interceptor) chain -> {
                        Request.Builder newRequest = chain.request().f();
                        newRequest.b("Sec-WebSocket-Protocol", "janus-protocol");
                        return chain.proceed(newRequest.b());
                    })
                    .b(5, TimeUnit.SECONDS)
                    .c(5, TimeUnit.SECONDS).d(5, TimeUnit.SECONDS)
                    .sslSocketFactory(createSslSocketFactory())
                    .hostnameVerifier((hostname, session) -> true)
                    .c(true);
            // clientBuilder is statically a non-null OkHttpClient.Builder, so the instanceof test
            // is always true and the client comes from the instrumentation wrapper's builderInit.
            client = !(clientBuilder instanceof OkHttpClient.Builder) ? clientBuilder.c() : NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder)clientBuilder);
        } else {
            Logging.i("RtcSignalChannel", "no SSL mode");
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .b(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    .a((Interceptor) chain -> {
                        Request.Builder newRequest = chain.request().f();
                        newRequest.b("Sec-WebSocket-Protocol", "janus-protocol");
                        return chain.proceed(newRequest.b());
                    })
                    .b(5, TimeUnit.SECONDS)
                    .c(5, TimeUnit.SECONDS).d(5, TimeUnit.SECONDS)
                    .c(true);
            // Same construction as the SSL branch: the instanceof test is always true here too.
            client = !(clientBuilder instanceof OkHttpClient.Builder) ? clientBuilder.c() : NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder)clientBuilder);
        }
        // newWebSocket returns at once; opening, messages and failures all arrive later through
        // the listener below, on the client's own threads.
        try {
            Request request = new Request.Builder().a(this.janusUrl).b();
            client.newWebSocket(request, new WebSocketListener() {
                // Tells the listener first, then stores the socket, starts keep-alive and creates
                // a session. The socket has to be stored before createSession runs, because that
                // call sends through this.webSocket.
                @Override
                public void onOpen(WebSocket webSocket, Response response) {
                    Logging.i("RtcSignalChannel", "signal connected");
                    if (listener != null && connected) {
                        listener.onSignalConnected();
                    }
                    RtcSignalChannel.this.webSocket = webSocket;
                    if (RtcSignalChannel.this.webSocket != null) {
                        setKeepAlive(true);
                        // On a retry with a known session, the old session is destroyed first and
                        // createSession runs from the destroy callbacks, so the new chain starts
                        // only after the reply. An error reply creates a session only when its
                        // code is 458; any other error leaves the channel without a new session.
                        if (retrying && sessionId != 0) {
                            // 重试连接时，先销毁session
                            destroySession(sessionId, response1 -> {
                                Logging.e("RtcSignalChannel", "destroySession::onSuccess -- " + (response1 instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response1) : response1.toString()));
                                createSession();
                            }, response12 -> {
                                Logging.e("RtcSignalChannel", "destroySession::onError -- " + (response12 instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response12) : response12.toString()));
                                if (response12.has("error")) {
                                    JSONObject errMsg = response12.optJSONObject("error");
                                    long errCode = errMsg.optLong("code");
                                    if (errCode == 458) {
                                        // 收到458错误时，本端主动创建一个新的session
                                        createSession();
                                    }
                                }
                            });
                        } else {
                            createSession();
                        }
                    }
                }

                // Text frames are the only input path; each one is parsed by handleMessage on the
                // socket thread.
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    Logging.d("RtcSignalChannel", "onMessage");
                    Logging.d("RtcSignalChannel", text);
                    RtcSignalChannel.this.handleMessage(text);
                }

                // Binary frames are ignored.
                @Override
                public void onMessage(WebSocket webSocket, ByteString bytes) {

                }

                // Only logged; no state changes here.
                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    Logging.d("RtcSignalChannel", "onClosing -- " + code + " -- " + reason);
                }

                // Only logged. No reconnect starts here, so recovery depends on retryConnect being
                // called.
                @Override
                public void onClosed(WebSocket webSocket, int code, String reason) {
                    Logging.i("RtcSignalChannel", "onClosed -- " + code + " -- " + reason);
                }

                // Reported to the listener as code 100 with the throwable's text. The keep-alive
                // timer keeps running until close.
                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    Logging.e("RtcSignalChannel", String.format(Locale.ENGLISH, "onFailure -- %s -- %s", t == null ? "" : t.toString(), response == null ? "" : response.toString()));
                    if (listener != null && connected) {
                        listener.onSignalError(100, t.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Synchronous failures while opening are reported as code 1.
            if (listener != null && connected) {
                listener.onSignalError(1, e.toString());
            }
        }
        // Only the first connection is reported; retries skip this event because retrying stays
        // true until close.
        if (!retrying) {
            try {
                JSONObject eData = new JSONObject();
                eData.put("firstJoinEvent", 1);
                eData.put("sdkVersion", SdkInfo.getSdkVersion());
                eData.put("vendorKey", VendorInfo.getVendorKey());
                EventReporter.report("EVENT_AUDIO_RTC_WEBSOCKET", eData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks the channel as retrying before delegating, so that onOpen destroys the previous
     * session, when sessionId is non-zero, before creating a new one.
     */
    void retryConnect(String roomId, String displayName, long userId,String janusUrl) {
        Logging.d("RtcSignalChannel", "retryInitConnection");
        retrying = true;
        this.connect(roomId, displayName, userId, janusUrl);
    }

    /**
     * Does nothing when no socket has opened yet, so connected stays true in that case. Otherwise
     * it clears connected first, so callbacks still arriving are not forwarded, then stops
     * keep-alive, closes with code 1000 and forgets all transactions and handles. sessionId and
     * roomId are kept.
     */
    void close() {
        Logging.i("RtcSignalChannel", "closeSignalChannel");
        if (webSocket != null) {
            connected = false;
            setKeepAlive(false);
            webSocket.close(1000, "leave room");
            webSocket = null;
            retrying = false;
            publisherHandleId = 0;
            userId = 0;
            transactions.clear();
            handles.clear();
            subscriberHandles.clear();
        }
    }

    /**
     * The listener is cleared before close, so any listener check made after this point finds
     * none.
     */
    void destroy() {
        Logging.i("RtcSignalChannel", "destroy");
        listener = null;
        this.close();
    }

    // region sdp
    void sendPublisherConfigure(long handleId, SessionDescription sessionDescription) {
        // Sends configure on the given handle with audio on, video off and the local SDP as jsep.
        // No Transaction is registered, so the reply's transaction matches nothing; an answer
        // arrives as an event whose jsep goes to the handle's remoteJsepCallback.
        JSONObject body = new JSONObject();
        JSONObject jsep = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            body.putOpt("request", "configure");
            body.putOpt("audio", true);
            body.putOpt("video", false);
            jsep.putOpt("type", sessionDescription.type);
            jsep.putOpt("sdp", sessionDescription.description);
            message.putOpt("janus", "message");
            message.putOpt("body", body);
            message.putOpt("jsep", jsep);
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        // 建立媒体连接的时候发送一次埋点
        try {
            // Reported once per configure call with the current session, room and user ids; any
            // exception is only printed.
            JSONObject eData = new JSONObject();
            eData.put("janusIP", janusUrl);
            eData.put("userId", userId);
            eData.put("roomId", roomId);
            eData.put("sessionId", sessionId);
            eData.put("sdkVersion", SdkInfo.getSdkVersion());
            eData.put("vendorKey", VendorInfo.getVendorKey());
            EventReporter.report("EVENT_AUDIO_RTC_WEBSOCKET", eData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void startPublisher(long handleId, SessionDescription sessionDescription) {
        // Sends a start request for roomId with the local SDP; like the other SDP and trickle
        // messages, it registers no transaction.
        JSONObject body = new JSONObject();
        JSONObject jsep = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            body.putOpt("request", "start");
            body.putOpt("room", roomId);
            jsep.putOpt("type", sessionDescription.type);
            jsep.putOpt("sdp", sessionDescription.description);
            message.putOpt("janus", "message");
            message.putOpt("body", body);
            message.putOpt("jsep", jsep);
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handleId);
            Logging.d("RtcSignalChannel", "-------------" + message.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    void trickleCandidate(long handleId, IceCandidate candidate) {
        // Forwards one local ICE candidate, with its sdp, mid and m-line index, as a trickle
        // message on the given handle.
        JSONObject cand = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            cand.putOpt("candidate", candidate.sdp);
            cand.putOpt("sdpMid", candidate.sdpMid);
            cand.putOpt("sdpMLineIndex", candidate.sdpMLineIndex);
            message.putOpt("janus", "trickle");
            message.putOpt("candidate", cand);
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        Logging.d("RtcSignalChannel", "trickleCandidate -- " + message.toString());
    }

    void completeTrickle(long handleId) {
        // Sends the end-of-candidates marker: a candidate object holding only completed=true,
        // meant to follow the last trickleCandidate call.
        JSONObject cand = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            cand.putOpt("completed", true);
            message.putOpt("janus", "trickle");
            message.putOpt("candidate", cand);
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        Logging.d("RtcSignalChannel", "trickleCandidateComplete -- " + message.toString());
    }
    // endregion

    int addPushRtmpStreamUrl(final String rtmpPushStreamUrl, final int width, final int height, final int bitrate, final int type) {
        // Returns -1 before a publisher handle exists and -7 for a null or empty URL. A return of
        // 0 only means the configure request was sent; the outcome arrives later as a pushstream
        // event in handleMessage.
        if ( publisherHandleId == 0) {
            // 必须要创建推流handle
            Logging.e("RtcSignalChannel", "Not Create Publisher Handle");
            return -1;
        }
        if (rtmpPushStreamUrl == null || rtmpPushStreamUrl.isEmpty()) {
            Logging.e("RtcSignalChannel", "addPushRtmpStreamUrl: url is empty!");
            return -7;
        }
        JSONObject body = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            // type is sent in the body under the key volIndicateType.
            body.put("request", "configure");
            body.put("push_stream", true);
            body.put("ps_url", rtmpPushStreamUrl);
            body.put("volIndicateType", type);
            message.put("janus", "message");
            message.put("body", body);
            message.put("transaction", randomTransactionId(transactionIdLength));
            message.put("session_id", sessionId);
            message.put("handle_id", publisherHandleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        return 0;
    }

    int removePushRtmpStream() {
        // Same -1 guard as addPushRtmpStreamUrl. It sends configure with push_stream false;
        // success is reported later through a remove_ok pushstream event.
        if ( publisherHandleId == 0) {
            // 必须要创建推流handle
            Logging.e("RtcSignalChannel", "Not Create Publisher Handle");
            return -1;
        }
        JSONObject body = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            body.put("request", "configure");
            body.put("push_stream", false);
            message.put("janus", "message");
            message.put("body", body);
            message.put("transaction", randomTransactionId(transactionIdLength));
            message.put("session_id", sessionId);
            message.put("handle_id", publisherHandleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        return 0;
    }

    /**
     * Parses one frame, looks up its transaction, and dispatches by the janus type. The
     * transaction is then removed unless the frame was an ack for a transaction that still waits
     * for a success callback. JSON, number and other exceptions are caught and logged, and the
     * rest of that frame is dropped.
     */
    private void handleMessage(String text) {
        Logging.i("RtcSignalChannel", text);
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(text);
            String type = json.optString("janus");
            String transaction = json.optString("transaction");
            // null when the reply's transaction was never registered, as with replies to SDP,
            // trickle, subscriber-join and detach messages.
            Transaction trans = transactions.get(transaction);
            if (type.equals("success")) {
                if (trans != null && trans.successCallback != null) {
                    trans.successCallback.success(json);
                }
            } else if (type.equals("error")) {
                if (trans != null && trans.errorCallback != null) {
                    trans.errorCallback.error(json);
                }
            } else if (type.equals("ack")) {
                // 已知事务的ack会重置keep alive错误计数
                Logging.d("RtcSignalChannel", "Just an ack");
                // Any ack tied to a registered transaction resets the count, not only acks to
                // keepalive messages.
                if (null != trans) {
                    Logging.d("RtcSignalChannel", "reset mKeepAliveErrCnt");
                    synchronized (RtcSignalChannel.this) {
                        keepAliveErrCount = 0;
                    }
                }
            } else if (type.equals("sameUidPubDestroyed")) {
                // another pub with same uid is destroyed
                // 通知用户，此消息是之前存在相同uid的进行销毁
                if (listener != null && connected) {
                    listener.onSignalWarning(2001, "same uid publisher destroyed1");
                }
            } else if (type.equals("being_kicked")) {
                // 正在被踢
                if (listener != null && connected) {
                    listener.onSignalWarning(2002, "being kicked");
                }
            } else if (type.equals("event")) {
                long sender = Long.parseLong(json.optString("sender"), 10);
                Handle handle = handles.get(sender);
                if (handle == null) {
                    Logging.w("RtcSignalChannel", "missing handle " + json.optString("sender"));
                    return;
                }
                // If plugindata or data is missing, this chain throws a NullPointerException,
                // which the outermost catch logs.
                JSONObject data = json.optJSONObject("plugindata").optJSONObject("data");
                {
                    String videoroom = data.optString("videoroom", "");
                    if (videoroom.equals("joined")) {
                        // userId is replaced here, before the publishers array of the same message
                        // is scanned, so the local feed is excluded from subscriptions.
                        long feedId = Long.parseLong(data.optString("id"), 10);
                        Logging.d("RtcSignalChannel", "message --- joined --- " + feedId);
                        handle.feedId = feedId;
                        userId = feedId;
                        // 进入房间成功(推流端或拉流端)
                        handle.joinedCallback.onJoined(handle);
                        // 发布者手机相同uid重新建立连接时产生
                        String rejoinDestroy = data.optString("sameUidPubDestroyed");
                        if (!rejoinDestroy.isEmpty()) {
                            // 通知用户，已将之前重连重复进入房间的销毁
                            if (listener != null && connected) {
                                listener.onSignalWarning(2001, "same uid publisher destroyed2");
                            }
                        }
                        if (data.has("psUrl")) {
                            String psUrl = data.optString("psUrl");
                            if (listener != null && connected) {
                                listener.onRPSReceiveUrl(psUrl);
                            }
                        }
                    } else if (videoroom.equals("pushstream")) {
                        String cfgInfo = data.optString("configured", "");
                        if (cfgInfo.equals("add_ok")) {
                            if (data.has("psUrl")) {
                                String psUrl = data.optString("psUrl");
                                if (listener != null && connected) {
                                    listener.onRPSReceiveUrl(psUrl);
                                }
                            }
                            if (listener != null && connected) {
                                listener.onRPSAddSuccess();
                            }
                            // push rtmp server success
                        } else if (cfgInfo.equals("add_nok")) {
                            if (listener != null && connected) {
                                listener.onRPSError(402);
                            }
                        } else if (cfgInfo.equals("remove_ok")) {
                            if (listener != null && connected) {
                                listener.onRPSRemoveSuccess();
                            }
                        } else if (cfgInfo.equals("send_fail")) {
                            if (listener != null && connected) {
                                listener.onRPSError(401);
                            }
                        } else if (cfgInfo.equals("init_fail")) {
                            if (listener != null && connected) {
                                listener.onRPSError(400);
                            }
                        } else {
                            Logging.w("RtcSignalChannel", "undefined cfgInfo");
                        }
                    }
                    // The publishers array is read for every event, whatever its videoroom value.
                    JSONArray publishers = data.optJSONArray("publishers");
                    if (publishers != null && publishers.length() > 0) {
                        //开启线程 挂载订阅
                        int length = publishers.length();
                        // Each remote publisher gets its own thread, which sleeps 1 s and then
                        // attaches a subscriber handle; for example, three remote publishers in
                        // one event start three threads. Feeds already in subscriberHandles are
                        // not checked, so a repeated announcement attaches again.
                        for (int i = 0; i <= length - 1; i++) {
                            JSONObject p = publishers.optJSONObject(i);
                            final long publisherFeedId = Long.parseLong(p.optString("id"), 10);
                            if (publisherFeedId != userId) {
                                final String publisherDisplay = p.optString("display");
                                Logging.d("RtcSignalChannel", "---- to subscriber " + publisherDisplay);
                                Runnable rs = new Runnable() {
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        createSubscriberHandle(publisherFeedId, publisherDisplay);
                                    }
                                };
                                new Thread(rs).start();
                            }
                        }
                    }
                    // The leaving feed id is looked up among subscriber handles only. A
                    // non-numeric value is logged and skipped without dropping the rest of the
                    // event.
                    String leaving = data.optString("leaving");
                    if (!TextUtils.isEmpty(leaving)) {
                        try {
                            long leavingFeedId = Long.parseLong(leaving, 10);
                            Handle leavingHandle = subscriberHandles.get(leavingFeedId);
                            String leavingReason = data.optString("reason");
                            if (leavingHandle != null) {
                                // For subscriber handles this runs subscriberOnLeaving, which
                                // detaches the handle and removes it from both maps.
                                leavingHandle.leavingCallback.onLeaving(leavingHandle, leavingReason);
                            }
                        } catch (NumberFormatException e) {
                            Logging.w("RtcSignalChannel", "NumberFormatException: " + e);
                        }
                    }
                }
                // Handled after the plugin data, so for a joined event the handle's feedId is
                // already set when the jsep callback runs.
                JSONObject jsep = json.optJSONObject("jsep");
                if (jsep != null) {
                    // 远端jsep交给对应的handle处理
                    handle.remoteJsepCallback.onRemoteJsep(handle, jsep);
                }
                // Plugin-level errors go to the transaction's error callback with the data object
                // rather than the whole message; joinPublisherRoom's error callback reads
                // error_code and old_sessionId from it.
                String errMsg = data.optString("error");
                if (!TextUtils.isEmpty(errMsg)) {
                    Logging.d("RtcSignalChannel", "pluginError: " + errMsg);
                    if (trans != null && trans.errorCallback != null) {
                        trans.errorCallback.error(data);
                    }
                }
            } else if (type.equals("webrtcup")) {
                // 进入房间成功，可以推流拉流
                long senderId = Long.parseLong(json.optString("sender"), 10);

                if (listener != null && connected) {
                    listener.onJoinSuccess(senderId);
                }
            } else {
                Logging.w("RtcSignalChannel", "Not processed message type");
                Logging.w("RtcSignalChannel", text);
            }
            // Removal runs after the callbacks and is skipped only for an ack whose transaction
            // has a success callback, since that transaction still waits for its success reply.
            // Keep-alive transactions have only an error callback, so their ack removes them; a
            // create transaction survives its ack and is removed when its success arrives.
            if (trans != null && !(type.equals("ack") && trans.successCallback != null)) {
                transactions.remove(transaction);
            }
        } catch (JSONException e) {
            Logging.e("RtcSignalChannel", "JSONException");
        } catch (NumberFormatException e) {
            Logging.e("RtcSignalChannel", "NumberFormatException");
        } catch (Exception e) {
            Logging.e("RtcSignalChannel", "HandleMessage: " + e.toString());
        }
    }

    /**
     * First step of the chain. The success callback stores the new session id and attaches the
     * publisher handle; failure is logged and reported as error 102, with no retry.
     */
    private void createSession() {
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = response -> {
            // The session id is read from data.id of the success reply and parsed as base-10; a
            // missing value throws, which handleMessage catches, leaving sessionId unchanged.
            sessionId = Long.parseLong(response.optJSONObject("data").optString("id"), 10);
            createPublisherHandle();
        };
        transaction.errorCallback = response -> {
            String errMsg = "createSession::onError: " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
            Logging.e("RtcSignalChannel", errMsg);
            try {
                JSONObject eData = new JSONObject();
                eData.put("janusIP", janusUrl);
                eData.put("errId", 102);
                eData.put("errMsg", errMsg);
                eData.put("sdkVersion", SdkInfo.getSdkVersion());
                eData.put("vendorKey", VendorInfo.getVendorKey());
                EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        // Registered before sending, so a reply handled quickly on the socket thread finds the
        // transaction.
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        try {
            message.putOpt("janus", "create");
            message.putOpt("transaction", transactionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    /**
     * Registers the caller's callbacks under a new transaction and sends destroy for sid, which
     * may be an older session than the current sessionId.
     */
    private void destroySession(long sid, SignalCallbackSuccess success, SignalCallbackError error) {
        Logging.d("RtcSignalChannel", "destroySession: " + sid);
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = success;
        transaction.errorCallback = error;
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        try {
            message.putOpt("janus", "destroy");
            message.putOpt("transaction", transactionId);
            message.putOpt("session_id", sid);
            sendMessage(message);
        } catch (JSONException e) {
            Logging.e("RtcSignalChannel", "destroySession: " + e.toString());
        }
    }

    /**
     * Attaches the videoroom plugin in the current session. On success it builds the publisher
     * Handle, records it in publisherHandleId and handles, then asks for the room to be created;
     * failure is reported as error 103.
     */
    private void createPublisherHandle() {
        Logging.i("RtcSignalChannel", "publisherCreateHandle");
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = response -> {
            Handle handle = new Handle();
            handle.handleId = Long.parseLong(response.optJSONObject("data").optString("id"), 10);
            publisherHandleId = handle.handleId;
            // The publisher's joined and remote-jsep callbacks reach the listener only while
            // status is 0; its leaving callback does nothing.
            handle.joinedCallback = handle1 -> {
                if (listener != null && connected && status == 0) {
                    // Publisher handle
                    listener.onPublisherJoined(handle1.handleId, handle1.feedId);
                }
            };
            handle.remoteJsepCallback = (handle1, jsep) -> {
                if (listener != null && connected && status == 0) {
                    listener.onPublisherRemoteJsep(handle1.handleId, jsep);
                }

            };
            handle.leavingCallback = (handle1, reason) -> {
            };
            // Registered before createPublisherRoom so that events from this handle can be routed
            // by sender.
            handles.put(handle.handleId, handle);
            createPublisherRoom(handle.handleId);
        };
        transaction.errorCallback = response -> {
            String errMsg = "publisherCreateHandle::onError: " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
            Logging.e("RtcSignalChannel", errMsg);
            try {
                JSONObject eData = new JSONObject();
                eData.put("janusIP", janusUrl);
                eData.put("errId", 103);
                eData.put("errMsg", errMsg);
                eData.put("sdkVersion", SdkInfo.getSdkVersion());
                eData.put("vendorKey", VendorInfo.getVendorKey());
                EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        try {
            message.putOpt("janus", "attach");
            message.putOpt("plugin", "janus.plugin.videoroom");
            message.putOpt("transaction", transactionId);
            message.putOpt("session_id", sessionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    /**
     * Sends a create request for roomId on the publisher handle and passes the success reply to
     * joinPublisherRoom. It is also called again when a join fails with 426. Failure is reported
     * as error 104.
     */
    private void createPublisherRoom(long handle_id) {
        Logging.i("RtcSignalChannel", "publisherCreateRoom");
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = response ->
                RtcSignalChannel.this.joinPublisherRoom(response, handle_id);
        transaction.errorCallback = response -> {
            String errMsg = "publisherCreateRoom::onError: " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
            Logging.e("RtcSignalChannel", errMsg);
            try {
                JSONObject eData = new JSONObject();
                eData.put("janusIP", janusUrl);
                eData.put("errId", 104);
                eData.put("errMsg", errMsg);
                eData.put("sdkVersion", SdkInfo.getSdkVersion());
                eData.put("vendorKey", VendorInfo.getVendorKey());
                EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.putOpt("request", "create");
            body.putOpt("room", this.roomId);
            message.putOpt("janus", "message");
            message.putOpt("body", body);
            message.putOpt("transaction", transactionId);
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handle_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    /**
     * When the response carries plugindata.data, the room in it must equal roomId, or the join is
     * abandoned with listener error 3; a response without that data skips the check. It then sends
     * a publisher join with displayName and userId under a new transaction.
     */
    private void joinPublisherRoom(JSONObject response, long handle_id) {
        JSONObject pluginData = response.optJSONObject("plugindata");
        if (pluginData != null) {
            JSONObject data = pluginData.optJSONObject("data");
            if (data != null) {
                String room = data.optString("room");
                if (!room.equals(this.roomId)) {
                    // roomId is invalid, internal error
                    Logging.e("RtcSignalChannel", "roomId is invalid, set " + this.roomId + ", return " + room);
                    if (listener != null && connected) {
                        listener.onSignalError(3, "roomId is invalid");
                    }
                    return;
                }
            }
        }
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = response1 -> Logging.d("RtcSignalChannel", "publisherJoinRoom: onSuccess");
        // Three outcomes. Code 436 with a non-zero old session warns 2001, destroys that session
        // and retries the join. Code 426 recreates the room, whose success leads back here.
        // Anything else is reported as error 105 with no retry.
        transaction.errorCallback = error -> {
            Logging.e("RtcSignalChannel", "publisherJoinRoom: onError -- " + (error instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) error) : error.toString()));
            long oldSessionId = error.optLong("old_sessionId");
            long error_code = error.optLong("error_code");
            if (error_code == 436 && oldSessionId != 0) {
                // publisher with the same uid exists, try to destroy it, and recall.
                // uid已存在的情况下，销毁之前session，并重新进入房间
                if (listener != null && connected) {
                    listener.onSignalWarning(2001, "uid is existed");
                }
                // The destroy reply itself is passed on as the response, so the retried join
                // applies its room check to that reply.
                destroySession(oldSessionId, new SignalCallbackSuccess() {
                    @Override
                    public void success(JSONObject response) {
                        Logging.d("RtcSignalChannel", "destroySession: onSuccess");
                        joinPublisherRoom(response, handle_id);
                    }
                }, new SignalCallbackError() {
                    @Override
                    public void error(JSONObject response) {
                        Logging.d("RtcSignalChannel", "destroySession::onError -- " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString()));
                        try {
                            // A destroy error without an error object throws a
                            // NullPointerException here; this catch handles only number errors, so
                            // it propagates to handleMessage's general catch.
                            long errCode = Long.parseLong(response.optJSONObject("error").optString("code"));
                            if (errCode == 458) {
                                joinPublisherRoom(response, handle_id);
                            }
                        } catch (NumberFormatException e) {
                            Logging.e("RtcSignalChannel", "destroySession -- " + e.toString());
                        }
                    }
                });
            } else if (error_code == 426) {
                // 房间不存在，创建房间后进入
                createPublisherRoom(handle_id);
            } else {
                String errMsg = "publisherJoinRoom::onError: error_code = " + error_code;
                Logging.e("RtcSignalChannel", errMsg);
                try {
                    JSONObject eData = new JSONObject();
                    eData.put("janusIP", janusUrl);
                    eData.put("errId", 105);
                    eData.put("errMsg", errMsg);
                    eData.put("sdkVersion", SdkInfo.getSdkVersion());
                    eData.put("vendorKey", VendorInfo.getVendorKey());
                    EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.putOpt("request", "join");
            body.putOpt("room", this.roomId);
            body.putOpt("ptype", "publisher");
            body.putOpt("display", this.displayName);
            // After close this is 0, because close resets userId.
            Logging.d("RtcSignalChannel", "指定id = " + userId);
            body.putOpt("id", userId);

            message.putOpt("janus", "message");
            message.putOpt("body", body);
            message.putOpt("transaction", transactionId);
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handle_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    void createSubscriberHandle(long feedId, String display) {
        // Called from the per-publisher threads in handleMessage. It attaches a new videoroom
        // handle in the current session; on success the handle is stored in both maps and joined
        // as a subscriber to feedId. Failure is reported as error 106.
        Logging.d("RtcSignalChannel", "subscriberCreateHandle:" + feedId + display);
        String transactionId = randomTransactionId(transactionIdLength);
        Transaction transaction = new Transaction();
        transaction.transactionId = transactionId;
        transaction.successCallback = response -> {
            Handle handle = new Handle();
            handle.handleId = Long.parseLong(response.optJSONObject("data").optString("id"), 10);
            handle.feedId = feedId;
            handle.display = display;
            // The subscriber's joined callback does nothing. Remote jsep is forwarded with the
            // feed and display, and leaving goes to subscriberOnLeaving.
            handle.joinedCallback = handle1 -> {
            };
            handle.remoteJsepCallback = (handle1, jsep) -> {
                if (listener != null && connected) {
                    listener.subscriberHandleRemoteJsep(handle1.handleId, handle1.feedId, handle1.display, jsep);
                }
            };
            handle.leavingCallback = (handle1, reason) -> RtcSignalChannel.this.subscriberOnLeaving(handle1, reason);
            Logging.d("RtcSignalChannel", " --- add subscribe handle " + handle.handleId);
            handles.put(handle.handleId, handle);
            subscriberHandles.put(handle.feedId, handle);
            RtcSignalChannel.this.joinSubscriber(handle);
        };
        transaction.errorCallback = response -> {
            String errMsg = "subscriberCreateHandle::onError: " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
            Logging.e("RtcSignalChannel", errMsg);
            try {
                JSONObject eData = new JSONObject();
                eData.put("janusIP", janusUrl);
                eData.put("errId", 106);
                eData.put("errMsg", errMsg);
                eData.put("sdkVersion", SdkInfo.getSdkVersion());
                eData.put("vendorKey", VendorInfo.getVendorKey());
                EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        transactions.put(transactionId, transaction);
        JSONObject message = new JSONObject();
        try {
            message.putOpt("janus", "attach");
            message.putOpt("plugin", "janus.plugin.videoroom");
            message.putOpt("transaction", transactionId);
            message.putOpt("session_id", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);    }

    private void joinSubscriber(Handle handle) {
        // Sends a subscriber join for the handle's feed, with the local userId as pub_userid. No
        // transaction is registered, so the resulting offer arrives only as an event jsep routed
        // by handle id.
        JSONObject message = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            body.putOpt("request", "join");
            body.putOpt("room", roomId);
            body.putOpt("ptype", "subscriber");
            body.putOpt("feed", handle.feedId);
            body.putOpt("pub_userid", this.userId);
            message.putOpt("janus", "message");
            message.putOpt("body", body);
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handle.handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
    }

    private void subscriberOnLeaving(Handle handle, String reason) {
        // Notifies the listener, sends detach, then removes the handle from both maps, so later
        // events from that handle id are dropped as a missing handle.
        Logging.d("RtcSignalChannel", "subscriberOnLeaving");
        if (listener != null && connected) {
            listener.onLeaving(handle.handleId, handle.feedId, handle.display, reason);
        }
        JSONObject message = new JSONObject();
        try {
            message.putOpt("janus", "detach");
            message.putOpt("transaction", randomTransactionId(transactionIdLength));
            message.putOpt("session_id", sessionId);
            message.putOpt("handle_id", handle.handleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMessage(message);
        handles.remove(handle.handleId);
        subscriberHandles.remove(handle.feedId);
    }

    /**
     * true creates the timer if needed and schedules one task with no initial delay; false cancels
     * the task and the timer and nulls both, so the next enable starts fresh.
     */
    private void setKeepAlive(boolean enable) {
        if (enable) {
            if (timer == null) {
                timer = new Timer();
            }
            if (keepAliveTask == null) {
                keepAliveTask = new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            // The counter is raised before anything is sent, so it counts ticks
                            // since the last matching ack, including ticks before a session
                            // exists.
                            int errCount;
                            synchronized (RtcSignalChannel.this) {
                                errCount = ++keepAliveErrCount;
                            }
                            // Only equality triggers, and the count then restarts at 0. If acks
                            // still never match, a first report at the 50 s tick is followed by
                            // the next at the 110 s tick, 60 s later.
                            if (errCount == maxKeepAliveErrors) {
                                // 此错误表明已根本性的断开连接
                                Logging.i("RtcSignalChannel", "Max keep alive error count!!!");
                                if (listener != null && connected) {
                                    listener.onSignalError(101, "max keep alive error count!");
                                }
                                synchronized (RtcSignalChannel.this) {
                                    keepAliveErrCount = 0; // 继续重试
                                }
                                try {
                                    JSONObject eData = new JSONObject();
                                    eData.put("janusIP", janusUrl);
                                    eData.put("errId", 101);
                                    eData.put("errMsg", "max keep alive error count");
                                    eData.put("sdkVersion", SdkInfo.getSdkVersion());
                                    eData.put("vendorKey", VendorInfo.getVendorKey());
                                    EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String transactionId = randomTransactionId(transactionIdLength);
                            Transaction transaction = new Transaction();
                            transaction.transactionId = transactionId;
                            transaction.errorCallback = response -> {
                                String errMsg = "KeepAlive::onError: " + (response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
                                Logging.e("RtcSignalChannel", response instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) response) : response.toString());
                                try {
                                    JSONObject eData = new JSONObject();
                                    eData.put("janusIP", janusUrl);
                                    eData.put("errId", 101);
                                    eData.put("errMsg", errMsg);
                                    eData.put("sdkVersion", SdkInfo.getSdkVersion());
                                    eData.put("vendorKey", VendorInfo.getVendorKey());
                                    EventReporter.report("EVENT_AUDIO_RTC_ERROR", eData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            };
                            // Without a session no keepalive is sent and no transaction is
                            // registered, but the tick has already been counted.
                            if (sessionId != 0) {
                                transactions.put(transactionId, transaction);
                                JSONObject keepAliveMessage = new JSONObject();
                                try {
                                    keepAliveMessage.putOpt("janus", "keepalive");
                                    keepAliveMessage.putOpt("session_id", sessionId);
                                    keepAliveMessage.putOpt("transaction", transactionId);
                                    sendMessage(keepAliveMessage);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            Logging.e("RtcSignalChannel", "exception in keep alive TimerTask");
                        }
                    }
                };
                // java.util.Timer's schedule with a period runs at fixed delay, so a late run
                // pushes the following ones back.
                timer.schedule(keepAliveTask, 0, keepAliveIntervalMs);
            }
        } else {
            // purge drops cancelled tasks from the queue before the timer itself is cancelled and
            // discarded.
            if (keepAliveTask != null) {
                keepAliveTask.cancel();
                keepAliveTask = null;
            }
            if (timer != null) {
                timer.purge();
                timer.cancel();
                timer = null;
            }
        }
    }

    private void sendMessage(JSONObject message) {
        // Every outgoing message passes through here. A message sent while webSocket is null,
        // before onOpen or after close, is logged and dropped rather than queued; exceptions from
        // send are caught and logged.
        try {
            Logging.d("RtcSignalChannel", "sendMessage -- " + message.toString());
            if (webSocket == null) {
                Logging.e("RtcSignalChannel", "mWebSocket do not connected!!!");
            } else {
                webSocket.send(message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.e("RtcSignalChannel", "sendMessage exception");
        }
    }


    private String randomTransactionId(Integer length) {
        // Builds length characters, each drawn uniformly from 62 digits and letters with a fresh
        // Random per call. A repeated id would replace the earlier entry in transactions.
        String SALTCHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random rand = new Random();
        StringBuffer buf = new StringBuffer(length);
        int i = 0;
        while (i < length) {
            int index = rand.nextInt(SALTCHARS.length());
            buf.append(SALTCHARS.charAt(index));
            i++;
        }
        return buf.toString();
    }

    /**
     * Callbacks for one pending request; either may be null, and handleMessage checks for null
     * before calling.
     */
    class Transaction {
        String transactionId;
        SignalCallbackSuccess successCallback;
        SignalCallbackError errorCallback;
    }

    /**
     * One attached plugin handle. handleId comes from the attach reply; feedId comes from the
     * joined event for the publisher and from the requested feed for subscribers; display is set
     * only for subscribers.
     */
    class Handle {
        long handleId;
        long feedId;
        String display;
        OnJoined joinedCallback;
        OnRemoteJsep remoteJsepCallback;
        OnLeaving leavingCallback;
    }

    interface  SignalCallbackSuccess {
        /**
         * Receives the whole success reply message.
         */
        void success(JSONObject response);
    }

    interface SignalCallbackError {
        /**
         * Receives the whole error message, or, for plugin errors inside events, the plugindata
         * data object.
         */
        void error(JSONObject response);
    }

    interface OnJoined {
        /**
         * Called when a joined event arrives from this handle.
         */
        void onJoined(Handle handle);
    }

    interface OnRemoteJsep {
        /**
         * Called with the jsep object of an event sent by this handle.
         */
        void onRemoteJsep(Handle handle, JSONObject jsep);
    }

    interface OnLeaving {
        /**
         * Called with the reason from a leaving event that names this handle's feed.
         */
        void onLeaving(Handle handle, String reason);
    }

    /**
     * Builds a TLSv1.2 context around the trust manager from createTrustManager. If the protocol
     * is unavailable or init fails, the exception is printed and null is returned, and connect
     * passes that result on as is.
     */
    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, new TrustManager[]{createTrustManager()}, null);
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    /**
     * Parses the embedded PEM text through loadTrustManager and closes the stream afterwards;
     * returns null if loading fails.
     */
    private X509TrustManager createTrustManager() {
        X509TrustManager trustManager = null;
        final String CERTS = "-----BEGIN CERTIFICATE-----\n" +
                "MIIFWDCCBECgAwIBAgISBL7nbX6v7WiHAMe2N2u7nF5sMA0GCSqGSIb3DQEBCwUA\n" +
                "MEoxCzAJBgNVBAYTAlVTMRYwFAYDVQQKEw1MZXQncyBFbmNyeXB0MSMwIQYDVQQD\n" +
                "ExpMZXQncyBFbmNyeXB0IEF1dGhvcml0eSBYMzAeFw0xOTA0MTkwODQzMzJaFw0x\n" +
                "OTA3MTgwODQzMzJaMBUxEzARBgNVBAMMCioubGl6aGkuZm0wggEiMA0GCSqGSIb3\n" +
                "DQEBAQUAA4IBDwAwggEKAoIBAQDds8+vUkTiM/lfvEsDzFp59a07Z1DpBA41erw+\n" +
                "0lp9TA3m8sptGo2hjMJDDiGvQy1QcKUYVRQh42sQp2HfxmvtxfQS1fsCR8H5H/NZ\n" +
                "wbAU3dz4eoS2EeUREAE+5Ee4JIUMEawe+yZYFSDEZV8NIBZjF03D0qYq3etgzmcD\n" +
                "szojdm8N8zU/iLXsH4Ak5PUTrVwXTLsDsSfVrdd2PGSjATLsPpjDW8BWKEf+svNb\n" +
                "oEJN7R6GSAnyYCQHVj9gRaDYR60yL9obqsgILymr4cmHpMVM+6DBeK6GRsfd8v2N\n" +
                "8yiVGpuGBW5fK0m4xAWliYxtWtl7EHYbfp1BfKFV/R8jBW09AgMBAAGjggJrMIIC\n" +
                "ZzAOBgNVHQ8BAf8EBAMCBaAwHQYDVR0lBBYwFAYIKwYBBQUHAwEGCCsGAQUFBwMC\n" +
                "MAwGA1UdEwEB/wQCMAAwHQYDVR0OBBYEFMXQaC9GAqjeVUG3OphTmvEKZ94CMB8G\n" +
                "A1UdIwQYMBaAFKhKamMEfd265tE5t6ZFZe/zqOyhMG8GCCsGAQUFBwEBBGMwYTAu\n" +
                "BggrBgEFBQcwAYYiaHR0cDovL29jc3AuaW50LXgzLmxldHNlbmNyeXB0Lm9yZzAv\n" +
                "BggrBgEFBQcwAoYjaHR0cDovL2NlcnQuaW50LXgzLmxldHNlbmNyeXB0Lm9yZy8w\n" +
                "HwYDVR0RBBgwFoIKKi5saXpoaS5mbYIIbGl6aGkuZm0wTAYDVR0gBEUwQzAIBgZn\n" +
                "gQwBAgEwNwYLKwYBBAGC3xMBAQEwKDAmBggrBgEFBQcCARYaaHR0cDovL2Nwcy5s\n" +
                "ZXRzZW5jcnlwdC5vcmcwggEGBgorBgEEAdZ5AgQCBIH3BIH0APIAdwB0ftqDMa0z\n" +
                "EJEhnM4lT0Jwwr/9XkIgCMY3NXnmEHvMVgAAAWo0+s01AAAEAwBIMEYCIQDMReqW\n" +
                "3RX3dv8Mt4HPLafnd3+wPqKYytwBTNqLOYxxlgIhAL7L+fWtsTaZgl3zBUJ9Agrr\n" +
                "XkD3CixofU9XeAhsnBIsAHcAKTxRllTIOWW6qlD8WAfUt2+/WHopctykwwz05UVH\n" +
                "9HgAAAFqNPrNOAAABAMASDBGAiEApLY11/ekTe2lfTSOxPExtBRyeJF8/iGaFsKK\n" +
                "AL2tfvwCIQCSXd1/sZlkeaosiLaXltADhifTcv9T6MCHJcymzUbqCDANBgkqhkiG\n" +
                "9w0BAQsFAAOCAQEAZGbRtaL/t1rff4QiXGrBRkmEqzm/6DjTFPd4EvJu5d/a5mNT\n" +
                "pOIfErU4V0TSm6dWzDzhpFcfWQYFuKaLO8MBCKyVfpZzSRJd8ibh5mmkb66Ul+M6\n" +
                "2ImVN4wuEMXQgbsL+aR6Krj31UerOwlFjVZXosIbm4Rbc2WiKDax/wNd0me6Vidk\n" +
                "bTKW9ZQAQDHesiVZQMrrrpJGJ2FlK7Q6nP2t/D3Kq/oELHS1SVzY6cKswZhbDqU0\n" +
                "t+zZ/XLo/WVQJYwd13lFczgduuNncYANk79oUfPSBxlGMN6+e2xhJPi7v1KIrnhR\n" +
                "qr4xw1Lh5asl4N3SBHe2lkxT6MGzhDoj/5oWIA==\n" +
                "-----END CERTIFICATE-----\n";
        // The stream is closed in the finally block whether or not loading succeeds.
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(CERTS.getBytes());
            trustManager = loadTrustManager(in);
        } catch (GeneralSecurityException e1) {
            e1.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return trustManager;
    }

    /**
     * Puts each parsed certificate into a fresh, empty keystore, builds the platform's default
     * trust manager factory over it, and requires exactly one X509TrustManager. Every exception
     * inside, including the two thrown here, is caught and printed, so failure appears only as a
     * null return.
     */
    private X509TrustManager loadTrustManager(InputStream in) throws GeneralSecurityException {
        X509TrustManager trustManager = null;
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            Collection<? extends Certificate> certs = certFactory.generateCertificates(in);
            if (certs.isEmpty()) {
                throw new IllegalArgumentException("Unexpected non-empty set of trusted certificates");
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null arguments creates an empty keystore; this is required before
            // setCertificateEntry can be called.
            keyStore.load(null, null);
            int index2 = 0;
            for (Iterator it2 = certs.iterator(); it2.hasNext(); ) {
                Certificate cert = (Certificate) it2.next();
                // Aliases are the running index, so two certificates are stored as "0" and "1".
                keyStore.setCertificateEntry(Integer.toString(index2), cert);
                index2++;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            TrustManager[] tms = tmf.getTrustManagers();
            if (tms.length == 1 && (tms[0] instanceof X509TrustManager)) {
                trustManager = (X509TrustManager) tms[0];
            } else {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(tms));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManager;
    }
}
