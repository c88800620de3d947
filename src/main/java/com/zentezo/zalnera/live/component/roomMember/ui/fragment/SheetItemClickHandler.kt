/*
 * This handler reacts to taps on the user card's bottom-sheet menu and chooses what to do by the
 * tapped item's index. Index 1 opens the user note screen for the card's user. Index 2 either
 * shows a toast saying the user was already reported, or opens a confirm dialog whose confirm
 * button runs ReportConfirmAction.
 */
package com.zentezo.zalnera.live.component.roomMember.ui.fragment

import androidx.fragment.app.FragmentActivity
import com.zalnera.base.ext.getString
import com.zalnera.component.ui.bottomSheet.bean.PPOperateBottomSheetItemBean
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.livebusiness.R

internal class SheetItemClickHandler( val fragment: LiveJockeyUserCardFragment) : (PPOperateBottomSheetItemBean) -> Unit {
    override fun invoke(sheetData: PPOperateBottomSheetItemBean) {
        // The context is taken from the more button's view, so the fragment's binding must still
        // exist when a menu item is tapped.
        val context = LiveJockeyUserCardFragment.bindingOf(fragment).moreButton.context
        // Any index other than 1 or 2 falls through the when and does nothing.
        when (sheetData.index) {
            1 -> {
                ModuleServiceUtil.UserService.userModuleService.startUserNote(context, LiveJockeyUserCardFragment.userIdOf(fragment), "资料卡");
            }
            2 -> {
                // The already-reported state is read from the item's label, not from stored data:
                // the item counts as reported only when its text equals the live_has_report
                // string.
                if (sheetData.text == R.string.live_has_report.getString()) {
                    // The toast ends the branch; the report dialog is not shown after
                    // it.
                    val toastText = fragment.resources.getString(R.string.live_has_report_tip);
                    ShowUtils.showToast(context, toastText);
                    return
                }
                (fragment.activity as FragmentActivity).showCommonDialog(
                    R.string.live_report_title.getString(),
                    R.string.live_report_content.getString(),
                    confirmCallback = ReportConfirmAction(context, fragment),
                )
            }
        }
    }
}
