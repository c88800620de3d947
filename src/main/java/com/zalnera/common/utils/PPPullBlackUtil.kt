package com.zalnera.common.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.commonbusiness.R
import com.zalnera.common.network.user.viewmodel.CommonUserInfoViewModel
import com.zalnera.component.ui.dialog.showConfirmDialog

/**
 * Puts a user on the current user's blacklist ("pull black") or takes them off it, for the profile
 * page, the private chats and the blacklist screens. The change goes to the server through
 * [CommonUserInfoViewModel.requestOperateBlacklist] (op 12439; 1 adds, 0 removes), scoped to the
 * calling activity; the caller's callback runs only once the server has accepted the change.
 * Written from its callers (declared nowhere in the tree).
 */
object PPPullBlackUtil {

    /** Asks first (a blacklisted user can no longer reach the current user), then adds the user. */
    @JvmStatic
    fun pullBlack(activity: FragmentActivity, userId: Long, onSuccess: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showConfirmDialog(
            content = activity.getString(R.string.pp_pull_black_confirm_content),
            confirmTitle = activity.getString(R.string.pp_pull_black_confirm),
            cancelTitle = activity.getString(R.string.pp_pull_black_dialog_cancel),
            onConfirmClick = { operate(activity, userId, true, onSuccess) }
        )
    }

    /** Takes the user off the blacklist at once (the blacklist row's own button). */
    @JvmStatic
    fun cancelPullBlack(activity: FragmentActivity, userId: Long, onSuccess: () -> Unit) {
        operate(activity, userId, false, onSuccess)
    }

    /** The chat screens' name for [cancelPullBlack]. */
    @JvmStatic
    fun unPullBlack(activity: FragmentActivity, userId: Long, onSuccess: () -> Unit) {
        cancelPullBlack(activity, userId, onSuccess)
    }

    /** Asks first, then takes the user off the blacklist. */
    @JvmStatic
    fun showCancelPullBlackDialog(activity: FragmentActivity, userId: Long, onSuccess: () -> Unit) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.showConfirmDialog(
            content = activity.getString(R.string.pp_cancel_pull_black_confirm_content),
            confirmTitle = activity.getString(R.string.pp_cancel_pull_black_confirm),
            cancelTitle = activity.getString(R.string.pp_pull_black_dialog_cancel),
            onConfirmClick = { cancelPullBlack(activity, userId, onSuccess) }
        )
    }

    private fun operate(activity: FragmentActivity, userId: Long, pullBlack: Boolean, onSuccess: () -> Unit) {
        val viewModel = ViewModelProvider(activity)[CommonUserInfoViewModel::class.java]
        viewModel.requestOperateBlacklist(userId, pullBlack) { isSuccess ->
            if (isSuccess) {
                ShowUtils.showToastRes(
                    activity,
                    if (pullBlack) R.string.pp_pull_black_success else R.string.pp_cancel_pull_black_success
                )
                onSuccess()
            } else {
                ShowUtils.showToastRes(activity, R.string.pp_pull_black_failed)
            }
        }
    }
}
