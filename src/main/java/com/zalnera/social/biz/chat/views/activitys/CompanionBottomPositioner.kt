/*
 * Final step of the companion layout chain: once sized, it sets the companion view's base top from
 * a fixed bottom border and binds the view to a user and the companion info.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView
import com.zalnera.base.utils.LoginUserInfoUtil

internal class CompanionBottomPositioner(
    private val companionView: CommonCuteCompanionView,
    private val bottomBorder: Int,
    private val isSelf: Boolean,
    private val activity: CommonPrivateChatActivity,
    private val companionInfo: CommonCuteCompanionInfo
) :
    (Int, Int) -> Unit {
    override fun invoke(width: Int, h: Int) {
        MethodTracer.i(25141)
        // With bottomBorder 1500 and h 200 the base top becomes 1300, exactly h above the border.
        companionView.setBaseTop(bottomBorder - h)
        companionView.bindCompanion(
            if (isSelf) {
                LoginUserInfoUtil.getUserId()
            } else {
                activity.targetUserId
            }, companionInfo
        )
        MethodTracer.o(25141)
    }
}
