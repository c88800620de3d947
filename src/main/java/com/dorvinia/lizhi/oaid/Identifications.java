/*
 * Pairs one Mdid result with one DeviceInfo value, each possibly null, and offers null checks and
 * getters for both.
 */
package com.dorvinia.lizhi.oaid;

public class Identifications {

    private Mdid mdid;
    private DeviceInfo deviceInfo;

    /**
     * Either argument may be null; hasMdid and hasDeviceInfo report which ones were given.
     */
    public Identifications(Mdid mdid, DeviceInfo deviceInfo) {
        this.mdid = mdid;
        this.deviceInfo = deviceInfo;
    }

    public boolean hasDeviceInfo() {
        return deviceInfo != null;
    }

    public boolean hasMdid() {
        return mdid != null;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public Mdid getMdid() {
        return mdid;
    }
}
