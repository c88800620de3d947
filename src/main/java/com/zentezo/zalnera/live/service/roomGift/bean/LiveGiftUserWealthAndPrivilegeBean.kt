/*
 * Holds one gift sender's wealth-level data: the level, its privilege image, action and text
 * colour, the experience figures for the current and next level, and the rich-sender status flag,
 * all as mutable fields with defaults.
 */
package com.zentezo.zalnera.live.service.roomGift.bean

class LiveGiftUserWealthAndPrivilegeBean {
    /**
     * 送礼者UID
     */
    var userId: Long? = 0L
    var imgUrl: String? = "" // 礼物特权图片链接
    var level: Int? = 0 // 财富等级
    var levelPrivilegeAction: String? = "" // 财富等级特权的动作
    var fontColor: String? = "#ffffff" // 财富等级特权的文字颜色
    var currentLevelTotalExperience: Int = 0 // 用户当前等级要求的总经验
    var experience = 0 // 当前用户总经验
    var nextLevelTotalExperience: Int = 0 // 下一个等级需要的经验
    var status: Int? = 0 // 土豪送礼0x01标识，0x00非土豪
    var litUpCoinExperience: Int = 0 // 点亮1枚金币里的经验值
}
