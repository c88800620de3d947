/*
 * Builds an app-side PK player record from the protocol PKPlayerInfo, replacing every absent
 * protocol value with a fixed default. fromIdl reads the protocol object once and maps the nested
 * user, live, rank and contributor data into their own app types.
 */
package com.zentezo.zalnera.live.service.roomPk.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.model.PKPlayerInfo
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

/**
 * The constructor defaults match fromIdl's fallbacks, so a default instance equals one built from
 * an empty protocol record.
 */
data class LiveCrossRoomPKPlayerInfo(
    val userInfo: SimpleUser? = null,
    val liveInfo: PkLiveInfo? = null,
    val rankInfo: PPPkRankInfo? = null,
    val score: Int = 0,
    val contributors: List<LivePkContibutorInfo> = emptyList(), // 贡献度排行
    val matchResult: Int = -1,
    val wheatStatus: Int = 0,
    val modeType: Int = 0,
) {
    companion object {
        /**
         * These are the values matchResult is compared against; the default -1 matches none of
         * them.
         */
        const val MATCH_RESULT_WIN = 1
        const val MATCH_RESULT_LOSE = 2
        const val MATCH_RESULT_DRAW = 3

        fun fromIdl(data: PKPlayerInfo): LiveCrossRoomPKPlayerInfo {
            MethodTracer.i(15043)
            val result = LiveCrossRoomPKPlayerInfo(
                userInfo = data.userInfo?.let {
                    SimpleUser.fromUser(it)
                },
                liveInfo = data.liveInfo?.let {
                    PkLiveInfo(
                        roomId = it.roomId ?: 0,
                        liveId = it.liveId ?: 0,
                        name = it.name ?: "",
                        cover = it.cover ?: "",
                    )
                },
                rankInfo = data.rankInfo?.let {
                    PPPkRankInfo(
                        rank = it.rank ?: "",
                        starLevel = it.starLevel ?: 0,
                        rankIcon = it.rankIcon ?: "",
                    )
                },
                score = data.score ?: 0,
                contributors = data.contributors?.map {
                    LivePkContibutorInfo(
                        userId = it.userId ?: 0,
                        avatar = it.avatar ?: "",
                        score = it.score ?: 0,
                        name = it.name ?: ""
                    )
                } ?: emptyList(),
                matchResult = data.matchResult ?: -1,
                wheatStatus = data.wheatStatus ?: 0,
                modeType = data.modeType ?: 0
            )
            // This call closes the i call above with the same id, so it must stay before the
            // return.
            MethodTracer.o(15043)
            return result
        }
    }
}
