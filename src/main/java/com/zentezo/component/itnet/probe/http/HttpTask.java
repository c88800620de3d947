/*
 * Sends a set number of sequential GET requests to one URL and returns one SinglePackageHttpResult
 * per attempt. The OkHttp client built in the constructor passes events to the inner HttpListener,
 * which writes DNS, connect and SSL figures into the shared mResult. run() clones mResult after
 * each call, resets it, and adds the outcome and total time to the clone. stop() clears the
 * running flag, which ends the loop after the current attempt and makes run() return null.
 */
package com.zentezo.component.itnet.probe.http;

import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpTask {
    private String TAG = "probe.HttpTask";

    private int count;

    private int currentCount;

    private long interval;

    private boolean isRunning = false;

    private OkHttpClient client;

    private boolean mIsKeepAlive;

    private volatile SinglePackageHttpResult mResult;

    /**
     * Given in seconds, and applied to connect, read, write and the whole call.
     */
    private long TIMEOUT = 15;

    private String url;

    public HttpTask(String url, int count, long interval, boolean isKeepAlive) {
        this.url = url;
        this.count = count;
        this.interval = interval;
        mIsKeepAlive = isKeepAlive;
        client = httpClient(isKeepAlive, new HttpListener());
        mResult = new SinglePackageHttpResult(url);
    }

    private OkHttpClient httpClient(boolean isKeepAlive, OnHttpListener listener) {
        MethodTracer.i(83953);
        OkHttpClient.Builder builder = TekiOkHttp.newBuilder();
        if (isKeepAlive) {
            //设置http连接保活1个，3分钟
            builder.connectionPool(new ConnectionPool(1, 3, TimeUnit.MINUTES));
        } else {
            //设置http连接保活0个，则不保活。长连接时间100毫秒
            builder.connectionPool(new ConnectionPool(0, 100, TimeUnit.MILLISECONDS));
        }
        //设置超时时间
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        // callTimeout limits the full call, DNS and connect included, to the same number of
        // seconds.
        builder.callTimeout(TIMEOUT, TimeUnit.SECONDS);

        // OkHttp requires HTTP_1_1 in this list; HTTP_2 is used only when the server negotiates it
        // over TLS.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);
        builder.protocols(protocols);

        //设置监听
        if (listener != null) {
            TekiOkHttp.eventListenerFactory(builder, new HttpEventFactory(listener));
        }
        OkHttpClient result=builder.build();
        MethodTracer.o(83953);
        return result;
    }

    public List<SinglePackageHttpResult> run() {
        MethodTracer.i(83952);
        isRunning = true;
        currentCount = 0;
        List<SinglePackageHttpResult> results = new ArrayList<>();
        long startTime = 0;
        // currentCount is increased in finally, so failed attempts use up the count just as
        // successful ones do.
        while (isRunning && currentCount < count) {
            startTime = System.currentTimeMillis();
            try {
                //这里可加如需要的header
                Request request = new Request.Builder()
                        .url(url)
                        .build();

                // Resetting the clock here keeps request building out of totalCost.
                startTime = System.currentTimeMillis();
                // execute() returns once the headers arrive, and the body is never read, so
                // totalCost does not include any body download.
                Response response = client.newCall(request).execute();
                // Cloning before reset() keeps this attempt's connection figures. If onConnectEnd
                // did not run for this call, the clone carries the zeros left by the last reset(),
                // which HttpResult counts as connection reuse.
                SinglePackageHttpResult result = (SinglePackageHttpResult) mResult.clone();
                mResult.reset();
                // Only status 200 counts as success; any other code, such as 204 or 404, marks the
                // call failed.
                if (response.code() == 200) {
                    result.isCallSuccess = true;
                } else {
                    result.isCallSuccess = false;
                }
                result.totalCost = (System.currentTimeMillis() - startTime);
                LogUtils.info(TAG, "run() code=" + response.code() + ", isKeepAlive=" + mIsKeepAlive + ", url=" + url);
                response.close();
                results.add(result);
                try {
                    // Sleeps only after a completed call, so after an exception the next attempt
                    // starts at once.
                    Thread.sleep(interval);
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and ends the loop; isRunning stays true, so the
                    // partial list is returned.
                    Thread.currentThread().interrupt();
                    break;
                }
            } catch (Exception e) {
                // startTime is set at the start of each attempt, so a failure before the request
                // was sent reports only the time spent in this attempt.
                SinglePackageHttpResult result = (SinglePackageHttpResult) mResult.clone();
                mResult.reset();
                result.isCallSuccess = false;
                result.totalCost = (System.currentTimeMillis() - startTime);
                results.add(result);
                LogUtils.error(TAG, "run() Exception:" + e.getMessage());
            } finally {
                currentCount++;
            }
        }
        // After stop(), the collected results are dropped and null is returned.
        if (!isRunning) {
            results = null;
        }
        MethodTracer.o(83952);
        return results;
    }

    void stop() {
        isRunning = false;
    }

    class HttpListener implements OnHttpListener {

        @Override
        public void onCallEnd(HttpEvent result) {
            MethodTracer.i(83944);
            LogUtils.debug(TAG, "onCallEnd() call_cost=" + result.call_cost);
            MethodTracer.o(83944);
        }

        @Override
        public void onConnectEnd(HttpEvent result) {
            MethodTracer.i(83943);
            // Writes into the shared mResult, which run() copies and resets after the call
            // returns.
            mResult.ip=result.ip;
            mResult.dnsCost=result.dns_cost;
            mResult.sslCost=result.ssl_cost;
            mResult.isSslSuccess=result.sslStatus;
            mResult.connCost=result.conn_cost;
            mResult.isConnSuccess=result.connStatus;
            LogUtils.debug(TAG, "onConnectEnd() conn_cost=" + result.conn_cost);
            MethodTracer.o(83943);
        }
    }
}
