/*
 * Adapts a Boolean callback to the fragment, passing each praise flag together with the companion
 * info captured at construction to updateCuteCompanion.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CommonCuteCompanionInfo

internal class CuteCompanionListener(private val fragment: UserProfileHomeFragment, private val targetInfo: CommonCuteCompanionInfo) : (Boolean) -> Unit {

    override fun invoke(isPraise: Boolean) {
        MethodTracer.i(32575)
        fragment.updateCuteCompanion(isPraise, targetInfo )
        MethodTracer.o(32575)
    }
}
