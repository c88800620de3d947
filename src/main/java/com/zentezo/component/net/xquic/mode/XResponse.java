package com.zentezo.component.net.xquic.mode;

/** An XQUIC answer or message of the request it belongs to. */
public class XResponse {
    private final XRequest request;
    private final XResponseBody body;

    public XResponse(XRequest request, XResponseBody body) {
        this.request = request;
        this.body = body;
    }

    public XRequest getRequest() {
        return request;
    }

    public XResponseBody getXResponseBody() {
        return body;
    }
}
