// Stand-in for Huawei HMS push token access (HMS Core SDK, not served). There is no HMS Core service on
// this host: getToken registers nothing remote and answers with an empty token (the app then waits for
// its receiver's onNewToken); deleteToken forgets the app id.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.HashSet;
import java.util.Set;

public final class HmsInstanceId {
    private static final Set<String> REQUESTED = new HashSet<>();
    private static HmsInstanceId instance;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException(907135000, "missing app id");
        }
        synchronized (REQUESTED) {
            REQUESTED.add(appId + "/" + scope);
        }
        return "";
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException(907135000, "missing app id");
        }
        synchronized (REQUESTED) {
            REQUESTED.remove(appId + "/" + scope);
        }
    }
}
