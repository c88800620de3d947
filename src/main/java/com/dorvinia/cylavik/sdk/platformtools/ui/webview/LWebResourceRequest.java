/*
 * Engine-neutral resource request whose subclasses give the URI and the HTTP method; toString
 * formats both on one line.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import android.net.Uri;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

@Deprecated
public abstract class LWebResourceRequest {

    public abstract Uri getUrl();

    public abstract String getMethod();

    @Override
    public String toString() {
        MethodTracer.i(85680);
        // Either getter may return null, and the concatenation prints null instead of throwing.
        String url = getUrl() + "";
        String method = getMethod() + "";
        String sb = "WebResourceRequest " +
                "url:" + url +
                ", method:" + method;
        MethodTracer.o(85680);
        return sb;
    }
}
