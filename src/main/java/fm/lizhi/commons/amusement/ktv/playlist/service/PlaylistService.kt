/*
 * Declares ten playlist operations, and each is offered in two forms that share a name and a
 * request type. One form is a suspend function that returns the result wrapped in ITResponse. The
 * other takes a MethodCallback typed to that same ITResponse and returns a Future. Callers pick a
 * form by argument count. The suspend form can only be called from a coroutine or another suspend
 * function, while the callback form works from ordinary code.
 */
package fm.lizhi.commons.amusement.ktv.playlist.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.commons.amusement.ktv.playlist.request.BatchAddSongToPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.CheckSongInUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetRoomPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetRoomPlaylistUsersRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSongsFromSystemPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSongsFromUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetSystemPlaylistCategoryRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.GetUserPlaylistCategoryRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.RemoveSongFromPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.request.SortUserPlaylistRequest
import fm.lizhi.commons.amusement.ktv.playlist.response.BatchAddSongToPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.CheckSongInUserPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetRoomPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetRoomPlaylistUsersResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSongsFromSystemPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSongsFromUserPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetSystemPlaylistCategoryResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.GetUserPlaylistCategoryResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.RemoveSongFromPlaylistResponse
import fm.lizhi.commons.amusement.ktv.playlist.response.SortUserPlaylistResponse

/**
 * An implementer must supply all twenty methods, both forms of every operation, since none has a
 * default body.
 */
interface PlaylistService {
    /**
     * The ITResponse is the function's return value, so the calling coroutine resumes with it
     * rather than receiving it through a callback.
     */
    suspend fun getSystemPlaylistCategory(request: GetSystemPlaylistCategoryRequest): ITResponse<GetSystemPlaylistCategoryResponse>

    /**
     * The callback's type parameter matches the suspend overload's return type exactly, so both
     * forms hand back the same ITResponse shape.
     */
    fun getSystemPlaylistCategory(request: GetSystemPlaylistCategoryRequest, callback: MethodCallback<ITResponse<GetSystemPlaylistCategoryResponse>>): Future

    /**
     * Each request and response class is used by exactly one pair of overloads, so changing it
     * means updating both signatures together.
     */
    suspend fun getSongsFromSystemPlaylist(request: GetSongsFromSystemPlaylistRequest): ITResponse<GetSongsFromSystemPlaylistResponse>

    fun getSongsFromSystemPlaylist(request: GetSongsFromSystemPlaylistRequest, callback: MethodCallback<ITResponse<GetSongsFromSystemPlaylistResponse>>): Future

    suspend fun getSongsFromUserPlaylist(request: GetSongsFromUserPlaylistRequest): ITResponse<GetSongsFromUserPlaylistResponse>

    fun getSongsFromUserPlaylist(request: GetSongsFromUserPlaylistRequest, callback: MethodCallback<ITResponse<GetSongsFromUserPlaylistResponse>>): Future

    suspend fun getUserPlaylistCategory(request: GetUserPlaylistCategoryRequest): ITResponse<GetUserPlaylistCategoryResponse>

    fun getUserPlaylistCategory(request: GetUserPlaylistCategoryRequest, callback: MethodCallback<ITResponse<GetUserPlaylistCategoryResponse>>): Future

    /**
     * Room and user queries take distinct request classes, so arguments for one cannot be passed
     * to the other by mistake.
     */
    suspend fun getRoomPlaylist(request: GetRoomPlaylistRequest): ITResponse<GetRoomPlaylistResponse>

    fun getRoomPlaylist(request: GetRoomPlaylistRequest, callback: MethodCallback<ITResponse<GetRoomPlaylistResponse>>): Future

    suspend fun getRoomPlaylistUsers(request: GetRoomPlaylistUsersRequest): ITResponse<GetRoomPlaylistUsersResponse>

    fun getRoomPlaylistUsers(request: GetRoomPlaylistUsersRequest, callback: MethodCallback<ITResponse<GetRoomPlaylistUsersResponse>>): Future

    /**
     * Reordering and removal return their own response types inside ITResponse, like the read
     * queries, and are not declared as Unit.
     */
    suspend fun sortUserPlaylist(request: SortUserPlaylistRequest): ITResponse<SortUserPlaylistResponse>

    fun sortUserPlaylist(request: SortUserPlaylistRequest, callback: MethodCallback<ITResponse<SortUserPlaylistResponse>>): Future

    suspend fun removeSongFromPlaylist(request: RemoveSongFromPlaylistRequest): ITResponse<RemoveSongFromPlaylistResponse>

    fun removeSongFromPlaylist(request: RemoveSongFromPlaylistRequest, callback: MethodCallback<ITResponse<RemoveSongFromPlaylistResponse>>): Future

    suspend fun checkSongInUserPlaylist(request: CheckSongInUserPlaylistRequest): ITResponse<CheckSongInUserPlaylistResponse>

    fun checkSongInUserPlaylist(request: CheckSongInUserPlaylistRequest, callback: MethodCallback<ITResponse<CheckSongInUserPlaylistResponse>>): Future

    /**
     * One request object covers the whole batch and one ITResponse comes back, so any per-song
     * outcome has to live inside BatchAddSongToPlaylistResponse.
     */
    suspend fun batchAddSongToPlaylist(request: BatchAddSongToPlaylistRequest): ITResponse<BatchAddSongToPlaylistResponse>

    /**
     * Any operation added here needs both a suspend form and a callback form to keep the pairing
     * the other nine follow.
     */
    fun batchAddSongToPlaylist(request: BatchAddSongToPlaylistRequest, callback: MethodCallback<ITResponse<BatchAddSongToPlaylistResponse>>): Future

}
