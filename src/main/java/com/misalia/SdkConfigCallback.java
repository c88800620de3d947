/*
 * OkHttp callback for the SDK config request that turns each outcome into a runnable posted to the
 * main looper, so the UploadCallback is reached from the main thread. A transport failure goes to
 * SdkConfigIoErrorRunnable, and a body that reads and parses goes to SdkConfigSuccessRunnable,
 * which still checks the parsed code. Any exception while reading or parsing goes to
 * SdkConfigErrorRunnable.
 */
package com.misalia;

import android.os.Handler;
import android.os.Looper;

import com.misalia.gamelibrary.module.CFGetConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class SdkConfigCallback implements Callback {
    public final UploadCallback callback;

    public SdkConfigCallback(UploadCallback listener) {
        this.callback = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MethodTracer.i(94942);
        new Handler(Looper.getMainLooper()).post(new SdkConfigIoErrorRunnable(this, e));
        MethodTracer.o(94942);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MethodTracer.i(94941);
        try {
            String string = response.body().string();
            CFGetConfig.GetConfigRes result = LogUploader.gson.fromJson(string, CFGetConfig.GetConfigRes.class);
            new Handler(Looper.getMainLooper()).post(new SdkConfigSuccessRunnable(this, result));
        } catch (Exception exception) {
            exception.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new SdkConfigErrorRunnable(this, exception));
        }
        MethodTracer.o(94941);
    }
}
