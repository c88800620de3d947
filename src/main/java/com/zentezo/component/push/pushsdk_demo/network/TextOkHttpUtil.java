/*
 * Holds one lazily created OkHttp client with 25-second connect, write and read timeouts, and
 * sends asynchronous GET requests through it. getData builds a GET request and enqueues it with
 * the caller's callback, or with one that only logs when none is given. RetryIntercepter is an
 * OkHttp interceptor that runs a request once and then repeats it while the stored response is
 * missing or not successful and its retry count is below the limit. A RetryWrapper holds that
 * request, the latest response and the count, and both proceed methods share it.
 */
package com.zentezo.component.push.pushsdk_demo.network;

import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil;
import com.zentezo.component.tekiapm.http.okhttp.TekiOkHttp;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TextOkHttpUtil {

    public final static String CONTENT_TYPE_FORM_UTF8 = "application/x-www-form-urlencoded;charset=UTF-8";
    public final static String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public final static String CONTENT_TYPE_JSON_UTF8 = "application/json;charset=UTF-8";
    public final static String CONTENT_TYPE_JSON = "application/json";
    public final static String CONTENT_TYPE_TEXT = "text/plain";
    public final static String CONTENT_TYPE_MULTIPART = "multipart/form-data";
    public final static String POST = "POST";
    public final static String GET = "GET";
    private OkHttpClient okHttpClient;
    private static final String TAG = "OkHttpUtil";
    /**
     * Format templates; the %s stands before the path, so it must be filled with what precedes the
     * path before the string is usable as a URL.
     */
    private static String URL_CALLBACK = "%s/push/callback/fcm?";

    private static final String URL_TOKEN = "%s/uploadToken";

    private static TextOkHttpUtil okHttpUtil;
    /**
     * Timeouts in seconds, as the constructor applies them with TimeUnit.SECONDS.
     */
    private static final int connectTimeOut = 25;
    private static final int writeTimeOut = 25;
    private static final int readTimeOut = 25;

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static synchronized TextOkHttpUtil getInstance() {
        // The MethodTracer.i and o calls bracket the body with the same id, and o runs before the
        // return.
        MethodTracer.i(75724);
        // Lazy creation under the class lock, so only one instance is ever built.
        if (okHttpUtil == null) {
            okHttpUtil = new TextOkHttpUtil();
        }
        TextOkHttpUtil textOkHttpUtil = okHttpUtil;
        MethodTracer.o(75724);
        return textOkHttpUtil;
    }

    /**
     * Builds the OkHttpClient with the connect, write and read timeouts.
     */
    private TextOkHttpUtil() {
        // If building throws, the error is only logged and okHttpClient stays null; a later
        // getData then fails on the null client inside its try block, and that failure is logged
        // too.
        try {
            OkHttpClient.Builder builder = TekiOkHttp.newBuilder()
                    .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                    .readTimeout(readTimeOut, TimeUnit.SECONDS);
            okHttpClient = builder.build();

        } catch (Exception e) {
            PushLogzUtil.logE(TAG, e);
        }
    }

    /**
     * Returns at once; the response or failure reaches the callback later on OkHttp's dispatcher
     * thread. A malformed url makes Request.Builder.url throw, which is caught and logged, and
     * then no callback is called at all.
     */
    public void getData(String url, Callback callback) {
        MethodTracer.i(75725);
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // With no caller callback, a fallback only logs the failure message with the request,
            // or the response's toString.
            if (callback == null) {
                Callback callback1 = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MethodTracer.i(75687);
                        PushLogzUtil.logE(e.getMessage() + "call=" + call.request());
                        MethodTracer.o(75687);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        MethodTracer.i(75688);
                        PushLogzUtil.logI(""+response.toString());
                        MethodTracer.o(75688);
                    }
                };
                okHttpClient.newCall(request).enqueue( callback1);
            } else {
                okHttpClient.newCall(request).enqueue(callback);
            }
        } catch (Exception e) {
            PushLogzUtil.logE(e);
        }
        MethodTracer.o(75725);
    }

    /**
     * Interceptor that retries a request while it has no successful response.
     */
    public static class RetryIntercepter implements Interceptor {
        private static final String TAG = "RetryInterceptor";
        /**
         * Held per instance, so each interceptor keeps its own limit.
         */
        private int maxRetry = 2;
        /**
         * A limit of 0 makes isNeedReTry false after the first attempt, so the request runs once.
         */
        public RetryIntercepter(int max) {
            maxRetry = max;
        }

        /**
         * First attempt: a new wrapper starts with a retry count of 0 and the request is sent
         * once.
         */
        private RetryWrapper proceed(Chain chain) throws IOException {
            MethodTracer.i(75701);
            // 1.1 request init
            Request request = chain.request();
            RetryWrapper retry = new RetryWrapper(request, maxRetry);
            // 1.2 try execute
            proceed(chain, request, retry);

            MethodTracer.o(75701);
            return retry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            MethodTracer.i(75700);
            try {
                Response response;
                RetryWrapper retry = proceed(chain);
                // 2.retry enqueue
                while (retry.isNeedReTry()) {
                    retry.incrementCount();
                    // The whole url-and-count string is passed as the single argument for the %s
                    // in the format.
                    PushLogzUtil.logE(TAG, "url= %s", retry.request().url().toString() + " retryNum= " + String.valueOf(retry.retryNum));
                    // 2.1 re try
                    proceed(chain, retry.request(), retry);
                }
                // 2.2 set response
                response = retry.response() == null ? chain.proceed(chain.request()) : retry.response();
                // 3.return
                MethodTracer.o(75700);
                return response;

            } catch (Exception e) {
                // Any failure, including an IOException from the chain, is wrapped so callers
                // always get an IOException whose cause is the original.
                IOException error = new IOException(e);
                MethodTracer.o(75700);
                throw error;
            }
        }

        /**
         * Sends the request once and stores the response whatever its status code. A
         * SocketException or SocketTimeoutException is logged and swallowed, so the wrapper keeps
         * the earlier response and the loop may try again; other IOExceptions propagate to
         * intercept.
         */
        private void proceed(Chain chain, Request request, RetryWrapper retry) throws IOException {
            MethodTracer.i(75702);
            try {
                // Read before the new call, so that if the call throws, the earlier response stays
                // stored and open as the current candidate.
                Response previous = retry.response();
                retry.setResponse(chain.proceed(request));
                // The failed response it replaces is closed, so its body and connection are freed.
                if (previous != null) {
                    previous.close();
                }
            } catch (SocketException | SocketTimeoutException e) {
                PushLogzUtil.logW(TAG, e);
            }
            MethodTracer.o(75702);
        }

        /**
         * Holds the request, its latest response and the retry count.
         */
        static class RetryWrapper {
            private final Request request;
            /**
             * Counts retries only, not the first attempt.
             */
            private final AtomicInteger retryNum;
            private Response response;
            private int maxRetry;

            public RetryWrapper(Request request, int maxRetry) {
                this.retryNum = new AtomicInteger(0);
                this.request = request;
                this.maxRetry = maxRetry;
            }

            public void incrementCount() {
                MethodTracer.i(75695);
                retryNum.incrementAndGet();
                MethodTracer.o(75695);
            }

            /**
             * @return true if the response is not successful and the retry limit is not reached
             */
            public boolean isNeedReTry() {
                MethodTracer.i(75697);
                // With limit 2 and a 503 response: a count of 0 or 1 gives true, and a count of 2
                // gives false.
                boolean needReTry = !isSuccessful() && retryNum.get() < maxRetry;
                MethodTracer.o(75697);
                return needReTry;
            }

            /**
             * @return true if a response exists and it is successful
             */
            public boolean isSuccessful() {
                MethodTracer.i(75696);
                // OkHttp counts codes from 200 to 299 as successful, so a redirect or error code
                // triggers a retry.
                boolean isSuccessful = response != null && response.isSuccessful();
                MethodTracer.o(75696);
                return isSuccessful;
            }

            Request request() {
                return request;
            }

            Response response() {
                return response;
            }

            /**
             * Changes the limit that isNeedReTry compares against on its next check.
             */
            public void setMaxRetry(int maxRetry) {
                this.maxRetry = maxRetry;
            }

            public void setResponse(Response response) {
                this.response = response;
            }

            public void setRetryNum(int retryNum) {
                MethodTracer.i(75698);
                this.retryNum.set(retryNum);
                MethodTracer.o(75698);
            }
        }
    }
}
