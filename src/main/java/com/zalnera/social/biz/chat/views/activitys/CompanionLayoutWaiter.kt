/*
 * First step of the companion layout chain: it takes the second Int it receives as the title bar
 * height and passes it, with the root height, to a CompanionPlacement.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.isLaidOut
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView

internal class CompanionLayoutWaiter(
    private val activity: CommonPrivateChatActivity,
    private val rootHeight:Int,
    private val companionView: CommonCuteCompanionView?,
    private val isSelf: Boolean,
    private val companionInfo: CommonCuteCompanionInfo
) :
    (Int, Int) -> Unit {
    override fun invoke(width: Int, titleBarHeight: Int) {
        MethodTracer.i(25145)
        // Placement reads the editor's top, so it goes to the editor's isLaidOut rather than
        // running here.
        activity.chatMsgEditorView.isLaidOut(
            CompanionPlacement(
                activity,
                titleBarHeight,
                rootHeight,
                companionView,
                isSelf,
                companionInfo
            )
        )
        MethodTracer.o(25145)
    }
}
