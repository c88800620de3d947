/*
 * Parcelable payload of a relationship recover message. isExpired treats endTime as a numeric
 * string compared with LaunchTimer's server time, and a null endTime counts as 0, which makes it
 * expired.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcelable

import com.zalnera.common.utils.LaunchTimer

import kotlinx.parcelize.Parcelize

/**
 * 关系挽回消息内容
 * */
@Parcelize
data class SocialRelationRecoverMsgContentBean(
    val breakOffBy: String?,
    val text: String?,
    val iconUrl: String?,
    val relationName: String?,
    val endTime: String?,
    val connectId: String?
): Parcelable {
    /**
     * 是否过期
     */
    fun isExpired(): Boolean {
        val current = LaunchTimer.getCurrentServerTime()
        val endtime = (endTime?.toLong() ?: 0L)
        // The check is inclusive: with endTime "1000" and a current time of 1000, 1000 - 1000 = 0,
        // so the message is already expired.
        return endtime - current <= 0L
    }
}
