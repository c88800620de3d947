// Stand-in for the Honor push data message (Honor push SDK, not served): a plain holder.
package com.hihonor.push.sdk;

import java.io.Serializable;

public class HonorPushDataMsg implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HonorPushDataMsg{data=" + data + "}";
    }
}
