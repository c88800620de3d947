package com.dorvinia.cylavik.rtcdorime.xapm;

/**
 * The processing mode of the native XAPM instance; it crosses into native code as its index.
 */
public enum XApmModeType {
    kWebRtc(0);

    private final int index;

    XApmModeType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
