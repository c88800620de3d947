/*
 * Builds a player's base info from its message by wrapping each present sub-message (common, head,
 * about-me) in its own bean and leaving each absent one null. It also records whether this load
 * appends to earlier results.
 */
package com.zentezo.zalnera.player.bean

import com.zentezo.zalnera.ZalneRaBusiness

/**
 * 陪玩师基本信息包含头像，用户信息，关于我3个模块组成
 * 基础服务：获取基本信息Response
 */
class PPFriendBaseInfo(data: ZalneRaBusiness.structPPPlayerBaseInfo, isLoadMore: Boolean) {
    // 通用信息（头像+帖子+昵称+签名）
    var commonInfo: PPFriendCommonInfo? = null

    // 技能标签，语音认证，语音状态，封面信息
    var headInfo: PPFriendHeadInfo? = null

    // 个人介绍[自我介绍+图片+标签]
    var aboutMeInfo: PPFriendAboutmeInfo? = null

    //是否是加载更多
    var isLoadMore: Boolean = false


    init {
        if (data.hasCommonInfo()) {
            commonInfo = PPFriendCommonInfo(data.commonInfo)
        }
        if (data.hasHeadInfo()) {
            headInfo = PPFriendHeadInfo(data.headInfo)
        }
        if (data.hasAboutMeInfo()) {
            aboutMeInfo = PPFriendAboutmeInfo(data.aboutMeInfo)
        }
        // The field starts as false and is then overwritten here, so it always holds the
        // constructor argument.
        this.isLoadMore = isLoadMore
    }

}
