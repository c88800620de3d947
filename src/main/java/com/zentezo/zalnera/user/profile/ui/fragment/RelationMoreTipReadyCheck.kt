/*
 * Decides whether the relation-more tip can be shown right now. It returns true only when the
 * fragment's tip state is 0 and the llRelationMore anchor is attached, shown and has a nonzero
 * width and height. In addition, none of the anchor, its root view or an existing tip may be
 * waiting on layout.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class RelationMoreTipReadyCheck(
    private val fragment: UserProfileHomeFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        MethodTracer.i(32608)
        val ready =
            fragment.vb.llRelationMore.let { anchorContainer ->
                val rootView = anchorContainer.rootView
                val existingTip = fragment.relationMoreTipView
                // The tip may only be shown once the anchor is visible and no layout pass is pending.
                fragment.relationMoreTipState == 0 &&
                    anchorContainer.isAttachedToWindow &&
                    anchorContainer.isShown &&
                    anchorContainer.width > 0 &&
                    anchorContainer.height > 0 &&
                    existingTip?.isLayoutRequested != true &&
                    !anchorContainer.isLayoutRequested &&
                    !rootView.isLayoutRequested &&
                    !rootView.isInLayout
            }
        // A missing existing tip counts as not waiting on layout, because the check compares
        // against true rather than false.
        MethodTracer.o(32608)
        return ready
    }
}
