/*
 * Fetches one image over OkHttp while rotating through CDN hosts: loadUrl takes the next host from
 * the CdnIterator, swaps it into the URL and enqueues an asynchronous call with this object as
 * OkHttp's callback. onFailure and onResponse either hand the outcome to the stored Callback or,
 * when another host remains, call loadUrl again, so one instance can issue several calls in
 * sequence. The fields url, cdnHost, call, responseBody and responseStream describe the latest
 * attempt. OkHttp callbacks only arrive after loadUrl has stored the Callback, which both callback
 * methods then use, and releaseResources clears it at the end.
 */
package com.dorvinia.cylavik.library.glide.fetcher;

import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.ImageLoaderConfig;
import com.dorvinia.cylavik.library.XLog;
import com.dorvinia.cylavik.library.glide.cdn.CdnIterator;
import com.dorvinia.cylavik.library.glide.cdn.CdnKeeper;
import com.dorvinia.cylavik.library.glide.cdn.CdnUtil;
import com.dorvinia.cylavik.library.glide.loader.LzGlideUrl;
import com.dorvinia.cylavik.library.glide.netstate.NetWorkStatePoster;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 封装请求逻辑，将CDN切换逻辑与OkHttp请求流程解耦，实现CDN域名切换功能。
 */
public class CdnImageGetter implements okhttp3.Callback {

    /**
     * 请求回调， 根据请求结果调用这两个回调方法返回结果。
     */
    public interface Callback {
        /**
         * 请求成功， 回调返回数据
         *
         * @param stream     数据流。
         * @param url        实际请求的URL。
         * @param statusCode 响应的状态码。
         */
        void onGetResource(InputStream stream, String url, String cdnHost, int statusCode, int contentLength);

        /**
         * 请求失败，回调错误信息。
         *
         * @param cause      遇到的错误。
         * @param url        实际请求的URL。
         * @param statusCode 响应的状态码，无响应时为0。
         */
        void onLoadFailed(String url, String cdnHost, int statusCode, Exception cause);
    }

    /**
     * Static, so the one-minute throttle in recheckCdns is shared by every instance in the
     * process; it starts at zero, so the first recheck is not throttled.
     */
    private static AtomicLong lastRecheckTime = new AtomicLong();
    private final Call.Factory callFactory;
    /**
     * volatile so cancelCall sees the call assigned by the latest startRequest, which during a
     * retry runs on an OkHttp callback thread.
     */
    private volatile Call call;
    private LzGlideUrl glideUrl;
    /**
     * Package-visible so releaseResources can close the body and stream of the successful attempt
     * once the consumer has finished reading.
     */
    ResponseBody responseBody;
    InputStream responseStream;
    private String cdnHost;

