/*
 * Maps read-receipt protocol versions to integer codes and resolves a code back to a constant with
 * valueOf(int), which scans values() in declaration order.
 */
package io.rong.imlib.model;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 消息已读回执版本
 */
public enum MessageReadReceiptVersion {

    /**
     * 未知
     */
    UNKNOWN(-1),

    /**
     * V1
     */
    V1(0),

    /**
     * V2
     */
    V2(1),

    /**
     * V4
     */
    V4(3),

    /**
     * V5
     */
    V5(4);

    /**
     * Not final because valueOf writes into it on UNKNOWN.
     */
    private int version;

    MessageReadReceiptVersion(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }

    /**
     * No constant has code 2, so valueOf(2) returns UNKNOWN, and that call stores 2 as UNKNOWN's
     * version, which getVersion then reports.
     */
    public static MessageReadReceiptVersion valueOf(int version) {
        MethodTracer.i(150407);
        MessageReadReceiptVersion[] types = values();
        int length = types.length;

        for (int i = 0; i < length; ++i) {
            MessageReadReceiptVersion type = types[i];
            if (version == type.getVersion()) {
                MethodTracer.o(150407);
                return type;
            }
        }
        // Unmatched versions are carried on the shared UNKNOWN constant
        UNKNOWN.version = version;
        MessageReadReceiptVersion result = UNKNOWN;
        MethodTracer.o(150407);
        return result;
    }
}
