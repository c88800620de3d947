/*
 * Immutable holder of five identifier strings, set once in the constructor and read through
 * getters. Nothing checks them, so nulls pass through as given.
 */
package com.dorvinia.lizhi.oaid;

/**
 * Device identifiers other than the advertising ids of Mdid, as Identifications pairs them.
 */
public final class DeviceInfo {
    private final String amid;
    private final String udid;
    private final String uuid;
    private final String macAddress;
    private final String sessionId;

    /**
     * All five parameters are strings, so swapping two of them at a call site still compiles.
     */
    public DeviceInfo(String amid, String udid, String uuid, String macAddress, String sessionId) {
        this.amid = amid;
        this.udid = udid;
        this.uuid = uuid;
        this.macAddress = macAddress;
        this.sessionId = sessionId;
    }

    public String getAmid() {
        return amid;
    }

    public String getUdid() {
        return udid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSessionId() {
        return sessionId;
    }
}
