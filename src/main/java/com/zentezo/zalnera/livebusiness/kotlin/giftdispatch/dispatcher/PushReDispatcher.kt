/*
 * Queues push effects per package until that package finishes downloading. It then restamps each
 * queued effect and hands it to the base class callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.dispatcher

import com.zentezo.zalnera.livebusiness.kotlin.giftdispatch.utils.LiveDispatchTag
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class PushReDispatcher(black: (LiveGiftEffect) -> Unit) : IReDispatcher(black) {

    override fun onDownloadFinish(packageId: Long) {
        // Removing before replaying means nothing is sent for a package with no queue, and a
        // second finish cannot replay the same list.
        effectsByPackage.remove(packageId)?.let {
            it.forEach {
                // The timestamp becomes the replay time, not the original arrival time.
                it.timestamp = System.currentTimeMillis()
                callback(it)
            }
        }
    }

    override fun addRetryEffect(packageId: Long, effect: LiveGiftEffect) {
        getOrCreateList(packageId).add(effect)
        LiveDispatchTag.logDispatch(effect, "LiveReDispatcher", "push添加下载重试")
    }

}
