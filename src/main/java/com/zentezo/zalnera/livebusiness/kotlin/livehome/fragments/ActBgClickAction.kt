/*
 * Runs an activity background's action string through the host action service when clicked, then
 * tracks the click by bean id.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.fragments

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

/**
 * 点击活动背景之后的回调
 */
private class ActBgClickAction(
    private val bean: LiveHomeActBgBean?,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(105821);
        // A null bean or null action skips both steps.
        bean?.action?.let {
            val actionService = ModuleServiceUtil.HostService.actionService
            // Unescapes quotes, so {\"a\":1} becomes {"a":1}; a null service skips the action, but
            // the tracking below still runs.
            actionService?.action(it.replace("\\\"", "\""), context, "")
            LiveHomeCobuber.trackBannerClick(bean.id)
        }
        MethodTracer.o(105821);
    }
}
