package com.bun.miitmdid.interfaces;

/**
 * Stand-in (MSA OAID SDK, not served): the device ids the vendor's id service gives.
 */
public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    boolean isSupportRequestOAIDPermission();

    String getOAID();

    String getVAID();

    String getAAID();
}
