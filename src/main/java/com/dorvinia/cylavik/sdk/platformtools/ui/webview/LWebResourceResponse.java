/*
 * Holds a response for an intercepted request: MIME type, encoding and body stream, plus an
 * optional HTTP status, reason and headers. The long constructor delegates to the short one and
 * then sets the status and headers, so both constructors apply the same body check. Only the body
 * type is validated; an out-of-range status is logged but still stored.
 */
package com.dorvinia.cylavik.sdk.platformtools.ui.webview;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.Map;

@Deprecated
public class LWebResourceResponse {
    /**
     * Stays 0, with the reason and headers null, when the three-argument constructor is used.
     */
    private int statusCode;
    private String reasonPhrase;
    private String mimeType;
    private String encoding;
    /**
     * Raw Map, because setResponseHeaders accepts any Map, so key and value types are not checked
     * here.
     */
    private Map responseHeaders;
    private InputStream data;

    public LWebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        setData(data);
    }

    public LWebResourceResponse(String mimeType, String encoding, int statusCode, @NonNull String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        this(mimeType, encoding, data);
        setStatus(statusCode, reasonPhrase);
        setResponseHeaders(responseHeaders);
    }

    public InputStream getData() {
        return data;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map getResponseHeaders() {
        return responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setData(InputStream data) {
        MethodTracer.i(85682);
        // Checks the runtime class, so subclasses of StringBufferInputStream are refused too; a
        // null body passes and is stored.
        if (null != data && StringBufferInputStream.class.isAssignableFrom(data.getClass())) {
            IllegalArgumentException e = new IllegalArgumentException("StringBufferInputStream is deprecated and must not be passed to a WebResourceResponse");
            // The tracer exit runs before the throw so that the enter and exit calls stay paired.
            MethodTracer.o(85682);
            throw e;
        }
        this.data = data;
        MethodTracer.o(85682);
    }

    public void setResponseHeaders(Map responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatus(int statusCode, String reasonPhrase) {
        MethodTracer.i(85681);
        // Values outside 100 to 599, such as 0 or 600, are only logged and are still stored below.
        if (statusCode < 100 || statusCode > 599) {
            Logz.d("Http Error: statusCode=%d, reason=%s", statusCode, reasonPhrase);
        }
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        MethodTracer.o(85681);
    }


    @Override
    public String toString() {
        MethodTracer.i(85683);
        // Concatenating with "" renders null fields as the text null.
        String encoding = getEncoding() + "";
        String mimeType = getMimeType() + "";
        String reasonPhrase = getReasonPhrase() + "";
        int statusCode = getStatusCode();
        String sb = "WebResourceResponse " +
                ", Encoding: " + encoding +
                ", MimeType:" + mimeType +
                ", ReasonPhrase:" + reasonPhrase +
                ", StatusCode:" + statusCode;
        MethodTracer.o(85683);
        return sb;
    }
}
