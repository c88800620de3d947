/*
 * Reports two analytics events for the phone-number action button on the account security page.
 * trackPhoneButton sends an exposure and trackAccountButton sends a click; each uses its own
 * exclusive ID, the same title and element name, and the caller's type as the element business
 * type.
 */
package com.zentezo.zalnera.user.setting.main.buriedPoint

import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.buried.point.bean.SpiderBuriedPointOption
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager

@StabilityInferred(parameters = 1)
class UserSettingBuriedPointImpl {

    fun trackPhoneButton(type: String) {
        MethodTracer.i(33470)
        SpiderBuriedPointManager.get().reportExposure(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("EE2026011402")
                setTitle("账号安全页")
                setElementName("手机号操作按钮")
                // The caller's type string goes into the report unchanged and is the only field
                // that differs between calls of the same method.
                setElementBusinessType(type)
            }.jsonObject
        )
        MethodTracer.o(33470)
    }

    fun trackAccountButton(type: String) {
        MethodTracer.i(33471)
        SpiderBuriedPointManager.get().reportClick(
            SpiderBuriedPointOption.Builder().apply {
                setExclusiveId("AC2026011405")
                setTitle("账号安全页")
                setElementName("手机号操作按钮")
                setElementBusinessType(type)
            }.jsonObject
        )
        MethodTracer.o(33471)
    }
}
