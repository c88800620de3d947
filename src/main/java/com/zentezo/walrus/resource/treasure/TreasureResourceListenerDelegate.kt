/*
 * Listens to a batch download of treasure resources and writes each downloaded file path back into
 * the shared WalrusTreasureResourceResult. Effect results are matched by effectId, against the
 * base gift first and then the target gifts; image results are matched by id, against the target
 * gifts only. Failed items are collected as they arrive. In onComplete they become a summary
 * string that is logged, passed to reportMessage and handed to onCompleteCallback.
 */
package com.zentezo.walrus.resource.treasure

import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusImageResult
import com.zentezo.walrus.download.bean.WalrusResourceError
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.resource.callback.WalrusResourceListListener

open class TreasureResourceListenerDelegate(
    private val result: WalrusTreasureResourceResult,
    private val onCompleteCallback: (Boolean, String?) -> Unit
) : WalrusResourceListListener {

    private val logTag = "TreasureResourceListenerDelegate"

    /**
     * Filled by onItemFail in arrival order and read only by buildFailureSummary; it is never
     * cleared here, so the summary covers every failure this instance has seen.
     */
    private val itemFailures = ArrayList<Pair<WalrusResourceRequest, WalrusResourceError>>()

    /**
     * Entries are joined with no separator, e.g. two failures give
     * treasureResourceFail:[{request=A,error=X}{request=B,error=Y}], and no failures give
     * treasureResourceFail:[].
     */
    private fun buildFailureSummary(): String {
        return buildString {
            append("treasureResourceFail:[")
            for ((request, error) in itemFailures) {
                append("{")
                append("request=${request},error=${error}")
                append("}")
            }
            append("]")
        }
    }

    /**
     * Subclass hook, called only from onComplete when hasFail is true, with the same summary that
     * is logged.
     */
    open fun reportMessage(msg: String) {
        //do nothing
    }

    private fun applyResultFilePath(item: WalrusResourceResult) {
        when (item) {
            is WalrusEffectResult -> {
                // A match on the base gift ends the search, so target gifts with the same effectId
                // keep their old path.
                if (result.baseGift?.effectId == item.effectId) {
                    result.baseGift?.effectFilePath = item.filePath
                } else {
                    // Every matching target gift is updated, not just the first.
                    result.targetGifts?.listIterator()?.forEach {
                        if (it.effectId == item.effectId) {
                            WalrusLog.i(logTag, "EffectFilePath Set,id=${item.effectId} filePath=${item.filePath}")
                            it.effectFilePath = item.filePath
                        }
                    }
                }
            }

            is WalrusImageResult -> {
                // The base gift never receives an image path.
                result.targetGifts?.listIterator()?.forEach {
                    if (it.imageId == item.id) {
                        WalrusLog.i(logTag, "ImageFilePath Set,id=${item.id} filePath=${item.filePath}")
                        it.imageFilePath = item.filePath
                    }
                }
            }
        }
    }

    override fun onTotalProgress(percent: Float) {
        // do nothing
    }

    override fun onItemFail(request: WalrusResourceRequest, error: WalrusResourceError) {
        WalrusLog.i(logTag, "TreasureResource onItemFail url=${request.url} error=${error.message}")
        itemFailures.add(request to error)
    }

    override fun onItemProgress(request: WalrusResourceRequest, percent: Float) {
        // do nothing
    }

    override fun onComplete(hasFail: Boolean) {
        WalrusLog.i(logTag, "TreasureResource onComplete hasFail=$hasFail")
        // On failure the summary is logged as an error and passed to reportMessage before it
        // becomes errMsg.
        val errMsg = if (hasFail) {
            buildFailureSummary().apply {
                WalrusLog.e(logTag, this)
                reportMessage(this)
            }
        } else {
            WalrusLog.i(logTag, "TreasureResource onComplete Success.")
            null
        }
        // Success is the inverse of hasFail, so callers get either (true, null) or (false,
        // summary).
        onCompleteCallback(!hasFail, errMsg)
    }

    /**
     * The parameter shadows the result property; applyResultFilePath writes this item's path into
     * the property.
     */
    override fun onItemSuccess(result: WalrusResourceResult) {
        applyResultFilePath(result)
    }
}
