// Stand-in for the Meizu unregister status (Meizu push SDK, not served).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    private boolean unRegisterSuccess;

    public boolean isUnRegisterSuccess() {
        return unRegisterSuccess;
    }

    public void setUnRegisterSuccess(boolean unRegisterSuccess) {
        this.unRegisterSuccess = unRegisterSuccess;
    }
}
