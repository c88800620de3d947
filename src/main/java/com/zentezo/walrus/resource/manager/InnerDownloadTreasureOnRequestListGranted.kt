/*
 * Acts as the callback that receives a treasure result together with the resource requests still
 * needed for it, and starts their download. When the list is non-empty it builds a
 * TreasureDownloadCallback, wraps it in a TreasureFailListener, and stores that listener in the
 * manager's listenerMap under the caller's listener. It then passes the requests, the priority and
 * the fail listener to WalrusResourceManager.downloadList. The companion functions deliver the
 * outcome to the caller: success hands over the base result with a null message, and failure hands
 * over a null result with the message.
 */
package com.zentezo.walrus.resource.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener
import kotlin.jvm.functions.Function2
internal class InnerDownloadTreasureOnRequestListGranted(
    private val manager: WalrusTreasureManager,
    private val walrusTreasureResourceListener: WalrusTreasureResourceListener,
    private val priority: WalrusResourcePriority,
    private val treasureJson: String,
    private val targetGiftIds: List<String>
) : Function2<WalrusTreasureResourceResult, List<WalrusResourceRequest>, Unit> {

    override fun invoke(
        result: WalrusTreasureResourceResult,
        requests: List<WalrusResourceRequest>
    ) {
        MethodTracer.i(78168)
        // With an empty request list nothing is registered or downloaded, and the caller's
        // listener is not called from here.
        if (requests.isNotEmpty()) {
            val downloadListener = TreasureDownloadCallback(manager, walrusTreasureResourceListener, result)
            val treasureListener = TreasureFailListener(
                result, manager, treasureJson, targetGiftIds, downloadListener
            )
            // The entry is stored before downloadList is called, so it already exists when the
            // download starts.
            manager.listenerMap.put(walrusTreasureResourceListener, treasureListener)
            WalrusResourceManager.downloadList(requests, priority, treasureListener)
        }
        MethodTracer.o(78168)
    }

    companion object {
        internal fun handleDownloadSuccess(
            manager: WalrusTreasureManager,
            listener: WalrusTreasureResourceListener,
            baseResult: WalrusTreasureResourceResult
        ) {
            MethodTracer.i(78170)
            WalrusLog.i(manager.logTag, "callback Result")
            listener.onResult(baseResult, null)
            MethodTracer.o(78170)
        }

        internal fun handleDownloadFail(
            manager: WalrusTreasureManager,
            listener: WalrusTreasureResourceListener,
            msg: String?
        ) {
            MethodTracer.i(78169)
            WalrusLog.i(manager.logTag, "innerDownloadTreasure handleDownloadFail")
            // The manager's cancellation for this listener runs before the listener sees the
            // failure.
            manager.cancelTreasureListener(listener)
            WalrusLog.i(manager.logTag, "callback Result null")
            listener.onResult(null, msg)
            MethodTracer.o(78169)
        }
    }
}
