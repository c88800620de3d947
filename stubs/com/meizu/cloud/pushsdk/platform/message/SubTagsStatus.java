// Stand-in for a Meizu push status (Meizu push SDK, not served): a status code holder.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
