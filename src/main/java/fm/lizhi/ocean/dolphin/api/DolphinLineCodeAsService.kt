/*
 * Declares a remote call that fetches LineCodeData for a live id, both as a callback form
 * returning a Future and as a suspend function returning the ITResponse.
 */
package fm.lizhi.ocean.dolphin.api

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

interface DolphinLineCodeAsService {
    fun getLineCode(
        liveId: Long,
        callback: MethodCallback<ITResponse<fm.lizhi.ocean.dolphin.protocol.response.LineCodeData>>
    ): Future

    suspend fun getLineCode(
        liveId: Long
    ): ITResponse<fm.lizhi.ocean.dolphin.protocol.response.LineCodeData>

}
