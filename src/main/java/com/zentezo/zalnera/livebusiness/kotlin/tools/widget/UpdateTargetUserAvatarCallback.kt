/*
 * Invoked with an activity it does not use, it loads the avatar string through
 * GlideUtils.loadWithDefault into the panel's user avatar image view, with the panel's context.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.widget

import androidx.activity.ComponentActivity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.glide.GlideUtils

private class UpdateTargetUserAvatarCallback(val panel: PlayerToolsDetailPanelView, val userAvatar: String) :
    Function1<ComponentActivity, Unit> {
    override fun invoke(activity: ComponentActivity) {
        MethodTracer.i(107612)

        GlideUtils.loadWithDefault(
            panel.context,
            userAvatar,
            panel.getUserAvatarIvOf()
        )
        MethodTracer.o(107612)
    }
}
