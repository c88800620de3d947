/*
 * Turns a tapped entry in a relation card's bottom sheet into a fragment action, chosen only by
 * the entry's index. Index 0 asks to unbind, 1 toggles the card's visibility, 2 edits the relation
 * and 3 edits the remark, each using this card's data.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean

// 显示全部条目的操作弹窗回调
class ShowAllItemsOperateDialogCallback(
    private val fragment: UserProfileRelationFragment,
    private val data: UserProfileUserRelationCardBean,
    private val visibilityType: Int
) : (PPOperateBottomSheetItemBean) -> Unit {
    override fun invoke(item: PPOperateBottomSheetItemBean) {
        MethodTracer.i(32814)
        // Dispatch is by position alone, so any index outside 0 to 3 falls through and does
        // nothing.
        when (item.index) {
        // 解除关系
            0 -> {
                fragment.showOperateRelationConfirmDialog(data)
            }
            // 切换卡片显示状态
            1 -> {
                // Passes false for isDearStar, unlike the dear-star callback, which passes true
                // for the same operation.
                fragment.changeCardVisible(data.id, visibilityType, false)
            }
            // 修改关系
            2 -> {
                fragment.openSpecifyUserRelationH5(data.targetUser.userId, false)
            }
            // 修改备注
            3 -> {
                fragment.openChangeRemarkH5(data.id)
            }
        }
        MethodTracer.o(32814)
    }
}
