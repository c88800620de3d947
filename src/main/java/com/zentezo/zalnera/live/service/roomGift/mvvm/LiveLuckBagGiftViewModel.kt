/*
 * Loads the gifts related to a box gift, splits them into pages of four and posts the page list,
 * and loads window info for box gifts and posts the entry matching a product id. Window info from
 * every successful response builds up in one map keyed by box gift id, so later lookups can use
 * entries from earlier calls. Each request ends by posting a value, except where the window lookup
 * finds nothing or the response is null: failures post an empty page result with code -1 or a
 * window state with hasInfo false.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.roomGift.bean.GiftBoxRelationData
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGroupInfo
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveLuckBagViewPageResult
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveLuckBagGiftRepository
import com.zalnera.base.ext.isNull
import com.zalnera.base.model.beans.BoxGiftWindowInfo
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil

import kotlinx.coroutines.flow.MutableStateFlow

class LiveLuckBagGiftViewModel: BaseV2ViewModel() {

    /**
     * Number of relation items per page in spliteRelationData.
     */
    private val pageSize: Int = 4
    private val currentGroupLiveData: MutableLiveData<LiveGroupInfo> = MutableLiveData<LiveGroupInfo>()

    private val selectLiveProduct: MutableLiveData<LiveGiftProduct> = MutableLiveData<LiveGiftProduct>()
    private val boxGiftWindowLiveData: MutableLiveData<BoxGiftWindowInfo> = MutableLiveData<BoxGiftWindowInfo>()
    private val boxGiftRelationLiveData: MutableLiveData<LiveLuckBagViewPageResult> =
        MutableLiveData<LiveLuckBagViewPageResult>()
    private val luckBagGiftSlideLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * Nothing here removes entries; a repeated box gift id replaces the earlier value, and
     * insertion order is kept.
     */
    private val boxGiftWindowInfoMap = linkedMapOf<Long, BoxGiftWindowInfo>()
    private val boxGiftStateFlow = MutableStateFlow(-1)

    private val mRepository by lazy {
        LiveLuckBagGiftRepository()
    }

    /**
     * Serves requestGiftBoxRelation through idlFetch, while mRepository serves the window-info
     * request through fetch.
     */
    private val mRepositoryIdL by lazy {
        LiveGiftProductRepository()
    }

    fun getBoxGiftRelationLiveData(): LiveData<LiveLuckBagViewPageResult> {
        return boxGiftRelationLiveData
    }

    fun getBoxGiftWindowLiveData(): LiveData<BoxGiftWindowInfo> {
        return boxGiftWindowLiveData
    }

    @Deprecated("使用LiveGiftProductViewModel的api替代")
    fun getCurrentGroupLiveData(): MutableLiveData<LiveGroupInfo> = currentGroupLiveData

    fun getLuckBagGiftSlideLiveData(): MutableLiveData<Boolean> = luckBagGiftSlideLiveData

    @Deprecated("使用LiveGiftProductViewModel的api替代")
    fun getSelectLiveProduct(): MutableLiveData<LiveGiftProduct> = selectLiveProduct

    /**
     * Splits the list into pages of pageSize and posts them with the box id and code. Example: 10
     * items gives pageCount 2 and surplus 2, so 3 pages covering [0,4), [4,8) and [8,10). An empty
     * list gives zero pages but still posts a result.
     */
    private fun spliteRelationData(boxRelationDatas: List<GiftBoxRelationData>, boxGiftId: Long, rcode: Int) {
        val totalCount = boxRelationDatas.size
        val pageCount = totalCount / pageSize
        val surplusCount = totalCount % pageSize
        val existSurplus = surplusCount > 0
        val viewPageCount = pageCount + if (existSurplus) 1 else 0 //分页结果条目
        val viewPageBeanList = ArrayList<LiveLuckBagViewPageBean>()
        repeat(viewPageCount) {
            val pageBeanList = ArrayList<GiftBoxRelationData>()
            val startIndex = pageSize * it
            val endIndex = pageSize * (it + 1)
            // Only the last page can fall short, so its end index is clamped to totalCount.
            if (endIndex <= totalCount) {
                pageBeanList.addAll(boxRelationDatas.subList(startIndex, endIndex))
            } else {
                pageBeanList.addAll(boxRelationDatas.subList(startIndex, totalCount))
            }
            viewPageBeanList.add(LiveLuckBagViewPageBean(pageBeanList, boxGiftId))
        }
        // postValue can be called from any thread; if several posts happen before the main thread
        // runs, observers see only the latest.
        boxGiftRelationLiveData.postValue(LiveLuckBagViewPageResult(viewPageBeanList, boxGiftId, rcode))
    }

    fun requestGiftBoxRelation(boxGiftId: Long) {
        this.idlFetch(
            { mRepositoryIdL.requestGiftBoxRelation(boxGiftId) },
            { response ->
                response.data?.prompt?.let {
                    // The prompt is shown whatever the response code is.
                    PromptUtil.getInstance().showIdlPrompt(it)
                }
                val resultList = ArrayList<GiftBoxRelationData>()
                // A nonzero code leaves the list empty, but a result is still posted with that
                // code so the observer can react.
                if (response.code == 0) {
                    response.data?.gifts?.forEach {
                        val relationBean = GiftBoxRelationData()
                        relationBean.productId = it.productId
                        relationBean.name = it.name
                        relationBean.pValue = it.pValue
                        relationBean.cover = it.cover
                        relationBean.markIconType = it.markIconType
                        relationBean.markIcon = it.markIcon
                        resultList.add(relationBean)
                    }
                }
                spliteRelationData(resultList , boxGiftId, response.code)
            },
            {
                // On request failure an empty result with code -1 is posted, so the observer
                // always gets an answer for this box id.
                spliteRelationData(ArrayList(), boxGiftId, -1)
            },
            {

            }
        )
    }

    fun requestPPGetBoxGiftWindowInfo(
        boxGiftId: List<Long>,
        productId: Long?
    ){
        // A missing or zero product id ends the call before any request is sent.
        if (productId.isNull() || (productId != null && productId == 0L)) return
        fetch(
            mRepository.requestBoxGiftWindowInfo(
                boxGiftId
            ), { builder ->
                val response = builder ?: return@fetch
                if (response.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(response.prompt)
                }
                if (response.rcode == 0) {
                    // When the response carries window info, the map is updated first and the
                    // product is then looked up in it.
                    if (response.boxGiftWindowInfoCount > 0) {
                        BoxGiftWindowInfo.getBoxGiftWindowInfoList(response.boxGiftWindowInfoList)
                            .forEach {  boxGiftWindowInfo ->
                                boxGiftWindowInfoMap[boxGiftWindowInfo.boxGiftId] = boxGiftWindowInfo
                            }
                        // The product id is used as a key into the map, which is keyed by box gift
                        // id; if it is absent nothing is posted.
                        productId?.let{ productId ->
                            if (boxGiftWindowInfoMap.containsKey(productId)) {
                                val boxGiftWindowInfo = boxGiftWindowInfoMap[productId]
                                boxGiftWindowInfo?.let {
                                    boxGiftWindowLiveData.postValue(boxGiftWindowInfo)
                                }
                            }
                        }
                    } else {
                        // An empty window list means the product gets a hidden window state
                        // (hasInfo = false).
                        productId?.let {
                            boxGiftWindowLiveData.postValue(
                                BoxGiftWindowInfo(
                                    it,
                                    hasInfo = false
                                ))
                        }
                    }
                }
            },
            {
                // On request failure the product gets the same hidden window state as an empty
                // successful response.
                productId?.let {
                    boxGiftWindowLiveData.postValue(
                        BoxGiftWindowInfo(
                            it,
                            hasInfo = false
                        ))
                }
            },
            {}
        )
    }
}
