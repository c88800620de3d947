/*
 * Runs one polling round for fun mode data of the view model's current live room and stores the
 * result on the shared task data. The paging cursor is carried between rounds in
 * taskData.extParams as a (liveId, cursor) pair. Each accepted response writes that pair, and the
 * next call reads it back, so successive calls are linked through the same InnerTaskData. Nothing
 * is fetched while the live id is 0.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.manager.FlowPollingManager
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunModePollingData
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGeneralData
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

/**
 * Polling task for fetching fun mode data.
 * 拉取趣玩模式数据的轮询任务。
 */
internal class FunModePollingTask(
    private val viewModel: FunModeViewModel
) {
    @Suppress("unused")
    suspend fun invoke(taskData: FlowPollingManager.InnerTaskData) {
        MethodTracer.i(15532)
        var newCursor = ""
        val currentLiveId = viewModel.currentLiveId
        if (currentLiveId != 0L) {
            // An empty cursor is sent when no pair is stored or the stored pair belongs to another
            // room. A stored second element that is not a String gives null.
            var cursor: String? = ""
            val extParams = taskData.extParams
            val pair = if (extParams is Pair<*, *>) extParams else null
            // Reuse the cursor only when it belongs to the same live room
            if (pair != null && pair.first == currentLiveId) {
                cursor = pair.second as? String
            }
            val repository = viewModel.funModeRepository
            val lastTimestamp = viewModel.lastFunDataTimestamp
            val response = repository.fetchRequestLiveFunDataSync(
                currentLiveId,
                lastTimestamp,
                cursor
            )
            // The live id is read again after the suspending fetch. A response that arrives after
            // the room changed is dropped, and so is any nonzero rcode.
            if (response != null && currentLiveId == viewModel.currentLiveId && response.rcode == 0) {
                var funData: LZModelsPtlbuf.liveFunData? = null
                val rawData = LiveGeneralData.getUnGzipData(response.liveFunData)
                // If the payload cannot be unzipped, LiveFunData.from receives null instead of
                // parsed data.
                if (rawData != null && rawData.data != null && rawData.data.toByteArray() != null) {
                    funData = LZModelsPtlbuf.liveFunData.parseFrom(rawData.data.toByteArray())
                }
                taskData.data = LiveFunModePollingData(response, LiveFunData.from(funData))
                newCursor = response.performanceId ?: ""
                taskData.extParams = Pair(currentLiveId, newCursor)
                // A zero or negative interval keeps the current polling interval; for example 3
                // replaces it with 3.
                if (response.requestInterval > 0) {
                    taskData.interval = response.requestInterval
                }
            }
        }
        MethodTracer.o(15532)
    }
}
