/*
 * Declares each song call in two forms: a callback form that returns a Future handle for the
 * queued call, and a suspend form that returns the response directly. Both forms take the same
 * request type.
 */
package fm.lizhi.ocean.conch.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.request.RequestGetSongStructureList
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongPlayInfo
import fm.lizhi.ocean.conch.protocol.response.ResponseGetSongStructureList

interface SongService {

    fun getSongPlayInfo(
        request: RequestGetSongPlayInfo, callback: MethodCallback<ITResponse<ResponseGetSongPlayInfo>>
    ): Future

    /**
     * The suspend form takes no callback, so the caller gets the ITResponse as the return value.
     */
    suspend fun getSongPlayInfo(
        request: RequestGetSongPlayInfo
    ): ITResponse<ResponseGetSongPlayInfo>

    fun getSongStructureList(
        request: RequestGetSongStructureList, callback: MethodCallback<ITResponse<ResponseGetSongStructureList>>
    ): Future

    suspend fun getSongStructureList(
        request: RequestGetSongStructureList
    ): ITResponse<ResponseGetSongStructureList>

}
