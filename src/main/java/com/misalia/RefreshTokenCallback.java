package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.module.CFRefreshToken;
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
        CFL.error("CFGame_CFGameService", "发送结果: " + e.toString());
        (new Handler(Looper.getMainLooper())).post(new NetworkErrorTask());
        MethodTracer.o(141767);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MethodTracer.i(141766);
        try {
            // The body can be read only once; any read or JSON parsing error falls through to the
            // catch below.
            String options = response.body().string();
            CFRefreshToken.RefreshTokenRes cfOrderOptionListRes = LogUploader.gson.fromJson(options, CFRefreshToken.RefreshTokenRes.class);
            (new Handler(Looper.getMainLooper())).post(new RefreshTokenTask(cfOrderOptionListRes));
        } catch (Exception e) {
            e.printStackTrace();
            (new Handler(Looper.getMainLooper())).post(new ExceptionTask(e));
        }
        MethodTracer.o(141766);
    }
}
