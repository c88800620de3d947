/*
 * Identifies one singing attempt by session, round, record, singer, song, segment and play
 * purpose.
 */
package com.zentezo.bizarch.dolphin.round.model

import com.zentezo.bizarch.dolphin.round.enums.DolphinRoundPlayPurpose

data class DolphinRoundSingKey(
    val sessionID: Long,
    val roundID: Long,
    val singRecordID: Long,
    val singerUserID: Long,
    val songID: String,
    val segmentID: String,
    val singKind: DolphinRoundPlayPurpose
) {
    // Compares every field except singRecordID
    fun isSameKey(other: DolphinRoundSingKey): Boolean {
        // Unlike the generated equals, two keys with different record IDs but the same singer,
        // segment and purpose in one round still match here.
        return sessionID == other.sessionID &&
                roundID == other.roundID &&
                singerUserID == other.singerUserID &&
                songID == other.songID &&
                segmentID == other.segmentID &&
                singKind == other.singKind
    }
}
