/*
 * Reads device-related identifiers from the host module service, returning an empty string when
 * that service is absent.
 */
package com.zalnera.login.utils;

import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.lzlogan.Logz;

public class LoginHelper {

    public static String getEquipmentInfo() {
        IHostModuleService mHostService = ModuleServiceUtil.HostService.hostModuleService;
        String equipInfo = "";
        // Falls back to an empty string when the host service is null; the value is logged either
        // way before returning.
        if (mHostService != null) {
            equipInfo = mHostService.getEquipmentInfo();
        }
        Logz.tag("LoginEquipmentInfo").d("getEquipmentInfo %s", equipInfo);
        return equipInfo;
    }

    /**
     * 获取 AppSmId，host 服务不可用时返回空串
     */
    public static String getAppSmId() {
        IHostModuleService mHostService = ModuleServiceUtil.HostService.hostModuleService;
        if (mHostService != null) {
            return mHostService.getAppSmId();
        }
        return "";
    }

}
