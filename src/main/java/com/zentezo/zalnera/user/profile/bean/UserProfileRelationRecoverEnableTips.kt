/*
 * Recovery eligibility for one connection; when operateStatus is OPERATE_STATUS_DISABLE,
 * tipContent can hold the reason, and it may be null.
 */
package com.zentezo.zalnera.user.profile.bean

/**
 *
 * @Description: CP回收条件智能提示
 *
 */
data class UserProfileRelationRecoverEnableTips(
    val connectId: Long,

    /**
     * 回收可操作状态
     */
    val operateStatus: Int,

    /**
     * 不满足回收条件的提示文案
     */
    val tipContent: String?,
) {

    companion object {
        //  可回收
        const val OPERATE_STATUS_ENABLE = 1

        // 不可回收
        const val OPERATE_STATUS_DISABLE = 0
    }
}
