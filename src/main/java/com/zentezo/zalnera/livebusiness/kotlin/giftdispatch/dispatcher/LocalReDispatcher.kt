/*
 * Retry queue for locally sent gifts that replays only once a repeat run has ended.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

class LocalReDispatcher(callback: (LiveGiftEffect) -> Unit) : IReDispatcher(callback) {

    /**
     * Reflects only the most recently added gift, across all packages: true when its repeat type
     * is 3.
     */
    private var continueEnd = false

    override fun addRetryEffect(packageId: Long, gift: LiveGiftEffect) {
        val currentRepeatType = gift.liveGiftRepeatEffect?.type
        continueEnd = currentRepeatType == 3
        PPLogUtil.logGiftEffect("effectId = ${gift.packageId},mContinueEnd = $continueEnd")
        val objectList = getOrCreateList(packageId)
        Logz.tag("LiveReDispatcher").i("packageId=$packageId mapSize=${effectsByPackage.size}")
        if (!continueEnd) {
            // While a run continues, queued entries with the same real transaction id get their
            // sum raised, never lowered: queued 5 and new 8 gives 8, new 3 keeps 5.
            gift.liveGiftRepeatEffect?.sum?.let { currentRepeatSum ->
                for (liveGiftEffect in objectList) {
                    if (liveGiftEffect.realTransactionId == gift.realTransactionId) {
                        val repeatEffect = liveGiftEffect.liveGiftRepeatEffect
                        if (repeatEffect != null && repeatEffect.sum < currentRepeatSum) {
                            repeatEffect.sum = currentRepeatSum
                        }
                    }
                }
            }
        }
        // The sum update above still applies when the gift is a duplicate by transaction id and is
        // not added.
        for (i in objectList.indices) {
            if (objectList[i].transactionId == gift.transactionId) {
                return
            }
        }
        objectList.add(gift)
        LiveDispatchTag.logDispatch(gift, "LiveReDispatcher", "Local添加下载重试")
    }

    override fun onDownloadFinish(packageId: Long) {
        Logz.tag("LiveReDispatcher").e("downLoadFinish mContinueEnd=${continueEnd}")
        // Until an end arrives nothing is replayed; after this package replays, the queues of all
        // other packages are dropped too.
        if (continueEnd) {
            super.onDownloadFinish(packageId)
            effectsByPackage.clear()
        }
    }

}
