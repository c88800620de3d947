package com.zalnera.base.utils

import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog

/**
 * 弹窗工具类
 */
@Deprecated("兼容common、base模块调用，其他应直接使用扩展函数{@link DialogExt.kt}")
object PPDialogUtils {

    /**
     * 创建双按钮对话框
     *
     * @param activity 上下文
     * @param title 标题
     * @param msg 消息文字
     * @param cancelTitle 取消按钮文字
     * @param okTitle 确认按钮文字
     * @param okRunnable 确认点击事件
     * @param cancelRunnable 取消点击事件
     * @param canCancelble 任意位置点击是否消失掉,默认true
     */
    @JvmStatic
    fun createDialog(
        activity: BaseActivity,
        title: String?,
        msg: String?,
        cancelTitle: String?,
        okTitle: String?,
        okRunnable: Runnable? = null,
        cancelRunnable: Runnable? = null,
        canCancelble: Boolean = true
    ): SafeDialog {
        // The dialog is shown right away, so callers get a SafeDialog that is already visible and
        // need not call show() themselves.
        return SafeDialog(
            activity,
            CommonDialog.createTwoButtonDialogWithCancelFlag(
                activity,
                title,
                msg,
                cancelTitle,
                cancelRunnable,
                okTitle,
                okRunnable,
                canCancelble
            )
        ).apply {
            showSafely()
        }
    }

    /**
     * 创建单按钮对话框
     *
     * @param activity 上下文
     * @param title 标题
     * @param msg 消息文字
     * @param okTitle 确认按钮文字
     * @param okRunnable 确认点击事件
     * @param cancelable 任意位置点击是否消失掉
     */
    @JvmStatic
    fun createOkDialog(
        activity: BaseActivity,
        title: String?,
        msg: String?,
        okTitle: String?,
        okRunnable: Runnable?,
        cancelable: Boolean
    ): SafeDialog {
        return SafeDialog(
            activity,
            CommonDialog.createCancelableConfirmDialog(
                activity,
                title,
                msg,
                okTitle,
                okRunnable,
                null,
                cancelable
            )
        ).apply {
            showSafely()
        }
    }
}
