/*
 * Re-sends a request down the OkHttp chain while the response is unsuccessful, for at most
 * maxRetry extra attempts, and returns the last response whatever its status.
 */
package com.dorvinia.cylavik.library.glide.fetcher;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.library.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        XLog.debugFormat("intercept maxRetry=%s", maxRetry);
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        MethodTracer.i(73586);
        Request request = chain.request();
        // Counted per call, so concurrent requests through one interceptor do not share it.
        int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次 + 3次重试）

        Response response = chain.proceed(request);
        XLog.debugFormat("intercept isSuccessful=%s", response.isSuccessful());
        // Example with maxRetry 2 and a server that always answers 500: the first call plus two
        // retries are made, retryNum ends at 2, and the third 500 is returned. An IOException from
        // proceed is not caught here.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            XLog.debugFormat("intercept retryNum=%s，maxRetry=%s", retryNum, maxRetry);
            retryNum++;
            // Each discarded response is closed before proceeding again so its connection is
            // released.
            response.close();
            response = chain.proceed(request);
        }
        MethodTracer.o(73586);
        return response;
    }
}
