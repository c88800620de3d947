/*
 * Holds a pendant's lock and setting state plus flags derived from it, and copyFrom converts the
 * business struct into this bean. settingStatus is mutable so callers can switch it between
 * OPERATION_SET and OPERATION_CANCEL_SET, and isSetting reads it again on every access.
 */
package com.zentezo.zalnera.user.profile.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 *
 * @Description: 亲密关系挂件状态数据模型
 *
 */
data class UserProfileRelationIntimacyPendantSetting(

    /**
     * 挂件解锁状态：1：已解锁
     */
    val lockStatus: Int,

    /**
     * 挂件设置状态：1： 已设置, 2未设置
     */
    var settingStatus: Int,

    /**
     * 解锁等级要求
     */
    val unLockLevelLimit: Int,

    ) {

    /**
     * 是否已设置
     */
    val isSetting: Boolean
        get() = settingStatus == OPERATION_SET

    /**
     * 挂件是否已解锁
     */
    val isUnlocked: Boolean
        get() = lockStatus == 1

    companion object {

        // 已设置
        const val OPERATION_SET = 1

        // 已取消设置
        const val OPERATION_CANCEL_SET = 2

        fun copyFrom(relationPendantSetting: ZalneRaBusiness.structRelationIntimacyPendantSetting?): UserProfileRelationIntimacyPendantSetting? {
            if (relationPendantSetting != null) {
                // Fields are copied one-to-one, with no validation or defaulting here.
                return UserProfileRelationIntimacyPendantSetting(
                    lockStatus = relationPendantSetting.lockStatus,
                    settingStatus = relationPendantSetting.settingStatus,
                    unLockLevelLimit = relationPendantSetting.unLockLevelLimit,
                )
            }
            // Null input maps to null, not to a default setting.
            return null
        }
    }
}
