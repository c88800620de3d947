/*
 * Declares report calls for game data and for per-user game data, the latter also in a V2 variant,
 * each offered in a callback form returning a Future and a suspend form.
 */
package fm.ocean.seal.protocol.service

import com.zentezo.itnet.lthrift.service.Future
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.itnet.lthrift.service.MethodCallback

import fm.ocean.seal.protocol.request.RequestReportGameData
import fm.ocean.seal.protocol.request.RequestReportGameUserData

interface GameDataReportService {
    /**
     * The payload type is Unit, so only the response's status fields, such as code and msg, carry
     * information.
     */
    fun reportGameData(
        request: RequestReportGameData,
        callback: MethodCallback<ITResponse<Unit>>,
    ): Future

    suspend fun reportGameData(request: RequestReportGameData): ITResponse<Unit>

    fun reportGameUserData(
        request: RequestReportGameUserData,
        callback: MethodCallback<ITResponse<Unit>>,
    ): Future

    suspend fun reportGameUserData(request: RequestReportGameUserData): ITResponse<Unit>

    fun reportGameUserDataV2(
        request: RequestReportGameUserData,
        callback: MethodCallback<ITResponse<Unit>>,
    ): Future

    suspend fun reportGameUserDataV2(request: RequestReportGameUserData): ITResponse<Unit>
}
