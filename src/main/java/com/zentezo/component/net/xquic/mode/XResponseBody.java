package com.zentezo.component.net.xquic.mode;

/** The payload of an XQUIC answer or message. */
public class XResponseBody {
    private final byte[] bytes;

    public XResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] byteBody() {
        return bytes;
    }
}
