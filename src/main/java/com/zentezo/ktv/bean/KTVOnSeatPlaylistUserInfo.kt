/*
 * Carries one seated user's profile fields as nullable values that default to null, so a record
 * can be built with any subset of them.
 */
package com.zentezo.ktv.bean

/**
 * requestedTotalCount is stored as a String, so callers must parse it before counting or comparing
 * numerically.
 */
data class KTVOnSeatPlaylistUserInfo(
    val userId: Long? = null,
    val name: String? = null,
    val avatar: String? = null,
    val seatIndex: Int? = null,
    val certificationSingerUrl: String? = null,
    val certificationTypeUrl: String? = null,
    val signature: String? = null,
    val voiceType: String? = null,
    val voiceUrl: String? = null,
    val requestedTotalCount: String? = null
) {
    companion object {
    }
}
