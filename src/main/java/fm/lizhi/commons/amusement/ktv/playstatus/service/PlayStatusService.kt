/*
 * Declares two remote calls, one reporting a song play status and one polling for it, each in a
 * callback form and a suspend form. Both forms take the same request struct and yield an
 * ITResponse wrapping the matching response struct.
 */
package fm.lizhi.commons.amusement.ktv.playstatus.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.lizhi.commons.amusement.ktv.playstatus.request.ReportSongPlayStatusRequest
import fm.lizhi.commons.amusement.ktv.playstatus.request.SongPlayStatusPollingRequest
import fm.lizhi.commons.amusement.ktv.playstatus.response.ReportSongPlayStatusResponse
import fm.lizhi.commons.amusement.ktv.playstatus.response.SongPlayStatusPollingResponse

interface PlayStatusService {
    /**
     * The callback form returns a Future and delivers its ITResponse through the MethodCallback.
     */
    fun reportSongPlayStatus(request: ReportSongPlayStatusRequest, callback: MethodCallback<ITResponse<ReportSongPlayStatusResponse>>): Future
    /**
     * The suspend form's result type is nullable, so callers must handle a null response.
     */
    suspend fun reportSongPlayStatus(request: ReportSongPlayStatusRequest): ITResponse<ReportSongPlayStatusResponse>?

    fun songPlayStatusPolling(request: SongPlayStatusPollingRequest, callback: MethodCallback<ITResponse<SongPlayStatusPollingResponse>>): Future
    suspend fun songPlayStatusPolling(request: SongPlayStatusPollingRequest): ITResponse<SongPlayStatusPollingResponse>?

}
