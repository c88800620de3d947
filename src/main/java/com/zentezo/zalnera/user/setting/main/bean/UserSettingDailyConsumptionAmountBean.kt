package com.zentezo.zalnera.user.setting.main.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

/**
 * 用户设置-每日消费金额
 */
data class UserSettingDailyConsumptionAmountBean(val amount: Long, var isSelected: Boolean = false) :
    ItemBean
