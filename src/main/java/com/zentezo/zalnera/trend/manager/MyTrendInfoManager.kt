/*
 * Singleton that holds one shared TrendInfo and one UserAvatarWeight for the whole process. The
 * avatar weight is set freely, the trend is replaced only by trends that report themselves as the
 * user's own, and clear() resets both to null.
 */
package com.zentezo.zalnera.trend.manager

import com.zentezo.zalnera.trend.bean.TrendInfo
import com.dorvinia.cylavik.common.base.models.bean.social.UserAvatarWeight

object MyTrendInfoManager {

    // 我的动态最后一个
    private var myTrendInfo: TrendInfo? = null
    private var avatarWeight: UserAvatarWeight? = null

    fun getAvatarWeight():UserAvatarWeight? {
        return avatarWeight
    }

    fun setAvatarWeight(weight: UserAvatarWeight?) {
        avatarWeight = weight
    }

    fun getMyTrendInfo(): TrendInfo? {
        return myTrendInfo
    }

    fun updateMyTrendInfo(trendInfo: TrendInfo?) {
        trendInfo?.let {
            // A null trend, or one whose isMyTrend() is false or null, leaves the stored trend as
            // it was, so this method can never clear it.
            if (true == trendInfo.isMyTrend()) {
                myTrendInfo = trendInfo
            }
        }
    }

    fun clear() {
        myTrendInfo = null
        avatarWeight = null
    }
}
