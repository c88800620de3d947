/*
 * Turns a user-info error code into a confirm dialog on the host activity, then closes that
 * activity once the user answers. For each code, renderUserInfoError picks a message, a confirm
 * button label, whether the dialog has a single button, and an optional follow action. showDialog
 * builds the dialog and wires both buttons to safeFinish, running the action first on confirm.
 * Follow actions go through one FollowViewModel held in the companion object and shared by every
 * call. All members live in the companion, so callers never need an instance of the class.
 */
package com.zalnera.common.utils

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.sdk.platformtools.ResUtil

@StabilityInferred(parameters = 1)
class UserInfoErrorHandlerUtils {

    companion object {
        /**
         * Created on the first access through mFollowViewModel and reused afterwards; Kotlin's
         * default lazy initialization is synchronized, so concurrent first calls still get a
         * single instance.
         */
        private val followViewModelLazy by lazy { FollowViewModel() }
        /**
         * Every dialog action reads the view model through this getter, so the same instance
         * serves all activities rather than being tied to any one activity's lifecycle.
         */
        private val mFollowViewModel: FollowViewModel
            get() {
                MethodTracer.i(48600)
                val value = followViewModelLazy
                MethodTracer.o(48600)
                return value
            }

        /**
         * 安全finish，避免重复操作已finish的页面
         */
        private fun safeFinish(activity: Activity) {
            MethodTracer.i(48602)
            // Skips finish when the activity is already finishing or destroyed, so a button
            // pressed on a page that is already closing does not call finish a second time.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.finish()
            }
            MethodTracer.o(48602)
        }

        /**
         * 显示弹窗，统一处理弹窗显示和页面关闭
         */
        private fun showDialog(
            activity: FragmentActivity,
            content: String,
            confirmText: String,
            singleButton: Boolean = false,
            callBack: (() -> Unit)? = null
        ) {
            // Both buttons end by finishing the activity. Confirm runs callBack first, so any
            // follow change is requested before the page closes. With singleButton true the cancel
            // title is an empty string, and every single-button call below also passes no
            // callBack, so confirm just closes.
            MethodTracer.i(48603)
            // 检查Activity状态
            if (activity.isFinishing || activity.isDestroyed) {
                // No dialog is shown for an activity that is finishing or destroyed. The tracer
                // exit is called before returning so this path, like the normal one, pairs i and o
                // with the same id.
                MethodTracer.o(48603)
                return
            }

            // 标题使用默认值
            activity.showConfirmDialog(
                content = content,
                isSingleButton = singleButton,
                confirmTitle = confirmText,
                cancelTitle = if (!singleButton) "关闭" else "",
                onConfirmClick = {
                    callBack?.invoke()
                    safeFinish(activity)
                },
                onCancelClick = {
                    safeFinish(activity)
                }
            )
            MethodTracer.o(48603)
        }

        /**
         * 渲染用户信息错误码，显示对应的弹窗
         * @param context 宿主Activity，用于显示弹窗和关闭页面
         * @param rcode 错误码
         * @param userId 目标用户ID，用于执行相应的操作
         */
        fun renderUserInfoError(
            context: FragmentActivity,
            rcode: Int?,
            userId: Long
        ) {
            MethodTracer.i(48601)
            // A null rcode, or any code not matched below, shows nothing and leaves the activity
            // open.
            rcode?.let {
                // Example: rcode 4 uses the ban_info_follow template with the label 注销 and the
                // cancel_follow string as the confirm text; confirm calls cancelFollow(userId, 0,
                // 0L) and then finishes, while the 关闭 button only finishes.
                when (it) {
                    // 被封禁 - 单按钮
                    1 -> {
                        // getString6 receives the message resource plus a short label; codes
                        // sharing a template differ only in this label, as 1 and 2 pass 被封禁 where
                        // 4 passes 注销.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info,
                            "被封禁"
                        )
                        // Single-button case with no callback: the only button closes the page
                        // without touching follow state.
                        showDialog(context, content, "关闭", true)
                    }

                    // 被封禁 - 取消关注
                    2 -> {
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_follow,
                            "被封禁"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_cancel_follow.getString()
                        ) {
                            // userId is captured here and used only if the user confirms; the
                            // cancel button never reaches this call.
                            mFollowViewModel.cancelFollow(userId, 0, 0L)
                        }
                    }

                    // 单按钮
                    3 -> {
                        // Code 3 uses a fixed message with no label argument, so it reads the
                        // string directly.
                        showDialog(
                            context,
                            R.string.common_user_info_error.getString(),
                            "关闭",
                            true
                        )
                    }

                    // 已注销 - 取消关注
                    4 -> {
                        // Same template and action as code 2; only the label passed to getString6
                        // differs.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_follow,
                            "注销"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_cancel_follow.getString()
                        ) {
                            mFollowViewModel.cancelFollow(userId, 0, 0L)
                        }
                    }

