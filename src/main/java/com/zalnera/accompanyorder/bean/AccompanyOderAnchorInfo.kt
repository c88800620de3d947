/*
 * Mutable holder of an anchor's user, order count, skills, good-rating rate and evaluations; every
 * field starts null, zero or false.
 */
package com.zalnera.accompanyorder.bean

import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class AccompanyOderAnchorInfo {

    var userInfo: SimpleUser? = null
    var orderCount = 0
    var userSkill: List<AccompanyOrderUserSkill>? = null
    var goodEvaluateRate: Long? = null
    var isDefaultData = false
    var goodEvaluateLIst: List<AccompanyGoodEvaluate>? = null
}
