package com.dordalio.protocol.social.model

import com.zentezo.itnet.lthrift.Struct
import com.dordalio.protocol.common.CommonMedia
import com.dordalio.protocol.user.model.SimpleUser

/**
 * 名片
 */
data class AnchorCard (
    @JvmField
    var userInfo: SimpleUser?,
    @JvmField
    var commonMedia: CommonMedia?,
    @JvmField
    var userSkills: List<OrderSkill>?,
    @JvmField
    var matchRate: Int?,
    @JvmField
    var originalPrice: Int?,
    @JvmField
    var userLabel: List<UserLabel>?,
    @JvmField
    var orderCount: Int?,
    @JvmField
    var goodEvaluateRate: Int?,
    @JvmField
    var goodEvaluates: List<GoodEvaluate>?,
    @JvmField
    var discountCoin: Int?,
    @JvmField
    var skillTime: Int?,
    @JvmField
    var levelIcon: String?,
    @JvmField
    var tips: String?,
    @JvmField
    var currency: Int?,
    @JvmField
    var timbreUserLabel: UserLabel?
) : Struct
