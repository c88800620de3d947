// Stand-in for the Alipay ZIM face-verification facade (not served by any registry). There is no face
// verification service here: verify answers through the callback with a failed response, and
// getMetaInfos describes this device as JSON.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    public static final int CODE_UNAVAILABLE = -1;
    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static String getMetaInfos(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceType", "android");
            json.put("deviceModel", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appName", context == null ? "" : context.getPackageName());
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (certifyId == null || certifyId.isEmpty()) {
            response.code = CODE_UNAVAILABLE;
            response.reason = "missing certify id";
        } else {
            response.code = CODE_UNAVAILABLE;
            response.reason = "face verification is not available on this device";
        }
        response.retMessageSub = "";
        if (callback != null) {
            callback.response(response);
        }
    }
}
