package com.dorvinia.lizhi.oaid;

/**
 * Device identifiers other than the advertising ids of Mdid; every field is an empty string until
 * it is known.
 */
@SuppressWarnings("WeakerAccess")
public final class DeviceInfo {

    private final String amid = "";
    private final String udid = "";
    private final String uuid = "";
    private final String macAddress = "";
    private final String sessionId = "";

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
