/*
 * Asks an HTTP service for the device's public IPv4 address and reports one result code to an
 * observer, racing the request against a timer. requestIpv4 starts a new HandlerThread that
 * appends "myip" to the URL, enqueues the call on the shared OkHttp client and then sleeps for the
 * timeout. The callback and the timer both decide under this object's monitor, so whichever gets
 * there first reports and the other stays silent. Codes are -1 for timeout, -2 for network
 * failure, -3 for a bad status or missing body, -4 for no data object, -5 for a read or parse
 * error, and otherwise the service's own code.
 */
package com.dorvinia.cylavik.liveinteractive.utils;

import android.os.Handler;
import android.os.HandlerThread;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.audio.AVLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 探测设备公网IPv4和ISP
 */

public class GetIpv4Util {
    public interface GetIpv4StatusObserver {
        void onGetIpv4(int code, String ipv4);
    }

    /**
     * timedOut and responded are read and set under this object's monitor by markResponded and the
     * timer, and requestIpv4 resets both before each request.
     */
    private boolean timedOut = false;
    private boolean responded = false;
    private String targetUrl;
    private GetIpv4StatusObserver observer;
    /**
     * Default only; requestIpv4 overwrites it with its argument.
     */
    private int timeoutMillis = 3000; //3s

    /**
     * Marks the reply as seen, under the lock the timer's check takes, and tells whether the timer
     * had already reported a timeout.
     */
    private synchronized boolean markResponded() {
        responded = true;
        return timedOut;
    }

    private final Callback callback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            MethodTracer.i(87846);
            AVLog.error("GetIpv4Util", "onFailure error=" + e.toString());
            // Claiming the reply before reporting stops the timer from also reporting -1; if the
            // timer got there first, this failure is only logged.
            boolean late = markResponded();
            if(late) {
                AVLog.error("GetIpv4Util", "onFailure but timer out");
                MethodTracer.o(87846);
                return;
            }
            if (observer != null) {
                observer.onGetIpv4(-2, "");
            }
            MethodTracer.o(87846);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            MethodTracer.i(87847);
            boolean late = markResponded();
            if(late) {
                AVLog.error("GetIpv4Util", "onResponse but timer out");
                // A late response is closed unread so its connection is released.
                response.close();
                MethodTracer.o(87847);
                return;
            }

            // Any status other than 200, such as 204 or 404, is reported as -3.
            if (response.code() != 200 || response.body() == null) {
                AVLog.error("GetIpv4Util", "onResponse but response code error " + response.code());
                if (observer != null) {
                    observer.onGetIpv4(-3, "");
                }
                response.close();
                MethodTracer.o(87847);
                return;
            }

            // The body is read in full here, before parsing. Any read or parse failure below maps to -5.
            try {
                String respStr = response.body().string();
                JSONObject respJson = new JSONObject(respStr);
                // The reported code comes from the JSON "code" field; when that field is absent it
                // defaults to -1, the same number the timer uses for a timeout.
                int code = respJson.optInt("code", -1);
                JSONObject dataJson = respJson.optJSONObject("data");
                if (dataJson != null) {
                    // Only the ip reaches the observer; country, region, city and isp are just
                    // logged.
                    String ipv4 = dataJson.optString("ip", "");
                    String country = dataJson.optString("country", "");
                    String region = dataJson.optString("region", "");
                    String city = dataJson.optString("city", "");
                    String isp = dataJson.optString("isp", "");
                    AVLog.info("GetIpv4Util", "onResponse code:" + code
                            + " ip:" + ipv4 + " country:" +country + " region:" + region + " city:" + city + " isp:" + isp);
                    if (observer != null) {
                        observer.onGetIpv4(code, ipv4);
                    }
                } else {
                    if (observer != null) {
                        observer.onGetIpv4(-4, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (observer != null) {
                    observer.onGetIpv4(-5, "");
                }
            }
            MethodTracer.o(87847);
        }
    };

    public void requestIpv4(String url, GetIpv4StatusObserver observer, int timeoutMillis) {
        MethodTracer.i(87898);
        // A null url returns at once without calling the observer.
        if(url == null) {
            MethodTracer.o(87898);
            return;
        }
        this.targetUrl = url;
        this.observer = observer;
        this.timeoutMillis = timeoutMillis;
        this.timedOut = false;
        this.responded = false;
        AVLog.info("GetIpv4Util", "Get");
        // 创建一个 HandlerThread
        HandlerThread handlerThread = new HandlerThread("TestThread");
        handlerThread.start();
        // 使用 Handler 执行耗时操作
        Handler handler = new Handler(handlerThread.getLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(87840);
                HttpUrl.Builder urlBuilder = HttpUrl.parse(targetUrl).newBuilder();
                urlBuilder.addPathSegment("myip");
                String finalUrl = urlBuilder.build().toString();
                AVLog.info("GetIpv4Util", "request url=" + finalUrl);
                Request request = new Request.Builder().url(finalUrl).build();
                HttpClientHelper.getInstance().getClient().newCall(request).enqueue(callback);
                try {
                    // The sleep is the timeout window; an interrupt ends it early and goes
                    // straight to the timeout check.
                    Thread.sleep(GetIpv4Util.this.timeoutMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                boolean expired;
                // Testing responded and setting timedOut in one block makes this check and
                // markResponded mutually exclusive, so exactly one side reports.
                synchronized (GetIpv4Util.this) {
                    expired = !responded;
                    if (expired) {
                        timedOut = true;
                    }
                }
                if(expired) {
                    if (GetIpv4Util.this.observer != null) {
                        GetIpv4Util.this.observer.onGetIpv4(-1, "");
                    }
                    AVLog.info("GetIpv4Util", "request time out");
                }
                // Quitting the looper ends this thread; the OkHttp callback runs on the client's
                // own dispatcher threads, so it still arrives afterwards.
                handlerThread.quit();
                MethodTracer.o(87840);
            }
        });
        MethodTracer.o(87898);
    }

}
