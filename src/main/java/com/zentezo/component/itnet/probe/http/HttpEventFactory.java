/*
 * Gives OkHttp a new HttpEventListener for each call, all sharing the one OnHttpListener passed in
 * here, so per-call timing fields are never shared between calls.
 */
package com.zentezo.component.itnet.probe.http;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import okhttp3.Call;
import okhttp3.EventListener;

public class HttpEventFactory implements EventListener.Factory {

    private OnHttpListener listener;

    public HttpEventFactory(OnHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public EventListener create(Call call) {
        MethodTracer.i(83502);
        HttpEventListener httpEventListener = new HttpEventListener(listener);
        MethodTracer.o(83502);
        return httpEventListener;
    }
}
