/*
 * Stand-in for the Shumei SDK's Huawei OAID provider (not served): EMUI keeps the OAID in the
 * global setting "pps_oaid" unless ad tracking is limited ("pps_track_limit" true); "" otherwise.
 */
package com.ishumei.oaid.provider;

import android.content.Context;
import android.provider.Settings;

public class HuaweiOaidProvider extends OaidProvider {
    private final Context context;

    HuaweiOaidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getOaid() {
        try {
            if ("true".equals(Settings.Global.getString(context.getContentResolver(), "pps_track_limit"))) {
                return "";
            }
            String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            return "";
        }
    }
}
