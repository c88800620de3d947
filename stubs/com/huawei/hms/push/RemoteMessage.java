// Stand-in for the HMS push message (HMS Core SDK, not served): a data map.
package com.huawei.hms.push;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage implements Serializable {
    private final HashMap<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    public Map<String, String> getDataOfMap() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage" + data;
    }
}
