/*
 * Holds gift-collection (series) state for the gift panel: a map from product or gift id to series
 * id, and a map from series id to series bean. One network fetch refills both maps, and the lookup
 * methods read them. Its LiveData fields carry panel events: collection restyle, detail show or
 * hide, list top padding and the selected id pair, each posted through an update method and read
 * by observers. The data lasts until reset() clears the maps, the LiveData values and the stored
 * bottom position, and lookups made before a successful fetch return false or null.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionHallBean
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftCollectionShow
import com.zentezo.zalnera.live.service.roomGift.bean.LiveGiftListUpdatePaddingInfo
import com.zentezo.zalnera.live.service.roomGift.mvvm.respository.LiveGiftProductRepository
import com.zentezo.zalnera.live.service.roomGift.translator.LiveRoomGiftDataTranslate
import com.zalnera.base.ext.getDp
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveGiftCollectionHallViewModel : BaseV2ViewModel() {

    /**
     * 中枢仓库
     */
    private val repository = lazy {
        LiveGiftProductRepository()
    }

    /**
     * The repository is built on the first call, so a view model that never fetches never creates
     * one.
     */
    private fun getRepository() = repository.value


    // 以礼物跟系列Id（giftId）和系列Id（seriesId）相对应
    private var productSeriesIds = mutableMapOf<Long, Long>()

    // 系列Id（seriesId）和系列数据(LiveGiftCollectionHallBean)对应
    private var seriesBeans = mutableMapOf<Long, LiveGiftCollectionHallBean>()

    // 通知礼物面板更新礼物集合样式属性
    private val giftCollectionHallLiveData = MutableLiveData<Boolean>()

    // 通知礼物集合详情面板显示隐藏
    private val giftCollectionShowLiveData = MutableLiveData<LiveGiftCollectionShow>()

    // 通知礼物列表显示RecyclerView padding-top 变更
    private val giftListPaddingUpdateLiveData = MutableLiveData<LiveGiftListUpdatePaddingInfo>()

    // 页面打开内存保存选中礼物集合信息
    private val selectedGiftIdLiveData = MutableLiveData<Pair<Long, Long>>()

    // 礼物集合面板高度
    private var giftCollectionViewHeight = getDp(64)

    // 屏幕展示范围底部位置
    private var viewBottomOnScreen = 0


    /**
     * True whenever the id has an entry in the product-to-series map; unlike
     * getGiftCollectionSeries, it does not check that the series bean is present.
     */
    fun containerSeries(productId: Long): Boolean {
        MethodTracer.i(14081)
        var result = false
        if (productSeriesIds.containsKey(productId)) {
            result = true
        }
        MethodTracer.o(14081)
        return result
    }

    fun getGiftCollectionHallLiveData(): LiveData<Boolean> = giftCollectionHallLiveData

    /**
     * Two-step lookup from product id to series id, then series id to bean; a missing link at
     * either step gives null.
     */
    fun getGiftCollectionSeries(productId: Long): LiveGiftCollectionHallBean? {
        MethodTracer.i(14079)
        if (productSeriesIds.containsKey(productId)) {
            val seriesId = productSeriesIds[productId]
            if (seriesBeans.containsKey(seriesId)) {
                val bean = seriesBeans[seriesId]
                MethodTracer.o(14079)
                return bean
            }
        }
        MethodTracer.o(14079)
        return null
    }

    fun getGiftCollectionShowLiveData(): LiveData<LiveGiftCollectionShow> = giftCollectionShowLiveData

    fun getGiftCollectionViewHeight() = giftCollectionViewHeight

    fun getGiftListPaddingUpdateLiveData(): LiveData<LiveGiftListUpdatePaddingInfo> = giftListPaddingUpdateLiveData

    fun getSelectedGiftIdLiveData(): LiveData<Pair<Long, Long>> = selectedGiftIdLiveData

    fun getSeriesId(productId: Long): Long? {
        MethodTracer.i(14080)
        if (productSeriesIds.containsKey(productId)) {
            val seriesId = productSeriesIds[productId]
            MethodTracer.o(14080)
            return seriesId
        }
        MethodTracer.o(14080)
        return null
    }

    /**
     * Loads the collection series for the current room and refills both maps in place; with no
     * current live (liveId 0) it returns without sending a request.
     */
    fun getSpecificGiftCollectSeries() {
        MethodTracer.i(14078)
        val liveId = LivePlayerHelper.getInstance().liveId
        if (liveId == 0L) {
            MethodTracer.o(14078)
            return
        }
        val roomOwnerId = LivePlayerHelper.getInstance().onlineCount
        idlFetch({
            getRepository().getSpecificGiftCollectSeries(roomOwnerId, liveId)
        }, { data ->
            val prompt = data.data?.prompt
            // Any prompt in the response is shown whatever the result code, before the code is
            // checked.
            prompt?.let {
                PromptUtil.getInstance().showPrompt(prompt)
            }
            // Only code 0 updates the maps: translateGiftCollections receives both maps to fill,
            // and posting true then tells the panel to restyle its collections. The failure lambda
            // is empty, so an error keeps the previous maps.
            if (data.code == 0) {
                LiveRoomGiftDataTranslate.translateGiftCollections(
                    data.data?.userGiftCollectSeries,
                    productSeriesIds,
                    seriesBeans
                )
                giftCollectionHallLiveData.value = true
            }
        }, {
        })
        MethodTracer.o(14078)
    }

    fun getViewBottomOnScreen(): Int = viewBottomOnScreen

    /**
     * Stricter than containerSeries: the series bean must also list the id among its
     * collectionGifts as either giftId or proId. E.g. id 7 mapped to series 3 is true only if
     * series 3 has an item whose giftId or proId is 7.
     */
    fun isShowGiftCollection(giftId: Long): Boolean {
        MethodTracer.i(14084)
        var result = false
        if (productSeriesIds.containsKey(giftId)) {
            val seriesId = productSeriesIds[giftId]
            if (seriesBeans.containsKey(seriesId)) {
                val data = seriesBeans[seriesId]
                val groupItem = data?.collectionGifts?.find {
                    it.giftId == giftId || it.proId == giftId
                }
                if (groupItem != null) {
                    result = true
                }
            }
        }
        MethodTracer.o(14084)
        return result
    }

    /**
     * Setting each LiveData to null sends null to active observers, so they must accept it;
     * giftCollectionViewHeight is kept across resets.
     */
    fun reset() {
        MethodTracer.i(14086)
        giftListPaddingUpdateLiveData.value = null
        viewBottomOnScreen = 0

        productSeriesIds.clear()
        seriesBeans.clear()
        giftCollectionHallLiveData.value = null
        giftCollectionShowLiveData.value = null
        selectedGiftIdLiveData.value = null
        MethodTracer.o(14086)
    }

    fun setViewBottomOnScreen(bottom: Int) {
        viewBottomOnScreen = bottom
    }

    /**
     * Like the other update methods, this sets the value with setValue, so it must run on the main
     * thread.
     */
    fun updateGiftCollectionHallData(data: LiveGiftCollectionShow) {
        MethodTracer.i(14085)
        giftCollectionShowLiveData.value = data
        MethodTracer.o(14085)
    }

    fun updateGiftCollectionSelectedInfo(data: Pair<Long, Long>) {
        MethodTracer.i(14082)
        selectedGiftIdLiveData.value = data
        MethodTracer.o(14082)
    }

    fun updateGiftCollectionViewHeight(height: Int) {
        giftCollectionViewHeight = height
    }

    fun updateGiftListPadding(paddingInfo: LiveGiftListUpdatePaddingInfo) {
        MethodTracer.i(14083)
        giftListPaddingUpdateLiveData.value = paddingInfo
        MethodTracer.o(14083)
    }
}
