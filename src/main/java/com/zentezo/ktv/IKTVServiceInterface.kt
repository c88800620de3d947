/*
 * The KTV module's server calls, each a suspend function returning its own response type, or
 * BaseKTVResponse where the call only edits something. They cover playlist edits and queries, song
 * search, a song's resource info, and the room's play state. setIDL takes a header and an
 * interceptor, both nullable, apart from the per-call arguments.
 */
package com.zentezo.ktv

import com.zentezo.itnet.lthrift.service.IHeader
import com.zentezo.itnet.lthrift.service.ITInterceptor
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

/**
 * The KTV server calls: playlists, song search and resources, play state report and polling.
 */
interface IKTVServiceInterface {

    fun setIDL(header: IHeader?, interceptor: ITInterceptor?)

    /**
     * operateType is a bare Int whose codes are not declared here; both the list and its ids may
     * be null.
     */
    suspend fun batchAddSongToPlaylist(
        playlistId: Long?,
        operateType: Int,
        songList: MutableList<Long?>?
    ): KTVBatchAddSongToPlaylistResponse

    /**
     * All three ids are required here, while the playlist calls elsewhere take a nullable playlist
     * id.
     */
    suspend fun checkSongInUserPlaylist(
        songId: Long,
        playlistId: Long,
        targetUserId: Long
    ): KTVCheckSongInUserPlaylistResponse

    suspend fun getSongsByKeyword(
        keyword: String?,
        pageSize: Int,
        performanceId: String?,
        searchType: Int
    ): KTVGetSongsByKeywordResponse

    suspend fun getSongsFromUserPlaylist(
        playlistId: Long?,
        targetUserId: Long?
    ): KTVGetSongsFromUserPlaylistResponse

    /**
     * Takes the playlist's song ids as a list and returns only the base response.
     */
    suspend fun sortUserPlaylist(playlistId: Long?, songList: MutableList<Long?>?): BaseKTVResponse

    /**
     * Every paging and category argument is nullable.
     */
    suspend fun getSongsFromSystemPlaylist(
        categoryId: Long?,
        categoryType: Int?,
        pageSize: Int?,
        pageNum: Int?
    ): KTVGetSongsFromSystemPlaylistResponse

    /**
     * The entry to remove is named by playlistSongId, which is required even though the playlist
     * id may be null.
     */
    suspend fun removeSongFromPlaylist(playlistId: Long?, playlistSongId: Long): BaseKTVResponse

    suspend fun getSystemPlaylistCategory(): KTVGetSystemPlaylistCategoryResponse

    /**
     * The song id is a String here, though checkSongInUserPlaylist takes it as a Long;
     * requestType's enum declares only AnchorOrder.
     */
    suspend fun getSongInfo(
        songId: String?,
        lyricType: KTVLyricType?,
        thirdPlatformId: Long,
        transactionId: Long,
        requestType: KTVSongRequestType?,
        smId: String?
    ): KTVGetSongResourceResponse

    /**
     * playStatus, playMode and recordId default to null, so a PLAY_MODE report can leave the
     * status out. Because required parameters follow the defaulted ones, callers must name
     * arguments to skip the defaults.
     */
    suspend fun reportPlayState(
        songId: String?,
        reportType: KTVReportType?,
        playStatus: KTVPlayStatus? = null,
        playMode: KTVPlayMode? = null,
        thirdPlatformId: Long,
        liveId: Long,
        njId: Long,
        transactionId: Long,
        recordId: Long? = null
    ): BaseKTVResponse

    suspend fun getPlayState(liveId: Long): KTVSongPlayStatusPollingResponse

    suspend fun getUserPlaylistCategory(userId: Long): KTVGetUserPlaylistCategoryResponse

    /**
     * KTVPlaylistQueryType declares no constants, so null is the only value a caller can pass.
     */
    suspend fun getRoomPlaylistUsers(
        liveId: Long,
        queryType: KTVPlaylistQueryType?
    ): KTVGetRoomPlaylistUsersResponse

    suspend fun getRoomPlaylist(liveId: Long): KTVGetRoomPlaylistResponse
}
