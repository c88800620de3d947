/*
 * Handles the one-entry bottom sheet for the dear-star view. Index 0 toggles the card's visibility
 * through the fragment with isDearStar set to true, and every other index is ignored.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean

// 爱豆星耀视角的操作弹窗回调
class ShowDearStarOperateDialogCallback(
    private val fragment: UserProfileRelationFragment,
    private val data: UserProfileUserRelationCardBean,
    private val visibilityType: Int
) : (PPOperateBottomSheetItemBean) -> Unit {
    override fun invoke(item: PPOperateBottomSheetItemBean) {
        MethodTracer.i(32816)
        when (item.index) {
            // 切换卡片显示状态
            0 -> {
                // The true flag is passed to the view model together with the card's connect id
                // and the visibility type given to this callback.
                fragment.changeCardVisible(data.id, visibilityType, true)
            }
        }
        MethodTracer.o(32816)
    }
}
