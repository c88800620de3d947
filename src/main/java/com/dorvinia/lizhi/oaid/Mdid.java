/*
 * Holds the result of one identifier lookup: support and limit flags, the oaid, vaid and aaid
 * strings, imei and androidId, and an error message. Every string starts empty rather than null
 * and both flags start false, so a caller reading a failed or partial result gets empty values.
 * All setters except setLimited are package-private, and MdidHelper fills the fields from the SDK
 * supplier before it emits this object.
 */
package com.dorvinia.lizhi.oaid;

@SuppressWarnings("WeakerAccess")
public final class Mdid {

    private boolean supported = false;
    private boolean limited = false;
    private String oaid = "";
    private String vaid = "";
    private String aaid = "";
    private String imei = "";
    private String androidId = "";

    /**
     * Set on each failure path, and also to an informational note on the sync and async success
     * codes; onSupport never overwrites it.
     */
    private String errorMessage = "";

    public String getAaid() {
        return aaid;
    }

    public String getImei() {
        return imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    void setImei(String imei) {
        this.imei = imei;
    }

    void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getOaid() {
        return oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isSupported() {
        return supported;
    }

    void setAaid(String aaid) {
        this.aaid = aaid;
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    void setSupported(boolean supported) {
        this.supported = supported;
    }

    void setVaid(String vaid) {
        this.vaid = vaid;
    }
}
