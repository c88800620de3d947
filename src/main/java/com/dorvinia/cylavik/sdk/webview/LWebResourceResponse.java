/*
 * Carries the parts of a web resource response for the web view layer: MIME type, encoding, HTTP
 * status, reason phrase, headers and a body stream. Both constructors route the body through
 * setInputStream. The full constructor then applies setStatus and setResponseHeaders, so the
 * setters' checks also hold for objects built that way. toString reports every field except the
 * headers and the stream.
 */
package com.dorvinia.cylavik.sdk.webview;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.sdk.webview.utils.LogUtils;

import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.Map;

public class LWebResourceResponse {

    private String         mimeType;
    private String         encoding;
    private int            statusCode;
    private String         reasonPhrase;
    private Map            responseHeaders;
    private InputStream    inputStream;

    /**
     * With this constructor alone, the status code stays 0 and the reason phrase and headers stay
     * null.
     */
    public LWebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        setInputStream(data);
    }

    public LWebResourceResponse(String mimeType, String encoding, int statusCode, @NonNull String reasonPhrase, Map<String, String> responseHeaders, InputStream data) {
        this(mimeType, encoding, data);
        setStatus(statusCode, reasonPhrase);
        setResponseHeaders(responseHeaders);
    }

    public InputStream getInputStream() {
        return inputStream;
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

    public void setInputStream(InputStream data) {
        MethodTracer.i(74342);
        // isAssignableFrom also matches subclasses of StringBufferInputStream; a null stream is
        // accepted.
        if (data != null && StringBufferInputStream.class.isAssignableFrom(data.getClass())) {
            IllegalArgumentException e = new IllegalArgumentException("StringBufferInputStream is deprecated and must not be passed to a WebResourceResponse");
            MethodTracer.o(74342);
            throw e;
        }

        this.inputStream = data;
        MethodTracer.o(74342);
    }

    /**
     * Stores the caller's map by reference, so later changes to it show through
     * getResponseHeaders.
     */
    public void setResponseHeaders(Map responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatus(int statusCode, String reasonPhrase) {
        MethodTracer.i(74341);
        // Codes outside 100..599 are only logged, not rejected, so a code of 42 is still stored.
        if (statusCode < 100 || statusCode > 599) {
            LogUtils.logErrorFormatted("Http Error: statusCode=%d, reason=%s", statusCode, reasonPhrase);
        }
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        MethodTracer.o(74341);
    }

    @Override
    public String toString() {
        MethodTracer.i(74343);
        String asString = "WebResourceResponse" +
                " , "
                + "Encoding: " + getEncoding()
                + ", "
                + "MimeType:" + getMimeType()
                + ", "
                + "ReasonPhrase:" + getReasonPhrase()
                + ", "
                + "StatusCode:" + getStatusCode();
        MethodTracer.o(74343);
        return asString;
    }
}
