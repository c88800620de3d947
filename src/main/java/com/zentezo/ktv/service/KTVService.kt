/*
 * Implements IKTVServiceInterface by answering each playlist, search, song-resource and play-state
 * request with a newly constructed response object. No method reads its arguments, calls the
 * network or throws. Callers therefore receive whatever the response classes' no-argument
 * constructors set. Nothing is stored from the constructor or from setIDL, so no state is shared
 * between calls, and the methods may be called in any order.
 */
package com.zentezo.ktv.service

import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITInterceptor
import com.zentezo.ktv.IKTVServiceInterface
import com.zentezo.ktv.bean.response.BaseKTVResponse
import com.zentezo.ktv.bean.response.KTVBatchAddSongToPlaylistResponse
import com.zentezo.ktv.bean.response.KTVCheckSongInUserPlaylistResponse
import com.zentezo.ktv.bean.response.KTVGetRoomPlaylistResponse
import com.zentezo.ktv.bean.response.KTVGetRoomPlaylistUsersResponse
import com.zentezo.ktv.bean.response.KTVGetSongResourceResponse
import com.zentezo.ktv.bean.response.KTVGetSongsByKeywordResponse
import com.zentezo.ktv.bean.response.KTVGetSongsFromSystemPlaylistResponse
import com.zentezo.ktv.bean.response.KTVGetSongsFromUserPlaylistResponse
import com.zentezo.ktv.bean.response.KTVGetSystemPlaylistCategoryResponse
import com.zentezo.ktv.bean.response.KTVGetUserPlaylistCategoryResponse
import com.zentezo.ktv.bean.response.KTVSongPlayStatusPollingResponse
import com.zentezo.ktv.enums.KTVLyricType
import com.zentezo.ktv.enums.KTVPlayMode
import com.zentezo.ktv.enums.KTVPlayStatus
import com.zentezo.ktv.enums.KTVPlaylistQueryType
import com.zentezo.ktv.enums.KTVReportType
import com.zentezo.ktv.enums.KTVSongRequestType

class KTVService(header: IHeader? = null, interceptor: ITInterceptor? = null) :
    IKTVServiceInterface {

    /**
     * Returns without any effect, so calling it before or after the other methods changes nothing.
     */
    override fun setIDL(header: IHeader?, interceptor: ITInterceptor?) {

    }

    /**
     * A new KTVBatchAddSongToPlaylistResponse comes back whatever operateType and songList hold,
     * null included.
     */
    override suspend fun batchAddSongToPlaylist(
        playlistId: Long?,
        operateType: Int,
        songList: MutableList<Long?>?
    ): KTVBatchAddSongToPlaylistResponse {
        return KTVBatchAddSongToPlaylistResponse()
    }

    override suspend fun checkSongInUserPlaylist(
        songId: Long,
        playlistId: Long,
        targetUserId: Long
    ): KTVCheckSongInUserPlaylistResponse {
        return KTVCheckSongInUserPlaylistResponse()
    }

    /**
     * The keyword, pageSize, performanceId and searchType are not consulted, so every search, even
     * with a null keyword, gets a response built the same way.
     */
    override suspend fun getSongsByKeyword(
        keyword: String?,
        pageSize: Int,
        performanceId: String?,
        searchType: Int
    ): KTVGetSongsByKeywordResponse {
        return KTVGetSongsByKeywordResponse()
    }

    override suspend fun getSongsFromUserPlaylist(
        playlistId: Long?,
        targetUserId: Long?
    ): KTVGetSongsFromUserPlaylistResponse {
        return KTVGetSongsFromUserPlaylistResponse()
    }

    override suspend fun sortUserPlaylist(
        playlistId: Long?,
        songList: MutableList<Long?>?
    ): BaseKTVResponse {
        return BaseKTVResponse()
    }

    /**
     * None of the nullable paging arguments are checked, so a null or out-of-range pageNum yields
     * the same kind of response as a valid one.
     */
    override suspend fun getSongsFromSystemPlaylist(
        categoryId: Long?,
        categoryType: Int?,
        pageSize: Int?,
        pageNum: Int?
    ): KTVGetSongsFromSystemPlaylistResponse {
        return KTVGetSongsFromSystemPlaylistResponse()
    }

    override suspend fun removeSongFromPlaylist(
        playlistId: Long?,
        playlistSongId: Long
    ): BaseKTVResponse {
        return BaseKTVResponse()
    }

    override suspend fun getSystemPlaylistCategory(): KTVGetSystemPlaylistCategoryResponse {
        return KTVGetSystemPlaylistCategoryResponse()
    }

    /**
     * The body has no suspension point, so the call completes on the calling coroutine without
     * suspending.
     */
    override suspend fun getSongInfo(
        songId: String?,
        lyricType: KTVLyricType?,
        thirdPlatformId: Long,
        transactionId: Long,
        requestType: KTVSongRequestType?,
        smId: String?
    ): KTVGetSongResourceResponse {
        return KTVGetSongResourceResponse()
    }

    /**
     * No report goes anywhere; every reportType, playStatus and playMode gets a BaseKTVResponse
     * built the same way.
     */
    override suspend fun reportPlayState(
        songId: String?,
        reportType: KTVReportType?,
        playStatus: KTVPlayStatus?,
        playMode: KTVPlayMode?,
        thirdPlatformId: Long,
        liveId: Long,
        njId: Long,
        transactionId: Long,
        recordId: Long?
    ): BaseKTVResponse {
        return BaseKTVResponse()
    }

    /**
     * Each poll builds a new instance, so two polls for the same liveId never return the same
     * object.
     */
    override suspend fun getPlayState(liveId: Long): KTVSongPlayStatusPollingResponse {
        return KTVSongPlayStatusPollingResponse()
    }

    override suspend fun getUserPlaylistCategory(userId: Long): KTVGetUserPlaylistCategoryResponse {
        return KTVGetUserPlaylistCategoryResponse()
    }

    override suspend fun getRoomPlaylistUsers(
        liveId: Long,
        queryType: KTVPlaylistQueryType?
    ): KTVGetRoomPlaylistUsersResponse {
        return KTVGetRoomPlaylistUsersResponse()
    }

    /**
     * The liveId is not used, so every room gets a response built the same way.
     */
    override suspend fun getRoomPlaylist(liveId: Long): KTVGetRoomPlaylistResponse {
        return KTVGetRoomPlaylistResponse()
    }
}
