/*
 * Copies the four display fields of a protocol play-way entry unchanged into a local data class;
 * all stay nullable, so callers must handle missing values.
 */
package com.zentezo.zalnera.live.service.roomSing.bean

import com.dordalio.protocol.activity.model.MusicPlayWayInfo

data class LiveSingPlayWayInfo(
    val funModeType: Int?,
    val icon: String?,
    val describe: String?,
    val backgroundImage: String?,
) {
    companion object {
        fun parseFrom(info: MusicPlayWayInfo): LiveSingPlayWayInfo {
            return LiveSingPlayWayInfo(
                info.funModeType,
                info.icon,
                info.describe,
                info.backgroundImage,
            )
        }
    }
}
