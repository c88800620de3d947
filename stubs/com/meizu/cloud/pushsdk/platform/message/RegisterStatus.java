// Stand-in for the Meizu register status (Meizu push SDK, not served): code and push id.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String code;
    private String pushId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
