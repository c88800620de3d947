/*
 * Zero-argument callback that unescapes quotes in the bean's action, hands it with the stored
 * context to the host action service, then reports an activity entry click with the bean's id.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.bean.LiveHomeActBgBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

internal class ActBgClickAction(
    private val bean: LiveHomeActBgBean?,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        MethodTracer.i(10629)
        MethodTracer.i(10628)
        bean?.let {
            // A null bean or a null action leaves the let block early, so nothing is dispatched or
            // reported.
            val action = it.action ?: return@let
            // unescape quotes in the action string before dispatching it
            ModuleServiceUtil.HostService.actionService?.action(
                action.replace(
                    "\\\"",
                    "\""
                ), context, ""
            )
            // Reached even when actionService is null, since only the dispatch is skipped.
            LiveHomeCobuber.reportActivityEntryClick(it.id)
        }
        MethodTracer.o(10628)
        MethodTracer.o(10629)
    }
}
