/*
 * Opens the VIP page by fetching the action data the host bridge service holds under "newvippage"
 * and launching it with the live id and source "noble". If no data exists, it shows a short error
 * toast and does nothing else.
 */
package com.zentezo.zalnera.live.component.roomInfo.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.safeToast.SafeToast;
import com.zalnera.common.utils.ActionJumpUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class VipPageGotoHelper {
    public static void goToVipPage(Context context, long liveId) {
        MethodTracer.i(18408);
        String data = ModuleServiceUtil.HostService.connectBridgeService.getActionGroupData("newvippage");
        // A null or empty result ends the call early, and the tracer exit runs before the return
        // so each entry call is matched by an exit.
        if (TextUtils.isEmpty(data)) {
            SafeToast.show(context, "跳转出现异常", Toast.LENGTH_SHORT);
            MethodTracer.o(18408);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is passed as text, so 123 becomes "123".
        map.put("liveId", liveId + "");
        map.put("source", "noble");
        ActionJumpUtils.INSTANCE.openActionWithParams(context, data, map);
        MethodTracer.o(18408);
    }
}
