/*
 * Callback that receives a measured width and height, configures the fragment's companion view
 * from how much of the root height that height covers, and then waits for the companion view's own
 * layout. It builds two ratios of rootHeight and applies them with a 4 dp drag corner radius. It
 * then chains to CuteCompanionPositionListener through isLaidOut, so positioning and binding
 * happen only after configuration.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.common.bean.CommonCuteCompanionInfo
import com.zalnera.common.cuteCompanion.CommonCuteCompanionView

internal class CuteCompanionLayoutListener(
    private val rootHeight: Int,
    private val fragment: UserProfileHomeFragment,
    private val companionInfo: CommonCuteCompanionInfo,
) : (Int, Int) -> Unit {
    override fun invoke(
        width: Int,
        height: Int,
    ) {
        MethodTracer.i(32627)
        // Example: a height of 300 over a rootHeight of 1500 gives 0.2. A rootHeight of 0 yields a
        // non-finite float, since the division is done in floats.
        val screenTopHeightRatio = height.toFloat() / rootHeight.toFloat()
        val pagerTopHeight = if (fragment.isSelfPage) getDp(16f) else getDp(74)
        // Example: with a rootHeight of 1500 and a pagerTopHeight of 200, this gives 1300 / 1500 ≈
        // 0.867.
        val screenBottomHeightRatio = (rootHeight - pagerTopHeight).toFloat() / rootHeight.toFloat()
        fragment.cuteCompanionView?.applyConfig(
            CommonCuteCompanionView.Config(
                enterPath = if (fragment.isSelfPage) "userHomeProfile" else "",
                screenTopHeightRatio = screenTopHeightRatio,
                screenBottomHeightRatio = screenBottomHeightRatio,
            ),
            CommonCuteCompanionView.StyleConfig(
                dragCornerRadius = getDp(4f).toFloat(),
            )
        )
        fragment.cuteCompanionView?.let { companionView ->
            companionView.isLaidOut(CuteCompanionPositionListener(fragment, companionView, rootHeight, companionInfo))
        }
        MethodTracer.o(32627)
    }
}
