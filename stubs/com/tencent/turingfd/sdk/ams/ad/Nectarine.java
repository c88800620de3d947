/*
 * Stand-in for the Turing device-identity SDK's byte helpers (com.tencent.turingfd, not served):
 * upper-case hex (what Rambutan's reader parses) and bytes decoded to text.
 */
package com.tencent.turingfd.sdk.ams.ad;

import java.io.UnsupportedEncodingException;

public final class Nectarine {
    public static int mode;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private Nectarine() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    public static String decodeString(byte[] bytes, String charset) throws UnsupportedEncodingException {
        return new String(bytes, charset);
    }
}
