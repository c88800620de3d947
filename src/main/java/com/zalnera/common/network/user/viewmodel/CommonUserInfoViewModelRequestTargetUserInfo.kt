/*
 * Handles a target-user-info response: when the user in it is the logged-in user, copies levels,
 * counts, portrait URLs, the band flag and the name into session values through
 * LoginUserInfoUtil.setSessionValue. Then, for any user, it saves response.user through
 * UserStorage.saveUserPlus. Level and count writes happen only when exProperty is present.
 */
package com.zalnera.common.network.user.viewmodel

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.db.ComSessionDBConstant
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.db.UserStorage
import com.dorvinia.cylavik.common.base.utils.TextUtils

/**
 * 处理目标用户信息，当前登录用户时保存其属性
 */
internal fun CommonUserInfoViewModel.requestTargetUserInfoBody(
    response: ZalneRaBusiness.ResponsePPUserTargetInfo.Builder
) {
    // The check uses the nested user id; for anyone else the whole block is skipped and only the
    // final save runs.
    if (LoginUserInfoUtil.isCurrentUser(response.user.user.userId)) {
        val mUser = response.user.user
        // The level loop is nested under this check, so a response without exProperty skips
        // userLevels even when they are set.
        if (response.user.hasExProperty()) {
            val mExUser = response.user.exProperty
            if (response.hasUserLevels() && response.userLevels.levelsList != null) {
                val list = response.userLevels.levelsList
                // Only types 1 and 3 are used. If two entries share a type with a level above
                // zero, the later entry overwrites the earlier session values.
                for (level in list) {
                    //等级
                    if (level.type == 1 && level.level > 0) {
                        LoginUserInfoUtil.setSessionValue(
                            ComSessionDBConstant.TOP_GIFT_LEVEL,
                            level.level
                        )
                        //等级图标
                        LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_GIFT_COVER, level.cover)
                    }
                    // A level of zero or below leaves the stored consumption values as they were.
                    if (level.type == 3 && level.level > 0) {
                        LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_LEVEL, level.level)
                        LoginUserInfoUtil.setSessionValue(ComSessionDBConstant.TOP_CONSUMPTION_COVER, level.cover)
                    }
                }
            }
            // These three counts are written whenever exProperty exists. The fields below are
            // guarded by has checks, so an absent field keeps its old session value.
            LoginUserInfoUtil.setSessionValue(
                ComSessionDBConstant.REWARD_COUNT,
                mExUser.rewardCount
            )
            LoginUserInfoUtil.setSessionValue(
                68,
                mExUser.fansCount
            ) //粉丝数
            LoginUserInfoUtil.setSessionValue(
                69,
                mExUser.followCount
            ) //关注数
            if (mExUser.hasCrossCount()) {
                LoginUserInfoUtil.setSessionValue(
                    1000,
                    mExUser.crossCount
                )
            }
            if (mExUser.hasRegisterDays()) { //注册天数
                LoginUserInfoUtil.setSessionValue(
                    1003,
                    mExUser.registerDays
                )
            }
            if (mExUser.hasShowRegisterSwitch()) { //注册天数开关
                LoginUserInfoUtil.setSessionValue(
                    1005,
                    mExUser.showRegisterSwitch
                )
            }
            if (mExUser.hasCustomCount()) {
                LoginUserInfoUtil.setSessionValue(
                    1004,
                    mExUser.customCount
                )
            }
        }

        val host = mUser.portrait.url
        //thumb头像
        val file = mUser.portrait.thumb.file
        // The URL is the host followed directly by the file, e.g. host h/ and file x.jpg give
        // h/x.jpg. If either part is empty, the stored value is left unchanged.
        if (!TextUtils.isNullOrEmpty(host) && !TextUtils.isNullOrEmpty(file)) {
            val portrait = String.format("%s%s", host, file)
            LoginUserInfoUtil.setSessionValue(4, portrait)
        }

        //原始头像
        var background = mUser.portrait.url
        // The original image shares portrait.url with the thumb and differs only in its file part.
        var backgroundFile = mUser.portrait.original.file
        if (!TextUtils.isNullOrEmpty(background) && !TextUtils.isNullOrEmpty(backgroundFile)) {
            background = String.format("%s%s", background, backgroundFile)
            LoginUserInfoUtil.setSessionValue(7, background)
        }
        // The band flag and the name are written for the current user even when exProperty is
        // absent.
        val isBand = response.user.band
        LoginUserInfoUtil.setSessionValue(70, isBand)

        val userName = response.user.user.name
        LoginUserInfoUtil.setSessionValue(2, userName)
    }
    // This runs for every response, other users included, after any session writes.
    UserStorage.getInstance().saveUserPlus(response.user)
}
