/*
 * Matches queried shop record statuses against pretty band messages, which are keyed by list
 * position. It refreshes each message whose state changed and publishes the changed positions
 * once, after matching ends. Every record is compared with every message in the map.
 */
package com.zalnera.social.biz.chat.privatechat.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.dordalio.protocol.assets.bean.ShopRecordInfo
import com.dordalio.protocol.assets.response.ResponseQueryRecordStatus
import com.zalnera.social.biz.chat.models.bean.MallPrettyWaveBandMsg
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SocialChatMsgBusinessLogicViewModelQueryPrettyBandMessageState21(
    private val resp: ITResponse<ResponseQueryRecordStatus>,
    private val updateMessagesMap: Map<Int, Message>,
    private val viewModel: SocialChatMsgBusinessLogicViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MethodTracer.i(24401)
        MethodTracer.i(24399)
        val updatePositions = ArrayList<Int>()
        // A null data field or a null recordList becomes an empty list, so the loops do nothing
        // and nothing is posted.
        val recordList: Iterable<ShopRecordInfo> = resp.data?.recordList ?: ArrayList()
        // Collect the positions of pretty band messages whose record state changed
        for (info in recordList) {
            for ((position, message) in updateMessagesMap) {
                val content = message.content
                if (content is MallPrettyWaveBandMsg) {
                    val bandInfo = content.mallPrettyWaveBandInfo
                    if (bandInfo != null) {
                        val recordId = info.recordId
                        // A record without an id matches no message; otherwise only messages
                        // carrying the same recordId go on to the comparison.
                        if (recordId == null || bandInfo.recordId != recordId) {
                            continue
                        }
                        // A missing status, start time or end time defaults to zero before it is
                        // compared in needUpdate.
                        val status = info.status ?: 0
                        val startTime = info.startTime ?: 0L
                        val endTime = info.endTime ?: 0L
                        // The message is updated in place, so observers reading the posted
                        // positions find the map's messages already in their new state.
                        if (bandInfo.needUpdate(status, startTime, endTime)) {
                            bandInfo.updatePrettyBandWaveMsgState(message)
                            updatePositions.add(position)
                        }
                    }
                }
            }
        }
        if (!updatePositions.isEmpty()) {
            // The assignment is switched to the main dispatcher so observers get the positions on
            // the main thread; an empty list is never posted.
            withContext(Dispatchers.Main) {
                MethodTracer.i(24395)
                viewModel._updatePositionLiveData.value = updatePositions
                MethodTracer.o(24395)
            }
        }
        MethodTracer.o(24399)
        MethodTracer.o(24401)
    }
}
