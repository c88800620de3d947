/*
 * Fetches the gifts inside a luck-bag gift box and the window info for box gifts, and publishes
 * the results through LiveData for the UI to observe. requestGiftBoxRelation copies each returned
 * gift into a GiftBoxRelationData, then buildViewPages groups them into pages and posts them with
 * the box id and response code. requestPPGetBoxGiftWindowInfo caches returned window infos by
 * boxGiftId in a map shared across calls and posts the one matching productId, or a zeroed
 * placeholder in some empty or failed cases. Results use postValue, so they may be delivered from
 * background threads.
 */
package com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository
import com.zentezo.zalnera.livebusiness.kotlin.gift.repository.LiveLuckBagGiftRepository
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.GiftBoxRelationData
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveGroupInfo
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveLuckBagViewPageBean
import com.zentezo.zalnera.livebusiness.kotlin.gift.viewmodel.bean.LiveLuckBagViewPageResult
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.BoxGiftWindowInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil

import kotlinx.coroutines.flow.MutableStateFlow

class LiveLuckBagGiftViewModel : BaseV2ViewModel() {

    /**
     * Fixed number of gifts per page; changing it changes both page count and page contents.
     */
    private val pageSize = 4

    private val groupInfoLiveData = MutableLiveData<LiveGroupInfo>()

    private val giftProductLiveData = MutableLiveData<LiveGiftProduct>()

    private val boxGiftWindowLiveData = MutableLiveData<BoxGiftWindowInfo>()

    private val viewPageResultLiveData = MutableLiveData<LiveLuckBagViewPageResult>()

    private val stateLiveData = MutableLiveData<Boolean>()

    /**
     * Lives as long as the view model, so entries from earlier requests stay and later responses
     * overwrite them by boxGiftId.
     */
    private val boxGiftWindowInfoMap = mutableMapOf<Long, BoxGiftWindowInfo>()

    private val selectedIndexFlow = MutableStateFlow(-1)

    private val mRepository: LiveLuckBagGiftRepository by lazy { LiveLuckBagGiftRepository() }

    private val mRepositoryIdL: LiveGiftProductRepository by lazy { LiveGiftProductRepository() }

    private fun getLuckBagRepository() = mRepository

    private fun getGiftProductRepository() = mRepositoryIdL

    // Splits the gifts into pages of [pageSize] items, the last page holding the remainder
    private fun buildViewPages(boxRelationDatas: List<GiftBoxRelationData>, giftBoxId: Long, code: Int) {
        val itemCount = boxRelationDatas.size
        // Ceiling division: 10 items gives 10 / 4 = 2 plus 1 for the remainder 2, so 3 pages; 0
        // items gives 0 pages and an empty list is posted.
        val pageCount = itemCount / pageSize + if (itemCount % pageSize > 0) 1 else 0
        val pages = mutableListOf<LiveLuckBagViewPageBean>()
        for (i in 0 until pageCount) {
            val startIndex = i * pageSize
            val endIndex = (i + 1) * pageSize
            // Copying into a fresh list keeps each page independent of the source list, since
            // subList is only a view onto it.
            val tempList = mutableListOf<GiftBoxRelationData>()
            // Only the last page can overrun: with 10 items, page 2 has endIndex 12, so it takes
            // subList(8, 10) instead.
            if (endIndex <= itemCount) {
                tempList.addAll(boxRelationDatas.subList(startIndex, endIndex))
            } else {
                tempList.addAll(boxRelationDatas.subList(startIndex, itemCount))
            }
            pages.add(LiveLuckBagViewPageBean(tempList, giftBoxId))
        }
        // The code travels with the pages, so observers receive the response code (or -1 after a
        // failure) alongside a page list that is empty in those cases.
        viewPageResultLiveData.postValue(LiveLuckBagViewPageResult(pages, giftBoxId, code))
    }

    fun getBoxGiftWindowLiveData(): LiveData<BoxGiftWindowInfo> = boxGiftWindowLiveData

    fun getViewPageResultLiveData(): LiveData<LiveLuckBagViewPageResult> = viewPageResultLiveData

    fun requestGiftBoxRelation(giftBoxId: Long) {
        launchRequest({
            getGiftProductRepository().requestGiftBoxRelation(giftBoxId)
        }, {
            it.data?.prompt?.let { prompt -> PromptUtil.getInstance().showProtocolPrompt(prompt) }
            val tempList = mutableListOf<GiftBoxRelationData>()
            // Any non-zero code still goes on to post a result, just with no pages.
            if (it.code == 0) {
                it.data?.gifts?.forEach { gift ->
                    val tempData = GiftBoxRelationData()
                    tempData.productId = gift.productId
                    tempData.name = gift.name
                    tempData.pValue = gift.pValue
                    tempData.cover = gift.cover
                    tempData.markIconType = gift.markIconType
                    tempData.markIcon = gift.markIcon
                    tempList.add(tempData)
                }
            }
            buildViewPages(tempList, giftBoxId, it.code)
        }, {
            // A failed request posts an empty page list with code -1 for the same box id.
            buildViewPages(mutableListOf(), giftBoxId, -1)
        }, {})
    }

    fun requestPPGetBoxGiftWindowInfo(boxGiftId: List<Long>, productId: Long?) {
        // A null or zero productId skips the request entirely and nothing is posted.
        if (productId.isNull()) return
        if (productId == 0L) return
        handleRequest(getLuckBagRepository().requestBoxGiftWindowInfo(boxGiftId), {
            if (it.hasPrompt()) {
                PromptUtil.getInstance().showPrompt(it.prompt)
            }
            if (it.rcode == 0) {
                if (it.boxGiftWindowInfoCount > 0) {
                    BoxGiftWindowInfo.fromWindowInfoList(it.boxGiftWindowInfoList).forEach { info ->
                        boxGiftWindowInfoMap[info.boxGiftId] = info
                    }
                    // productId is looked up as a boxGiftId key; if no cached entry matches,
                    // nothing is posted.
                    productId?.let { dId ->
                        if (boxGiftWindowInfoMap.containsKey(dId)) {
                            boxGiftWindowLiveData.postValue(boxGiftWindowInfoMap[dId])
                        }
                    }
                } else {
                    // An empty list posts a placeholder for productId with zero counts and a null
                    // field; a non-zero rcode posts nothing at all.
                    productId?.let { pId ->
                        boxGiftWindowLiveData.postValue(BoxGiftWindowInfo(pId, 0, 0, null, false))
                    }
                }
            }
        }, {
            // On failure the same zeroed placeholder is posted for productId.
            productId?.let { pId ->
                boxGiftWindowLiveData.postValue(BoxGiftWindowInfo(pId, 0, 0, null, false))
            }
        }, {})
    }

}
