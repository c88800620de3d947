/*
 * Keeps the user's clipboard consent as an integer state in the common data store and runs an
 * allow or not-allow callback based on it; only STATE_ALLOW counts as allowed.
 */
package com.zalnera.common.utils

import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider

object CommonClipboardPermissionUtils {


    /**
     * 根据用户能否使用剪切板来做不同的执行
     *
     * @param onAllowCall 允许运行
     * @param onNotAllowCall 非允许运行 或 未弹窗
     */
    @JvmStatic
    fun runByClipboardPermission(
        onAllowCall: (() -> Unit)?,
        onNotAllowCall: (() -> Unit)?,
    ) {
        // Any stored value other than STATE_ALLOW, whether forbidden or anything else, takes the
        // not-allow path; either callback may be null and is then skipped.
        when (getPermissionState()) {

            PermissionState.STATE_ALLOW -> {
                onAllowCall?.invoke()
            }

            PermissionState.STATE_FORBID -> {
                onNotAllowCall?.invoke()
            }

            else -> {
                onNotAllowCall?.invoke()
            }
        }
    }


    object PermissionState {
        const val STATE_ALLOW = 1

        const val STATE_FORBID = 2
    }

    private fun getPermissionState(): Int {
        return CommonDataStoreServiceProvider.getClipboardPermissionAgreeState(
            PermissionState.STATE_ALLOW
        )
    }

    /**
     * 是否允许剪切板
     */
    fun isClipboardAllowed(): Boolean {
        return getPermissionState() == PermissionState.STATE_ALLOW
    }

    /**
     * 设置是否允许剪切板
     */
    fun setClipboardAllowed(isAllow: Boolean) {
        // A refusal is stored as STATE_FORBID rather than cleared.
        val value = if (isAllow) {
            PermissionState.STATE_ALLOW
        } else {
            PermissionState.STATE_FORBID
        }
        CommonDataStoreServiceProvider.setClipboardPermissionAgreeState(value)
    }
}
