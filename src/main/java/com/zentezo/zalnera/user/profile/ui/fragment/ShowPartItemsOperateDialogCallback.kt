/*
 * Handles the three-entry bottom sheet that has no visibility toggle. Index 0 asks to unbind, 1
 * opens the relation page for the card's target user, and 2 opens the remark page for the card's
 * connection id.
 */
package com.zentezo.zalnera.user.profile.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.profile.bean.UserProfileUserRelationCardBean
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean

// 显示部分条目的操作弹窗回调
class ShowPartItemsOperateDialogCallback(
    private val fragment: UserProfileRelationFragment,
    private val data: UserProfileUserRelationCardBean
) : (PPOperateBottomSheetItemBean) -> Unit {
    override fun invoke(item: PPOperateBottomSheetItemBean) {
        MethodTracer.i(32820)
        // The indexes sit one lower than in the full-list callback because the visibility entry is
        // absent here, so the two mappings must not be mixed.
        when (item.index) {
            // 解除关系
            0 -> {
                fragment.showOperateRelationConfirmDialog(data)
            }
            // 修改关系
            1 -> {
                fragment.openSpecifyUserRelationH5(data.targetUser.userId, false)
            }
            // 修改备注
            2 -> {
                fragment.openChangeRemarkH5(data.id)
            }
        }
        MethodTracer.o(32820)
    }
}
