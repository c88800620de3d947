/*
 * Backs a player-tools screen in a live room. It submits a charm value, gift and remark, loads the
 * wish-task detail into two single-event LiveData fields, and loads a gift list. The gift list
 * comes from two sources: a coroutine reads the cached list for the current live id while a
 * network fetch runs. A successful network reply cancels that coroutine through cacheJob, rewrites
 * the cache and hands its own list to the same callbacks. Every repository call here builds a new
 * PlayerToolsRepository.
 */
package com.zentezo.zalnera.livebusiness.kotlin.tools.mvvm.vm

import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.repository.PlayerToolsRepository
import com.dordalio.protocol.interact.model.PlayerWishTaskInfo
import com.zalnera.common.mvvm.repository.BaseRespository
import com.zalnera.common.mvvm.viewmodel.BaseViewModel
import com.zalnera.common.utils.SingleLiveData
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zentezo.zalnera.live.service.roomPlayerTool.mvvm.component.PlayerToolsComponent

class PlayerToolsViewModel :BaseViewModel<PlayerToolsRepository>(), PlayerToolsComponent.IViewModel {

    fun getRepository(): BaseRespository {
        return createRepository()
    }

    private val playerWishTaskInfoLiveData = SingleLiveData<PlayerWishTaskInfo>()

    private val remainModifyNumLiveData = SingleLiveData<Int>()

    private var cacheJob: Job? = null

    override fun commitPlayerToolsDetailInfo(
        charmValue: Int, giftId: Long?, giftCount: Int?,
        remark: String?, block: () -> Unit
    ) {
        // On code 0 only the callback runs. On any other code the server's prompt is shown if the
        // reply carries one, and block is skipped.
        idlFetch({
            createRepository().commitPlayerToolsDetailInfo(
                charmValue,
                giftId,
                giftCount,
                remark,
                LivePlayerHelper.getInstance().liveId
            )
        }, {
            if (it.code == 0) {
                block()
            } else {
                it.data?.prompt?.let { prompt ->
                    PromptUtil.getInstance().showPrompt(prompt)
                }
            }
        })
    }


    /**
     * Both LiveData fields are set only when the reply has code 0 and non-null data. Otherwise
     * observers receive nothing.
     */
    override fun fetchPlayerToolsDetail(targetUserId: Long, source: Int) {
        idlFetch({
            createRepository().fetchPlayerToolsDetail(
                targetUserId, source,
                LivePlayerHelper.getInstance().liveId
            )!!
        }, {
            if (it.code == 0) {
                it.data?.let { data ->
                    playerWishTaskInfoLiveData.value = data.playerWishTaskInfo
                    remainModifyNumLiveData.value = data.remainModifyNum
                }
            }

        })
    }


    override fun fetchPlayerToolsGifts(
        defaultSelectGiftId: Long,
        findSelectGift: (LiveGiftProduct) -> Unit, block: (List<LiveGiftProduct>) -> Unit) {
        val liveId = LivePlayerHelper.getInstance().liveId
        // The cache read starts before the network call so a list can appear early. If the cache
        // returns null, nothing is reported from it.
        fetchDataFromCache(liveId, defaultSelectGiftId, findSelectGift, block)
        idlFetch({
            createRepository().fetchPlayerToolsGifts(
                LivePlayerHelper.getInstance().liveId, 1
        )
        }, { response ->
            if (response.code == 0) {
                // Cancelling keeps a slow cache read from delivering stale data after the fresh
                // list. If the cache coroutine has already finished, both callbacks will have run
                // twice, once per source.
                cacheJob?.cancel()
                val products = mutableListOf<LiveGiftProduct>()
                response.data?.let {
                    it.gifts?.let {
                        it.forEach { product ->
                            LiveGiftProduct.from(product)?.let {
                                products.add(it)
                                if (it.productId == defaultSelectGiftId) {
                                    it.isSelected = true
                                    findSelectGift(it)
                                }
                            }
                        }
                    }
                }
                // The cache is overwritten even when the reply holds no gifts, so an empty list
                // replaces earlier cached entries.
                createRepository().updataPlayerToolsGiftsFormCache(liveId, products)

                block(products)
            }
        })
    }

    fun getRemainModifyNumLiveData(): SingleLiveData<Int> {
        return remainModifyNumLiveData
    }


    fun getPlayerWishTaskInfoLiveData(): SingleLiveData<PlayerWishTaskInfo> {
        return playerWishTaskInfoLiveData
    }


    override fun createRepository(): PlayerToolsRepository {
        return PlayerToolsRepository()
    }


    // Reads the cached gift list on the IO dispatcher, marks the default gift and reports back on the main thread.
    private fun fetchDataFromCache(liveId: Long,defaultSelectGiftId :Long,findSelectGift :(LiveGiftProduct) ->Unit,
                                   block: (List<LiveGiftProduct>) -> Unit){
        // The handle is stored so the network callback can cancel this read.
        cacheJob = viewModelScope.launch(Dispatchers.IO) {
            val temDatas = createRepository().fetchPlayerToolsGiftsFormCache(liveId)
            temDatas?.let {
                for (giftProduct in it) {
                    if(giftProduct.productId == defaultSelectGiftId){
                        giftProduct.isSelected  = true
                        // findSelectGift fires for each matching product before block receives the
                        // whole list.
                        withContext(Dispatchers.Main){
                            findSelectGift(giftProduct)
                        }
                    }
                }

                withContext(Dispatchers.Main){
                    block(it)
                }

            }
        }
    }
}
