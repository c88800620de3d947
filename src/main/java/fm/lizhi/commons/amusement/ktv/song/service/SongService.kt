/*
 * Declares the song calls: keyword search and resource lookup. Each is offered in a callback form
 * that returns a Future and in a suspend form that returns the ITResponse directly.
 */
package fm.lizhi.commons.amusement.ktv.song.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.commons.amusement.ktv.song.request.GetSongResourceRequest
import fm.lizhi.commons.amusement.ktv.song.request.GetSongsByKeywordRequest
import fm.lizhi.commons.amusement.ktv.song.response.GetSongResourceResponse
import fm.lizhi.commons.amusement.ktv.song.response.GetSongsByKeywordResponse

interface SongService {
    /**
     * In the callback form, the result arrives through callback rather than through the return
     * value.
     */
    fun getSongsByKeyword(
        request: GetSongsByKeywordRequest,
        callback: MethodCallback<ITResponse<GetSongsByKeywordResponse>>
    ): Future

    /**
     * In the suspend form, the calling coroutine suspends until the same ITResponse type is
     * returned.
     */
    suspend fun getSongsByKeyword(request: GetSongsByKeywordRequest): ITResponse<GetSongsByKeywordResponse>
    fun getSongResource(
        request: GetSongResourceRequest,
        callback: MethodCallback<ITResponse<GetSongResourceResponse>>
    ): Future

    suspend fun getSongResource(request: GetSongResourceRequest): ITResponse<GetSongResourceResponse>
}
