package com.dordalio.protocol.common

import com.zentezo.itnet.lthrift.Struct

/**
 * 用户财富信息
 */
data class WealthInfo(
    // 用户ID
    @JvmField var userId: Long?,

    // 用户等级
    @JvmField var level: Int?,

    // 等级图片url
    @JvmField var imgUrl: String?,

    // 等级图片长宽比
    @JvmField var imgAspect: Double?,

    // 用户当前等级下拥有经验值
    @JvmField var experience: Long?,

    // 达到下一等级需要的总经验值
    @JvmField var nextLevelTotalExpreience: Long?,

    // 等级渐变色
    @JvmField var fontColor: String?,

    // 点亮状态，0-未点亮，1-点亮
    @JvmField var status: Int?,

    // 等级特权，点亮后会有值；否则为空
    @JvmField var levelPrivilegeAction: String?,

    // 当前等级累计所需要的经验
    @JvmField var currentLevelTotalExpreience: Long?,

    // 全部点亮升下一等级需要的经验
    @JvmField var litUpCoinExpreience: Long?

): Struct
