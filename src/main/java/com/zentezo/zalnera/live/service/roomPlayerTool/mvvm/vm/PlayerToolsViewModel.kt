/*
 * ViewModel for a live room's player-tools panel. It loads a wish-task detail, submits edits to
 * it, and loads the gift list to choose from. Each request goes through idlFetch to
 * PlayerToolsRepository with the current live id from LivePlayerHelper. Detail results are pushed
 * into two LiveData fields, while commit and gift results are handed to caller callbacks. Gifts
 * are served cache-first, then replaced by the network list, which also rewrites the cache.
 */
package com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.vm

import androidx.lifecycle.viewModelScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.component.PlayerToolsComponent
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.repository.PlayerToolsRepository
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.SingleLiveData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerToolsViewModel : BaseV2ViewModel(), PlayerToolsComponent.IViewModel {

    private val repository = PlayerToolsRepository()
    /**
     * Set only when a detail reply has code 0 and non-null data, so a failed reply leaves the last
     * value in place.
     */
    val mPlayerToolDetailMld = SingleLiveData<PlayerWishTaskInfo>()
    val mModifyCountMld = SingleLiveData<Int>()
    /**
     * Holds only the most recent cache load, since each fetchDataFromCache call overwrites it.
     */
    private var giftsCacheJob: Job? = null

    // 从缓存中获取礼物列表
    private fun fetchDataFromCache(
        liveId: Long,
        defaultSelectGiftId: Long,
        findSelectGift: (LiveGiftProduct) -> Unit,
        block: (dataForGirl: List<LiveGiftProduct>) -> Unit
    ) {
        MethodTracer.i(15377)
        // Runs the cache read on IO and switches to Main for each callback. Every product whose id
        // matches is marked selected, so duplicate ids call findSelectGift once per match.
        giftsCacheJob = viewModelScope.launch(Dispatchers.IO) {
            val list = repository.fetchPlayerToolsGiftsFormCache(liveId)
            for (liveGiftProduct in list) {
                if (liveGiftProduct.productId == defaultSelectGiftId) {
                    liveGiftProduct.isSelected = true
                    withContext(Dispatchers.Main) {
                        findSelectGift(liveGiftProduct)
                    }
                }
            }
            // Runs even when the cached list is empty or has no match, so the caller always gets
            // one cached delivery unless the job is cancelled first.
            withContext(Dispatchers.Main) {
                block(list)
            }
        }
        MethodTracer.o(15377)
    }

    override fun commitPlayerToolsDetailInfo(
        charmValue: Int,
        giftId: Long?,
        giftCount: Int?,
        remark: String?,
        block: () -> Unit
    ) {
        MethodTracer.i(15375)
        // On code 0 only block runs. Otherwise the reply's prompt is shown if present, and nothing
        // happens when data or prompt is null.
        idlFetch({
            repository.commitPlayerToolsDetailInfo(
                charmValue,
                giftId,
                giftCount,
                remark,
                LivePlayerHelper.getInstance().liveId
            )
        }, { response ->
            if (response.code == 0) {
                block()
            } else {
                response.data?.prompt?.let {
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
            }
        })
        MethodTracer.o(15375)
    }

    override fun fetchPlayerToolsDetail(targetUserId: Long, source: Int) {
        MethodTracer.i(15374)
        idlFetch({
            repository.fetchPlayerToolsDetail(
                targetUserId,
                source,
                LivePlayerHelper.getInstance().liveId
            )!!
        }, { response ->
            if (response.code == 0) {
                // Both fields are set together from the same reply, so the remaining modify count
                // always matches the task info it came with.
                response.data?.let { data ->
                    mPlayerToolDetailMld.value = data.playerWishTaskInfo
                    mModifyCountMld.value = data.remainModifyNum
                }
            }
        })
        MethodTracer.o(15374)
    }

    override fun fetchPlayerToolsGifts(
        defaultSelectGiftId: Long,
        findSelectGift: (LiveGiftProduct) -> Unit,
        block: (dataForGirl: List<LiveGiftProduct>) -> Unit
    ) {
        MethodTracer.i(15376)
        // Captured once so the cache read and the later cache write use the same key.
        val liveId = LivePlayerHelper.getInstance().liveId
        // Cached gifts are delivered first on a background coroutine, and the network request
        // below is started without waiting for it, so findSelectGift and block can each run twice,
        // once with the cached list and once with the fresh one; a successful reply cancels any
        // cached delivery still pending, so the cached list never arrives after the fresh one.
        fetchDataFromCache(liveId, defaultSelectGiftId, findSelectGift, block)
        // Taken right after the cache load starts, so this reply cancels the job this call
        // started, not one from a later call.
        val cacheJob = giftsCacheJob
        idlFetch({
            repository.fetchPlayerToolsGifts(LivePlayerHelper.getInstance().liveId, 1)
        }, {
            if (it.code == 0) {
                cacheJob?.cancel()
                // Non-null results of LiveGiftProduct.from are kept and null ones are skipped. For
                // example, 5 server gifts with 1 failed conversion give a 4-item list.
                val dataList = mutableListOf<LiveGiftProduct>()

                it.data?.gifts?.let { list ->
                    for (cobolLGProduct in list) {
                        val liveGiftProduct = LiveGiftProduct.from(cobolLGProduct)
                        liveGiftProduct?.let {
                            dataList.add(liveGiftProduct)
                            if (liveGiftProduct.productId == defaultSelectGiftId) {
                                liveGiftProduct.isSelected = true
                                findSelectGift.invoke(liveGiftProduct)
                            }
                        }
                    }
                }
                // Overwrites the cache even with an empty list, which happens when data or gifts
                // is null, and only then delivers the fresh list.
                repository.updataPlayerToolsGiftsFormCache(liveId, dataList)
                block(dataList)
            }
        })
        MethodTracer.o(15376)
    }
}