                    // 被封禁 - 移出粉丝
                    5 -> {
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_remove_fans,
                            "被封禁"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_remove_fans.getString()
                        ) {
                            // Codes 5, 7 and 2803 all send state 3 from the remove-fans button,
                            // while 6, 8 and 2804 send state 4 from the combined button.
                            mFollowViewModel.changeFollowState(userId, 3)
                        }
                    }

                    // 被封禁 - 取消关注并移出粉丝
                    6 -> {
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_remove_fans_cancel_follow,
                            "被封禁"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_cancel_and_remove_fans.getString()
                        ) {
                            mFollowViewModel.changeFollowState(userId, 4)
                        }
                    }

                    // 已注销 - 移出粉丝
                    7 -> {
                        // Mirrors code 5 with the label 注销 instead of 被封禁.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_remove_fans,
                            "注销"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_remove_fans.getString()
                        ) {
                            mFollowViewModel.changeFollowState(userId, 3)
                        }
                    }

                    // 已注销 - 取消关注并移出粉丝
                    8 -> {
                        // Mirrors code 6 with the label 注销 instead of 被封禁.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_ban_info_remove_fans_cancel_follow,
                            "注销"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_cancel_and_remove_fans.getString()
                        ) {
                            mFollowViewModel.changeFollowState(userId, 4)
                        }
                    }

                    // 拉黑 - 取消关注
                    2801 -> {
                        // The 28xx codes use the pull_black templates with the label 拉黑 but reuse
                        // the same actions as the ban codes: 2801 matches code 2.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_pull_black_follow,
                            "拉黑"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_cancel_follow.getString()
                        ) {
                            mFollowViewModel.cancelFollow(userId, 0, 0L)
                        }
                    }

                    // 拉黑 - 单按钮
                    2802 -> {
                        // Like code 3, a fixed message with a single close button and no follow
                        // action.
                        showDialog(
                            context,
                            R.string.common_user_info_error_pull_black.getString(),
                            "关闭",
                            true
                        )
                    }

                    // 拉黑 - 移出粉丝
                    2803 -> {
                        // Same action as codes 5 and 7, using the pull_black remove-fans template.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_pull_black__remove_fans,
                            "拉黑"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_remove_fans.getString()
                        ) {
                            mFollowViewModel.changeFollowState(userId, 3)
                        }
                    }

                    // 拉黑 - 取消关注并移出粉丝
                    2804 -> {
                        // Same action as codes 6 and 8, using the pull_black combined template.
                        val content = ResUtil.getString6(
                            R.string.common_user_info_error_pull_black__remove_fans_cancel_follow,
                            "拉黑"
                        )
                        showDialog(
                            context,
                            content,
                            R.string.common_user_info_error_btn_text_cancel_and_remove_fans.getString()
                        ) {
                            mFollowViewModel.changeFollowState(userId, 4)
                        }
                    }
                }
            }
            // Reached for every rcode, including null and unmatched ones, so the exit call always
            // matches the entry call at the top.
            MethodTracer.o(48601)
        }
    }
}
