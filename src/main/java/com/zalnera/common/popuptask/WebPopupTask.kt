/*
 * Popup task that opens its action through the current activity and treats any foreground
 * JSWebViewActivity as the shown popup.
 */
package com.zalnera.common.popuptask

import com.zalnera.base.dialogmanager.BasePopupTask
import com.zalnera.common.utils.ActionJumpUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.JSWebViewActivity

/**
 * 通过action打开网页的弹窗任务
 */
abstract class WebPopupTask(private val action: String?, private val params: Map<String, Any>? = null) : BasePopupTask() {

    override fun show() {
        action?.let {
            ActivityTaskManager.instance.getCurrentActivity()?.let { activity ->
                ActionJumpUtils.openActionWithParams(activity, it, params)
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        (ActivityTaskManager.instance.getCurrentActivity() as? JSWebViewActivity)?.finish()
    }

    override fun isShowing(): Boolean {
        // True for any current JSWebViewActivity, not just one this task opened. dismiss()
        // likewise finishes whichever such activity is on top.
        return ActivityTaskManager.instance.getCurrentActivity() is JSWebViewActivity
    }
}
