/*
 * Runs once the companion view is laid out. It sets the view's baseTop so that the view's bottom
 * sits 152 dp above the bottom of the root height. It then binds the user's companion data.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView

internal class CuteCompanionPositionListener(
    private val fragment: UserProfileHomeFragment,
    private val companionView: CommonCuteCompanionView,
    private val rootHeight: Int,
    private val companionInfo: CommonCuteCompanionInfo,
) : (Int, Int) -> Unit {
    override fun invoke(
        width: Int,
        height: Int,
    ) {
        MethodTracer.i(32625)
        // The offset is skipped only on the user's own page when the view already reports ready.
        // Binding happens in every case.
        if (!fragment.isSelfPage || !companionView.isReady()) {
            companionView.baseTop = rootHeight - getDp(152f) - height
        }
        fragment.cuteCompanionView?.bind(fragment.userId, companionInfo)
        MethodTracer.o(32625)
    }
}
