/*
 * Turns a freshness-check request into a LoadStateListener call on the preloader's mainHandler: a
 * 304 (Not Modified) response leads to onLoaded, while any other status or a transport failure
 * leads to onFailed. Each outcome is wrapped in its own runnable, which reads the listener back
 * from this object; only the status code is used, never the body.
 */
package com.misalia;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.IOException;

public final class PreloadDownloadCallback implements Callback {
    public final GamePreloader manager;
    public final LoadStateListener callback;

    public PreloadDownloadCallback(GamePreloader gamePreloader, LoadStateListener listener) {
        this.manager = gamePreloader;
        this.callback = listener;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        MethodTracer.i(94939);
        this.manager.mainHandler.post(new PreloadLinkRunnable(this));
        MethodTracer.o(94939);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        MethodTracer.i(94940);
        if (response.code() == 304) {
            this.manager.mainHandler.post(new PreloadLocalRunnable(this));
        } else {
            this.manager.mainHandler.post(new PreloadLinkFailRunnable(this));
        }
        response.close();
        MethodTracer.o(94940);
    }
}
