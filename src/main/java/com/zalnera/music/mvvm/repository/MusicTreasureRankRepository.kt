/*
 * Fetches rank data from the user content service: the rank of one performance and the overall
 * singer music top list. Both suspend methods reach the service through the
 * `userContentServiceClient` getter. That getter builds and configures the client lazily on first
 * access and then reuses it. Each call is wrapped in a `MethodTracer` pair with its own id.
 */
package com.zalnera.music.mvvm.repository

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.content.request.RequestGetSingerMusicRank
import com.dordalio.protocol.content.request.RequestSingerMusicTopList
import com.dordalio.protocol.content.service.UserContentServiceClient
import com.zalnera.idl.getIDLConfig

class MusicTreasureRankRepository {

    /**
     * The default synchronized `lazy` keeps concurrent first calls from building two clients.
     */
    private val mUserContentServiceClient: Lazy<UserContentServiceClient> = lazy { UserContentServiceClient().apply { setConfig(getIDLConfig()) } }

    private val userContentServiceClient: UserContentServiceClient
        get() {
            MethodTracer.i(42698)
            val value = mUserContentServiceClient.value
            MethodTracer.o(42698)
            return value
        }
    /**
     * 获取作品档榜单
     */
    suspend fun fetchSingerMusicRank(performanceId: String) = run {
        MethodTracer.i(42699)
        // The performance id goes into the request as given, and the response is returned
        // unchanged.
        val singerMusicRank = userContentServiceClient.getSingerMusicRank(RequestGetSingerMusicRank(performanceId))
        MethodTracer.o(42699)
        singerMusicRank
    }

    suspend fun fetchSingerMusicTopList() = run {
        MethodTracer.i(42700)
        // The request takes no parameters, so every call asks for the same top list.
        val topList = userContentServiceClient.singerMusicTopList(RequestSingerMusicTopList())
        MethodTracer.o(42700)
        topList
    }
}
