/*
 * Middle step of the companion layout chain: it turns the title bar and editor positions into top
 * and bottom ratios of the root height and applies them as the companion view's config, then
 * queues a CompanionBottomPositioner on the view. A null companionView skips both calls.
 */
package com.zalnera.social.biz.chat.views.activitys

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.locationTop
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView

internal class CompanionPlacement(
    private val activity: CommonPrivateChatActivity,
    private val titleBarHeight: Int,
    private val rootHeight: Int,
    private val companionView: CommonCuteCompanionView?,
    private val isSelf: Boolean,
    private val companionInfo: CommonCuteCompanionInfo
) :
    (Int, Int) -> Unit {
    override fun invoke(w: Int, h1: Int) {
        MethodTracer.i(25143)
        val editorTop = activity.chatMsgEditorView.locationTop
        val gradientTop = activity.clTitleBar.locationTop +
                titleBarHeight +
                8f.dp
        // adBottom sits 50dp above the editor and is also the bottom border passed on to the
        // positioner.
        val adBottom = editorTop - 50f.dp
        // For example, gradientTop 300 over rootHeight 2000 gives 0.15; a rootHeight of 0 yields
        // Infinity or NaN rather than an exception.
        val ratioTop = (gradientTop) * 1.0f / rootHeight
        val ratioBottom = adBottom * 1.0f / rootHeight
        companionView?.applyConfig(
            CommonCuteCompanionView.Config(
                if (isSelf) {
                    2
                } else {
                    1
                },
                ratioTop = ratioTop,
                ratioBottom = ratioBottom,
                alwaysVisible = true
            ),
            CommonCuteCompanionView.StyleConfig(4f.dp, 1)
        )

        companionView?.isLaidOut(
            CompanionBottomPositioner(
                companionView,
                adBottom,
                isSelf,
                activity,
                companionInfo
            )
        )

        MethodTracer.o(25143)
    }
}
