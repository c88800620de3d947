/*
 * Holds one accompany order's status, role, durations, evaluation and feedback flags in mutable
 * fields that default to zero or false, as an ItemBean.
 */
package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean

data class AccompanyOrderInfo(
    var orderId: Long = 0,
    var orderStatus: Int = 0,
    var role: Int = 0,
    var remindDuration: Long = 0,
    var serviceDuration: Long = 0,
    var standardServiceDuration: Long = 0,
    var evaluated: Boolean = false,
    var feedbackStatus: Int = 0,
    var waitDuration: Long = 0
): ItemBean
