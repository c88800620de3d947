/*
 * Handles a tap on an entry of the trend's more-options bottom sheet by dispatching on the entry's
 * index to the owning TrendInfoActivity. Deleting takes two steps: this action only opens a
 * confirm dialog, and ConfirmDeleteAction runs the delete once the user confirms.
 */
package com.zentezo.zalnera.trend.ui.activity

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.dialog.showCommonConfirmDialog

class BottomSheetItemAction internal constructor(private val activity: TrendInfoActivity) : kotlin.jvm.functions.Function1<PPOperateBottomSheetItemBean, Unit> {
    override fun invoke(bean: PPOperateBottomSheetItemBean) {
        MethodTracer.i(37506);
        MethodTracer.i(37505);
        // Any index other than 0, 1 or 2 is ignored and nothing happens.
        when (bean.index) {
            0 -> activity.setTopOnUserProfileTrendList()
            1 -> activity.showCommonConfirmDialog(activity.getString(R.string.tips),
                    activity.getString(R.string.trend_info_more_options_delete_content),
                    ConfirmDeleteAction(activity))
            2 -> activity.reportTrend()
            else -> {
            }
        }
        MethodTracer.o(37505);
        MethodTracer.o(37506);
    }
}
