/*
 * Passes the pendant's connectId to the optional locate callback each time it is invoked.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 以挂件的 connectId 回调定位关系卡片
 */
internal class RelationPendantLocateAction(
    private val onLocateRelationCardCallback: ((Long) -> Unit)?,
    private val info: ZalneRaBusiness.structRelationPendantInfo,
) : Function0<Unit> {
    override fun invoke() = invokeInternal()

    private fun invokeInternal() {
        // If no callback was supplied, invoking does nothing.
        onLocateRelationCardCallback?.invoke(info.connectId)
    }
}
