/*
 * OkHttp callback for a token request. It parses the response body as CFGetToken.GetTokenRes with
 * LogUploader's Gson and posts the result, or any error, to the main thread as a Runnable.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.module.CFGetToken;
import com.misalia.gamelibrary.utils.CFL;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class RefreshTokenCallback implements Callback {
    @Override
    public final void onFailure(Call call, IOException e) {
        MethodTracer.i(141767);
        String url = LogUploader.baseUrl;
        // A transport failure ends in NetworkErrorTask's login-failed notice.
        CFL.error("CFGame_CFGameService", "发送结果: " + e.toString());
        (new Handler(Looper.getMainLooper())).post(new NetworkErrorTask());
        MethodTracer.o(141767);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MethodTracer.i(141766);
        try {
            // Reading the body or parsing it can throw. Any exception goes to TokenErrorHandler on
            // the main thread instead of the success handler.
            String options = response.body().string();
            CFGetToken.GetTokenRes cfOrderOptionListRes = LogUploader.gson.fromJson(options, CFGetToken.GetTokenRes.class);
            (new Handler(Looper.getMainLooper())).post(new TokenResponseHandler(cfOrderOptionListRes));
        } catch (Exception e) {
            e.printStackTrace();
            (new Handler(Looper.getMainLooper())).post(new TokenErrorHandler(e));
        }
        MethodTracer.o(141766);
    }
}
