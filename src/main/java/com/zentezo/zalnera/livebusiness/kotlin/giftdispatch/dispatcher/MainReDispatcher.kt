/*
 * Retry queue that keeps one entry per transaction id and replays a package's queue as soon as its
 * download finishes.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.lzlogan.Logz

class MainReDispatcher(callback: (LiveGiftEffect) -> Unit) : IReDispatcher(callback) {

    override fun addRetryEffect(packageId: Long, gift: LiveGiftEffect) {
        val objectList = getOrCreateList(packageId)
        for (i in objectList.indices) {
            if (objectList[i].transactionId == gift.transactionId) {
                // A newer gift replaces the queued one in place, keeping its position in the
                // replay order.
                objectList[i] = gift
                Logz.tag("LiveReDispatcher").e("fillDispatcherDatas===remove=add=${gift.transactionId}")
                return
            }
        }
        objectList.add(gift)
        LiveDispatchTag.logDispatch(gift, "LiveReDispatcher", "Main添加下载重试")
    }

}
