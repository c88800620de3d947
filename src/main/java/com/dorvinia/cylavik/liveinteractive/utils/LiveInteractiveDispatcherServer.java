/*
 * Fans one live-interaction config request out to every dispatcher host at once over OkHttp and
 * turns the replies into a single listener outcome. requestLiveInfo resets the shared counters and
 * sets the host count. requestLiveInfoFromHost then builds each GET URL, tags it with the invoke
 * reason and host, and enqueues it on the one shared callback. That callback counts failures in
 * mErrCount and calls onRequestFailure once the count reaches the host count. The first 200 reply
 * that gets past parsing goes to onRequestSuccess, and later ones are dropped. Each outcome is
 * also posted as an RDS event, and cancelRequests detaches the listener and cancels every pending
 * call.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.os.Build;
import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.identify.DeviceIdManger;
import com.dorvinia.cylavik.audio.AVLog;
import com.dorvinia.cylavik.audio.BaseRoleType;
import com.dorvinia.cylavik.audio.BaseSceneType;
import com.dorvinia.cylavik.audio.JsonUtils;
import com.dorvinia.cylavik.liveinteractive.InteractiveConnectionRds;
import com.dorvinia.cylavik.liveinteractive.InteractiveInvokeReason;
import com.dorvinia.cylavik.liveutilities.RDSAgentUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveInteractiveDispatcherServer {
    /**
     * Number of hosts in the current round. Every error path compares its running count against
     * this, so with 3 hosts the listener hears of failure only on the third error.
     */
    private int             mHostCount         = 0;
    /**
     * Errors seen in the current round: transport failures, non-200 replies, unusable 200 bodies
     * and requests that could not be built. requestLiveInfo resets it to zero.
     */
    private AtomicInteger   mErrCount;
    /**
     * Successes delivered in the current round. Once this is above zero, later 200 replies are
     * closed without notifying anyone.
     */
    private AtomicInteger   mSuccessCount;
    /**
     * Set by requestLiveInfo and cleared by cancelRequests. While it is null, callbacks still
     * report to RDS but notify nobody.
     */
    private ILiveRequestListener mRequestListener;
    private InteractiveConnectionRds mConnectionRds;
    private BaseRoleType    mRoleType          = BaseRoleType.broadcaster;
    /**
     * Static, so every instance shares one value. It is the start point for httpTimeCost and
     * canceledTimeCost.
     */
    public static long      mHttpRequestStartTime = 0L;
    /**
     * Set when a round starts; failedTimeCost is measured from it.
     */
    long mRequestStartTime = 0L;
    /**
     * Copied from LiveInteractiveInfo.timeStamp. The reply log and timeoutMs are measured from it
     * rather than from the round start.
     */
    long mInfoTimeStamp = 0L;
    /**
     * Every call enqueued since the last cancelRequests, across rounds, because requestLiveInfo
     * does not clear it.
     */
    private List<Call> mPendingCalls = new ArrayList();

    /**
     * cancelRequests posts its cancel event only while this is -1. Any reply, even an error code,
     * sets it to 1.
     */
    private int mConnectStatus = 0; // 0: idle; -1: requesting; 1: responded

    /**
     * One callback object serves all calls, and both methods are synchronized on it. Replies from
     * parallel hosts are therefore handled one at a time, and the success check and increment
     * below cannot interleave.
     */
    private Callback mResponseCallback = new Callback() {
        @Override
        synchronized public void onFailure(Call call, IOException e) {
            MethodTracer.i(88188);
            // Every transport failure costs one unit of the shared error budget, including a call
            // cancelled by cancelRequests.
            int errcnt = mErrCount.addAndGet(1);
            // The tag set in requestLiveInfoFromHost carries the invoke reason and raw host. It is
            // null-checked because a request without that tag yields null.
            RequestCustomData customData = call.request().tag(RequestCustomData.class);
            if (mConnectionRds != null) {
                mConnectionRds.reportRequestResult(-1, e.toString(), HttpClientHelper.getUrlHost(call.request().url().toString()),
                        call.isCanceled(), customData != null ? customData.reason.getCode() : 0, customData != null ? customData.reason.getDescription() : "", errcnt);
            }
            AVLog.error("LiveInteractiveDispatcherServer", "onFailure host: " + (customData != null ? customData.host : "") + " error:" + e);
            try {
                String interactiveAddr = HttpClientHelper.getUrlHost(call.request().url().toString());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("interactiveAddr", "https://" + interactiveAddr);
                jsonObject.put("failedTimeCost", System.currentTimeMillis() - mRequestStartTime);
                jsonObject.put("errMsg", e.toString());
                jsonObject.put("errCode", -1);
                // Result 0 marks a failure while a listener is attached, and 2 a failure after the
                // listener was cleared, which is how cancelled calls appear in the event.
                if (mRequestListener != null) {
                    jsonObject.put("result", 0);
                } else {
                    jsonObject.put("result", 2);
                }
                jsonObject.put("clientType", mRoleType.getName());
                jsonObject.put("flowType", "http");
                jsonObject.put("info", "request onFailure");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
            } catch (Exception jsonException) {
                jsonException.printStackTrace();
            }

            try {
                if (mRequestListener != null) {
                    // Example with 3 hosts: the first two failures give counts 1 and 2 and stay
                    // silent. The third gives 3 and notifies with code 404 and the exception text.
                    if (errcnt >= mHostCount) {
                        mRequestListener.onRequestFailure(404, e.toString(), "http");
                    }
                }
            } catch (Exception exception) {
                AVLog.error("LiveInteractiveDispatcherServer", "onFailure exception=" + exception);
            }
            MethodTracer.o(88188);
        }

        @Override
        synchronized public void onResponse(Call call, Response response) {
            MethodTracer.i(88189);
            // Only a non-200 response increments the error count here (an unusable 200 body is
            // counted in the catch below), so all failures share one budget of mHostCount.
            final int errCount = response.code() == 200 ? mErrCount.get() : mErrCount.incrementAndGet();
            RequestCustomData customData = call.request().tag(RequestCustomData.class);
            if (mConnectionRds != null) {
                mConnectionRds.reportRequestResult(response.code(), "",
                        HttpClientHelper.getUrlHost(call.request().url().toString()), call.isCanceled(),
                        customData != null ? customData.reason.getCode() : 0, customData != null ? customData.reason.getDescription() : "", errCount);
            }
            AVLog.info("LiveInteractiveDispatcherServer", "rsp host: " + (customData != null ? customData.host : "") + " timeout: " + (System.currentTimeMillis() - mInfoTimeStamp));
            // Any reply, even a non-200 one, moves the round out of the requesting state.
            mConnectStatus = 1;
            try {
                if (response.code() != 200) {
                    String  errMsg = "none";
                    if (mRequestListener != null) {
                        // The body is read only when the listener is about to be notified, so for
                        // earlier failing hosts the RDS event carries errMsg "none".
                        if (errCount >= mHostCount) {
                            final ResponseBody body = response.body();
                            if (body != null) {
                                errMsg = body.string();
                            }
                            mRequestListener.onRequestFailure(response.code(), errMsg, "http");
                        }
                    }
                    try {
                        final String interactiveAddr = HttpClientHelper.getUrlHost(call.request().url().toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("interactiveAddr", "https://" + interactiveAddr);
                        jsonObject.put("failedTimeCost", System.currentTimeMillis() - mRequestStartTime);
                        jsonObject.put("errMsg", errMsg);
                        jsonObject.put("errCode", response.code());
                        jsonObject.put("result", 0);
                        jsonObject.put("clientType", mRoleType.getName());
                        jsonObject.put("flowType", "http");
                        jsonObject.put("info", "http errMsg");
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject();
                        final String interactiveAddr = HttpClientHelper.getUrlHost(call.request().url().toString());
                        jsonObject.put("interactiveAddr", "https://" + interactiveAddr);
                        jsonObject.put("timeoutMs", System.currentTimeMillis() - mInfoTimeStamp);
                        jsonObject.put("result", 1);
                        jsonObject.put("clientType", mRoleType.getName());
                        jsonObject.put("flowType", "http");
                        jsonObject.put("requestParam", call.request().url());
                        jsonObject.put("info", "request success");
                        RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //http回调在成功的情况有可能回调多次
                    if (mSuccessCount.get() > 0) {
                        if (response.body() != null) {
                            response.body().close();
                        }
                        MethodTracer.o(88189);
                        return;
                    }
                    final ResponseBody body = response.body();
                    String  resMsg = null;
                    if (body != null) {
                        // This assumes a JSON body with a "data" object. A missing "data" throws,
                        // and the outer catch then counts it as an error for this host.
                        final JSONObject jsonObject2 = JsonUtils.parseObject(body.string());
                        String requestId;
                        // The top-level requestId is copied into the data object, so the listener
                        // gets both in one JSON string. Without a requestId it becomes an empty
                        // string.
                        if (jsonObject2.has("requestId")) {
                            requestId = jsonObject2.get("requestId").toString();
                        } else {
                            requestId = "";
                        }
                        jsonObject = jsonObject2.getJSONObject("data");
                        jsonObject.put("requestId", requestId);
                        resMsg = jsonObject.toString();
                        AVLog.info("LiveInteractiveDispatcherServer", "rsp host: " + (customData != null ? customData.host : "") + " msg: " + resMsg);
                    }
                    // Counted before the listener runs, and also when the body is null, in which
                    // case the listener receives a null string.
                    mSuccessCount.incrementAndGet();
                    if (mRequestListener != null) {
                        try {
                            jsonObject = new JSONObject();
                            final String interactiveAddr = HttpClientHelper.getUrlHost(call.request().url().toString());
                            jsonObject.put("interactiveAddr", "https://" + interactiveAddr);
                            jsonObject.put("httpTimeCost", System.currentTimeMillis() - mHttpRequestStartTime);
                            jsonObject.put("result", 1);
                            jsonObject.put("clientType", mRoleType.getName());
                            jsonObject.put("flowType", "http");
                            jsonObject.put("info", "http success");
                            RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mRequestListener.onRequestSuccess(resMsg, "http");
                    }
                }
            } catch (Exception e) {
                // A 200 reply was not counted on entry, so its parse failure is counted now. A
                // non-200 reply already was, so errCount is reused and no reply is counted twice.
                final int failCount = response.code() == 200 ? mErrCount.incrementAndGet() : errCount;
                if (mRequestListener != null && failCount >= mHostCount) {
                    mRequestListener.onRequestFailure(response.code(), e.toString(), "http");
                }
                AVLog.error("LiveInteractiveDispatcherServer", "onResponse exception:" + e.toString());
            }
            // The body is closed here on every path that does not return early.
            if (response.body() != null) {
                response.body().close();
            }
            MethodTracer.o(88189);
        }
    };

    private static final Pattern IPV4_PATTERN = Pattern.compile("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$");
    private String getHostType(String url) {
        MethodTracer.i(88287);
        try {
            URL methodUrl = new URL(url);
            String host = methodUrl.getHost();
            if (IPV4_PATTERN.matcher(host).matches()) {
                MethodTracer.o(88287);
                return "IP";
            } else {
                MethodTracer.o(88287);
                return "DOMAIN";
            }
        } catch (Exception urlException) {
            if (url.contains("://")) {
                url = url.split("://")[1];
            }
            if (url.contains(":")) {
                url = url.split(":")[0];
            }
            if (url.contains("/")) {
                url = url.split("/")[0];
            }

            if (IPV4_PATTERN.matcher(url).matches()) {
                MethodTracer.o(88287);
                return "IP";
            } else {
                MethodTracer.o(88287);
                return "DOMAIN";
            }
        }
    }

    /**
     * onRequestSuccess runs on an OkHttp callback thread, and liveInfo is the reply's data object
     * serialized with requestId added. onRequestFailure may also run synchronously inside
     * requestLiveInfo when a request cannot be built.
     */
    public interface ILiveRequestListener {
        public void onRequestSuccess(final String liveInfo, String flowType);
        public void onRequestFailure(int errCode, String errMessage, String flowType);
    }

    /**
     * connectionRds may be null; every report to it is guarded.
     */
    public LiveInteractiveDispatcherServer(InteractiveConnectionRds connectionRds) {
        mErrCount = new AtomicInteger(0);
        mSuccessCount = new AtomicInteger(0);
        mConnectionRds = connectionRds;
    }

    /**
     * Builds and enqueues the request for one host. Each way of bailing out counts one error and
     * may notify failure, so a bad host still moves the round towards its threshold instead of
     * stalling it.
     */
    private void requestLiveInfoFromHost(final String host, final LiveInteractiveInfo liveInteractiveInfo, final BaseSceneType sceneType, final InteractiveInvokeReason.InvokeReason reason) {
        MethodTracer.i(88286);
        // An empty host is skipped and counted as an error, so the round can still reach the
        // failure threshold.
        if (TextUtils.isEmpty(host) || liveInteractiveInfo == null) {
            AVLog.error("LiveInteractiveDispatcherServer", "requestLiveInfoInternal host or liveInteractiveInfo was null");
            int errcnt = mErrCount.addAndGet(1);
            if (mRequestListener != null && errcnt >= mHostCount) {
                mRequestListener.onRequestFailure(1, "host or liveInteractiveInfo was null", "http");
            }
            MethodTracer.o(88286);
            return;
        }

        String configUrl;
        String strReq;
        try {
            // If the host lacks a scheme or is otherwise not a URL OkHttp accepts, HttpUrl.parse
            // returns null and newBuilder throws the NullPointerException caught below.
            configUrl = host +"/getLiveInteractionConfig";
            HttpUrl httpUrl = HttpUrl.parse(configUrl);
            HttpUrl.Builder builder = httpUrl.newBuilder();
            builder.addQueryParameter("appId", liveInteractiveInfo.appId);
            builder.addQueryParameter("roomId", liveInteractiveInfo.roomId);
            builder.addQueryParameter("deviceId", DeviceIdManger.INSTANCE.getDeviceId());
            // liveMode is 2 for a broadcaster and 3 for every other role.
            builder.addQueryParameter("liveMode", String.valueOf(liveInteractiveInfo.roleType == BaseRoleType.broadcaster ? 2 : 3));
            builder.addQueryParameter("userId", String.valueOf(liveInteractiveInfo.userId));
            builder.addQueryParameter("doremeVersion", liveInteractiveInfo.doremeVersion);
            builder.addQueryParameter("doreVersion", liveInteractiveInfo.doreVersion);
            builder.addQueryParameter("brand", android.os.Build.BRAND);
            builder.addQueryParameter("deviceType", android.os.Build.MODEL);
            builder.addQueryParameter("unavailableIpList", liveInteractiveInfo.unavailableIpList);
            builder.addQueryParameter("emu", CommandUtil.getInstance().isEmulatorDevice() ? "true" : "false");
            builder.addQueryParameter("transactionId", String.valueOf(RDSAgentUtils.getInstance().getTransactionId()));
            builder.addQueryParameter("myIp", liveInteractiveInfo.myIp);
            builder.addQueryParameter("osName", "android");
            builder.addQueryParameter("osInfo", android.os.Build.VERSION.RELEASE);
            builder.addQueryParameter("scene", String.valueOf(sceneType.getValue()));
            builder.addQueryParameter("requestSource", "client");
            builder.addQueryParameter("cpuInfo", liveInteractiveInfo.cpuInfo);
            HttpUrl demoHttpUrl = builder.build();
            strReq = demoHttpUrl.toString();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            AVLog.error("LiveInteractiveDispatcherServer", "requestLiveInfoInternal exception=" + exception);
            int errcnt = mErrCount.addAndGet(1);
            //全部失败时通知
            if (mRequestListener != null) {
                if (errcnt >= mHostCount) {
                    mRequestListener.onRequestFailure(1, exception.toString(), "http");
                }
            }
            MethodTracer.o(88286);
            return;
        }

        AVLog.info("LiveInteractiveDispatcherServer", "req: " + strReq);
        Request request;
        //IP地址请求时手动设置Host头
        if (getHostType(configUrl).equals("DOMAIN")) {
            request = new Request.Builder().url(strReq)
                    .tag(RequestCustomData.class, new RequestCustomData(reason, host)).build();
        } else {
            request = new Request.Builder().url(strReq)
                    .tag(RequestCustomData.class, new RequestCustomData(reason, host))
                    .addHeader("Host", "service-anycast.example").build();
        }

        // The call runs asynchronously on the shared client and reports to mResponseCallback. It
        // is kept so that cancelRequests can stop it.
        Call call = HttpClientHelper.getInstance().getClient().newCall(request);
        call.enqueue(mResponseCallback);
        mPendingCalls.add(call);
        MethodTracer.o(88286);
    }

    /**
     * Stored as the request tag under its own class, so both callback methods can read back the
     * reason and host of the call that answered.
     */
    public class RequestCustomData {
        private InteractiveInvokeReason.InvokeReason reason;
        private String host;

        public RequestCustomData(InteractiveInvokeReason.InvokeReason reason, String host) {
            this.reason = reason;
            this.host = host;
        }
    }

    /**
     * Starts a round. A null info or an empty host list returns at once without touching state or
     * notifying the listener. Otherwise the listener, threshold and counters are reset before any
     * request goes out, because requestLiveInfoFromHost may count errors synchronously while the
     * loop runs.
     */
    public void requestLiveInfo(final ArrayList hostArray, final LiveInteractiveInfo liveInteractiveInfo, final BaseSceneType sceneType, final ILiveRequestListener requestListener, final InteractiveInvokeReason.InvokeReason reason) {
        MethodTracer.i(88284);
        if (liveInteractiveInfo == null) {
            AVLog.error("LiveInteractiveDispatcherServer", "requestLiveInfo is null");
            MethodTracer.o(88284);
            return;
        }
        if (hostArray == null || hostArray.isEmpty()) {
            AVLog.error("LiveInteractiveDispatcherServer", "requestLiveInfo hostArray is empty");
            MethodTracer.o(88284);
            return;
        }
        AVLog.info("LiveInteractiveDispatcherServer", "requestLiveInfo");
        mRequestListener = requestListener;
        // Empty or null entries still count towards the threshold, since each one is counted as an
        // error when skipped.
        mHostCount = hostArray.size();
        mErrCount.getAndSet(0);
        mSuccessCount.getAndSet(0);
        mRequestStartTime = System.currentTimeMillis();
        mInfoTimeStamp = liveInteractiveInfo.timeStamp;
        mConnectStatus = -1;
        if (mConnectionRds != null) {
            mConnectionRds.markRequestStart();
        }

        // Requests go out back to back without waiting for replies. An element that is not a
        // String throws ClassCastException here.
        for (int index = 0; index < mHostCount; ++index) {
            requestLiveInfoFromHost((String)hostArray.get(index), liveInteractiveInfo, sceneType, reason);
        }
        MethodTracer.o(88284);
    }

    /**
     * The listener is cleared first, so the callbacks for cancelled calls, which OkHttp delivers
     * through onFailure, only log and report result 2. Passing isLog as true suppresses the cancel
     * event.
     */
    public void cancelRequests(boolean isLog) {
        MethodTracer.i(88285);
        AVLog.info("LiveInteractiveDispatcherServer", "cancelRequestLiveInfo");
        mRequestListener = null;
        // The cancel event is posted only when no reply has arrived yet in this round.
        if(mConnectStatus == -1&&!isLog){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", 2);
                jsonObject.put("flowType", "http");
                jsonObject.put("canceledTimeCost", System.currentTimeMillis() - mHttpRequestStartTime);
                jsonObject.put("info", "cancelRequestLiveInfo");
                RDSAgentUtils.getInstance().postRdsEvent("EVENT_AUDIO_INTERACTIVE_SERVER", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (Call call : mPendingCalls) {
            if (call != null) {
                call.cancel();
            }
        }
        mPendingCalls.clear();
        MethodTracer.o(88285);
    }

    /**
     * Sets the role reported as clientType in RDS events. The liveMode query parameter comes from
     * liveInteractiveInfo.roleType instead.
     */
    public void  setRoleType(final BaseRoleType roleType) {
        mRoleType = roleType;
    }
}