    CdnImageGetter(Call.Factory callFactory, LzGlideUrl glideUrl, CdnIterator iterator) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
        this.cdnIterator = iterator;
    }

    // serverUrl 全路径的url
    private String url;
    Callback callback;
    private CdnIterator cdnIterator;

    /**
     * 执行网络请求。
     *
     * @param url 请求的URL
     */
    private void startRequest(String url) {
        MethodTracer.i(73410);
        Request.Builder requestBuilder = new Request.Builder().url(url);
        //add headers
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        call = callFactory.newCall(request);
        // enqueue returns at once; the outcome arrives later on an OkHttp thread through onFailure
        // or onResponse.
        call.enqueue(this);
        MethodTracer.o(73410);
    }

    void cancelCall() {
        MethodTracer.i(73414);
        // Copied to a local so a retry replacing the field cannot make the null check and the
        // cancel act on different calls.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
        MethodTracer.o(73414);
    }

    void releaseResources() {
        MethodTracer.i(73413);
        // The stream is closed before the body, and an IOException from closing it is swallowed so
        // the body still gets closed.
        try {
            if (responseStream != null) {
                responseStream.close();
            }
        } catch (IOException e) {
            // Ignored
        }

        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
        MethodTracer.o(73413);
    }

    /**
     * 根据输入的URL加载图片，并将结果通过回调返回。
     *
     * @param callback 用于返回结果。
     */
    public void loadUrl(Callback callback) {
        MethodTracer.i(73408);
        this.callback = callback;
        // The URL is rebuilt from the LzGlideUrl on each call, so a retry starts from the
        // unmodified URL and swaps in only the newly chosen host.
        url = glideUrl.toStringUrl();
        // 如有可用的CDN，则替换URL的域名
        if (cdnIterator.hasNext()) {
            this.cdnHost = cdnIterator.next();
            url = CdnUtil.replaceHost(url, cdnHost);
            XLog.debugFormat("LzOkHttpStreamFetcher load url = %s, cdn = %s", url, cdnHost);
        }
        startRequest(url);
        MethodTracer.o(73408);
    }

    /**
     * 触发CDN重新测速；
     * 当成功获取到数据且之前有CDN失败时调用。
     */
    void recheckCdns() {
        MethodTracer.i(73415);
        // Example: if the last recheck was 30000 ms ago, interval is 30000, below 60000, so this
        // returns without calling the listener.
        long interval = System.currentTimeMillis() - lastRecheckTime.get();
        //距上次测速不足1分钟则跳过
        if (interval < 60000L) {
            Logz.tag("Glide").d("重测速间隔过短");
            MethodTracer.o(73415);
            return;
        }
        Logz.tag("Glide").d("CDN重新测速");
        ImageLoaderConfig.ValidCdnHostListener listener = ImageLoaderConfig.getInstance().getCdnListener();
        // The timestamp only advances when a listener actually ran, so a missing listener does not
        // start the one-minute wait.
        if (listener != null) {
            listener.recheckCdns();
            lastRecheckTime.set(System.currentTimeMillis());
        }
        MethodTracer.o(73415);
    }

    //请求失败，如还有下一个CDN则重试，否则回调失败
    @Override
    public void onFailure(Call call, IOException e) {
        MethodTracer.i(73411);
        // 如果call的 cancel()方法调用过，api并不是抛出此异常，而是走到这里
        // 作为回调通知用户
        if (call.isCanceled()) {
            callback.onLoadFailed(url, cdnHost, 0, e);
            MethodTracer.o(73411);
            return;
        }
        // 网络不可用时直接回调失败
        if (!NetWorkStatePoster.isNetworkAvailable()) {
            callback.onLoadFailed(url, cdnHost, 0, e);
            MethodTracer.o(73411);
            return;
        }
        if (cdnIterator.hasNext()) {
            Logz.tag("Glide").d(url + "加载失败，使用下一个CDN重试");
            // The retry reuses this instance: loadUrl advances the iterator, overwrites url and
            // cdnHost, and enqueues a new call.
            loadUrl(callback);
        } else {
            // The reported url and cdnHost are those of the last host tried.
            callback.onLoadFailed(url, cdnHost, 0, e);
        }
        MethodTracer.o(73411);
    }

    /**
     * 处理返回的结果。
     *
     * @param call     请求环境。
     * @param response 响应结果。
     */
    @Override
    public void onResponse(Call call, Response response) {
        MethodTracer.i(73412);
        // Stored before branching so releaseResources can close it later on the success path.
        responseBody = response.body();
        int statusCode = response.code();
        if (response.isSuccessful()) {
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            // ContentLengthInputStream wraps the body stream with the declared length and checks
            // the bytes read against it.
            responseStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onGetResource(responseStream, url, cdnHost, statusCode, (int) response.body().contentLength());
            // Hosts that failed before this success are reported to CdnKeeper and trigger a
            // throttled recheck, so a success after at least one failover feeds back which CDNs
            // went bad.
            List lastFailCdns = cdnIterator.getFailedCdns(true);
            if (lastFailCdns.size() > 0) {
                CdnKeeper.reportFailedCdns(lastFailCdns);
                recheckCdns();
            }
        } else if (statusCode >= 400 && statusCode < 500) {
            //code 4XX 不走容灾
            callback.onLoadFailed(url, cdnHost, statusCode, new HttpException(statusCode));
        } else if (cdnIterator.hasNext()) {
            Logz.d("Glide", url + "加载失败，code:" + statusCode + "使用下一个CDN重试");
            // The failed body is closed before retrying because the responseBody field is
            // overwritten by the next response.
            if (responseBody != null) {
                responseBody.close();
            }
            loadUrl(callback);
        } else {
            callback.onLoadFailed(url, cdnHost, statusCode, new HttpException(statusCode));
        }
        MethodTracer.o(73412);
    }
}
