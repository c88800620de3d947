/*
 * Converts a consume-limit response into a bean, turning integer switches into booleans and null
 * amounts or list entries into zero or empty, then derives the amount to show and whether the
 * daily-amount section appears.
 */
package com.zentezo.zalnera.user.setting.main.bean

import com.dordalio.protocol.common.response.ResponseGetUserConsumeLimitInfo

/**
 * 用户设置-消费限额信息
 */
data class UserSettingConsumeLimitInfoBean(
    val remindSwitch: Boolean = false,
    val limitSwitch: Boolean = false,
    val userLimitCoinAmount: Long = 0L,
    val limitCoinAmountList: List<Long> = emptyList(),
    val defaultLimitCoinAmount: Long = 0L
) {
    /**
     * Any positive user amount wins; for example, user amount 0 with default 500 yields 500.
     */
    fun displayAmount(): Long =
        if (userLimitCoinAmount > 0L) userLimitCoinAmount else defaultLimitCoinAmount

    val isDailyAmountVisible: Boolean
        get() = remindSwitch || limitSwitch

    companion object {
        /**
         * Only exactly 1 counts as on; any other switch value reads as off.
         */
        private const val SWITCH_ON = 1

        fun from(resp: ResponseGetUserConsumeLimitInfo): UserSettingConsumeLimitInfoBean {
            return UserSettingConsumeLimitInfoBean(
                remindSwitch = resp.remindSwitch == SWITCH_ON,
                limitSwitch = resp.limitSwitch == SWITCH_ON,
                userLimitCoinAmount = resp.userLimitCoinAmount ?: 0L,
                limitCoinAmountList = resp.limitCoinAmountArray?.filterNotNull() ?: emptyList(),
                defaultLimitCoinAmount = resp.defaultLimitCoinAmount ?: 0L
            )
        }
    }
}
