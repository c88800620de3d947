/*
 * Holds an app id for a third-party config, given directly or read lazily from the inherited extra
 * JSON string, and compares two configs by that id. The id field also acts as a cache: once it is
 * filled from extra, later calls return it without parsing again.
 */
package com.dorvinia.cylavik.sdk.thirdparty;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.ThirdPartyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class RongYunPartyConfig extends ThirdPartyConfig {
    private String appId;

    public RongYunPartyConfig(String appId) {
        this.appId = appId;
    }

    public RongYunPartyConfig() {
    }

    public RongYunPartyConfig(JSONObject jsonObject) {
        super(jsonObject);
    }

    public String getRongYunAppId() {
        MethodTracer.i(1745);
        // Parsing runs only when no id is set yet and extra has text; a missing "rongYunAppId" key
        // leaves the id unset.
        if (TextUtils.isEmpty(appId) && !TextUtils.isEmpty(extra)) {
            try {
                JSONObject jsonObject = new JSONObject(extra);
                if (jsonObject.has("rongYunAppId")) {
                    appId = jsonObject.getString("rongYunAppId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Throwable e) {
            } finally {
                MethodTracer.o(1745);
                // Returning from finally drops any exception from parsing and hands back the
                // current, possibly still empty, id.
                return appId;
            }
        }
        MethodTracer.o(1745);
        return appId;
    }

    public boolean isSameConfig(RongYunPartyConfig manager) {
        MethodTracer.i(1746);
        String currentRongyun;
        if (getRongYunAppId() == null) {
            currentRongyun = "";
        } else {
            currentRongyun = getRongYunAppId();
        }
        String oldRongyun = "";
        // A null manager and a null id both count as "", so a config with no id matches a null
        // manager: "".equals("") is true.
        if (null != manager && manager.getRongYunAppId() != null) {
            oldRongyun = manager.getRongYunAppId();
        }
        Logz.d("RongYunManager oldRongyun:%s , newRongyun:%s", oldRongyun, currentRongyun
        );
        boolean isSame = currentRongyun.equals(oldRongyun);
        MethodTracer.o(1746);
        return isSame;
    }
}
