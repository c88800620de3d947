/*
 * Loads the graffiti gift list and graffiti history templates for a live room through a lazily
 * created GiftServiceClient and publishes both through LiveData. A successful gift-list fetch
 * updates the draw-count limits and then starts the history fetch, so templates are filtered
 * against the server's maximum point count. The history navigation methods share one index that
 * wraps around the template list in both directions. It also builds the receiver list with the
 * host first and keeps the brush item created from a chosen image.
 */
package com.zentezo.zalnera.live.service.roomGift.mvvm

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.bridge.model.paint.WalrusBrushItem
import com.dordalio.protocol.interact.request.RequestGetGraffitiGift
import com.dordalio.protocol.interact.request.RequestGetGraffitiHistoryList
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.lzlogan.Logz
import org.json.JSONObject

class LiveGraffitiViewModel : BaseV2ViewModel() {

    private val logTag = "LiveGraffitiViewModel"

    /**
     * The client is built on first access with the IDL config and then reused for every request
     * made by this ViewModel.
     */
    private val giftServiceClientLazy = lazy {
        MethodTracer.i(14229)
        GiftServiceClient().apply {
            setConfig(getIDLConfig())
            MethodTracer.o(14229)
        }
    }

    private val giftServiceClient: GiftServiceClient
        get() {
            MethodTracer.i(14253)
            return giftServiceClientLazy.value.apply {
                MethodTracer.o(14253)
            }
        }

    /**
     *  画笔Item
     */
    var brushItem: WalrusBrushItem? = null
        /**
         * Only setBrushItem assigns this, so it stays null until a brush has been created.
         */
        private set


    /**
     * Holds the converted gifts on success and an empty list when the request fails, never null
     * after a response.
     */
    private val graffitiListData = MutableLiveData<List<LiveGiftProduct>>()

    /**
     * 历史内容模版列表
     */
    private val graffitiHistoryData = MutableLiveData<List<String?>?>()

    /**
     * 内容模版索引
     */
    private var historyIndex = 0

    /**
     * 内容模版最小绘制次数
     */
    private var minDrawCount = 5

    /**
     * 内容模版最大绘制数量
     */
    private var maxDrawCount = 100

    val graffitiListLiveData: LiveData<List<LiveGiftProduct>>
        get() = graffitiListData

    val graffitiHistoryLiveData: LiveData<List<String?>?>
        get() = graffitiHistoryData

    /**
     * Overwritten by each gift-list response, becoming 0 when the response omits the value.
     */
    val graffitiMinDrawCount: Int
        get() = minDrawCount


    val graffitiMaxDrawCount: Int
        get() = maxDrawCount


    /**
     * 首个内容模版
     */
    fun getFirstHistory(): String? {
        MethodTracer.i(14257)
        // Resetting before the lookup makes this return the template at position 0, or null when
        // no templates are loaded.
        historyIndex = 0
        val currentHistory = getCurrentHistory()
        MethodTracer.o(14257)
        return currentHistory
    }

    /**
     * 上一个内容模版
     */
    fun getPreHistory(): String? {
        MethodTracer.i(14258)
        val size = graffitiHistoryData.value?.size ?: 0
        // With fewer than two templates the index is left untouched and null is returned, so
        // callers get nothing new to show.
        if (size < 2) {
            MethodTracer.o(14258)
            return null
        }
        // The index may drop to -1 here; getCurrentHistory turns that into the last position.
        historyIndex--
        val currentHistory = getCurrentHistory()
        MethodTracer.o(14258)
        return currentHistory
    }

    /**
     * 下一个内容模版
     */
    fun getNextHistory(): String? {
        MethodTracer.i(14259)
        val size = graffitiHistoryData.value?.size ?: 0
        if (size < 2) {
            MethodTracer.o(14259)
            return null
        }
        // The index may run past the end here; the modulo in getCurrentHistory wraps it back to
        // the start.
        historyIndex++
        val currentHistory = getCurrentHistory()
        MethodTracer.o(14259)
        return currentHistory
    }

    /**
     * 当前内容模版
     */
    private fun getCurrentHistory(): String? {
        MethodTracer.i(14261)
        var result: String? = null
        val historyList = graffitiHistoryData.value
        if (!historyList.isNullOrEmpty()) {
            // Any negative index maps to the last entry, for example -1 with three templates
            // becomes 2.
            if (historyIndex < 0) {
                historyIndex = historyList.lastIndex
            }
            // Keeps the index in range, for example 3 with three templates becomes 0, and stores
            // the wrapped value for the next step.
            historyIndex = historyIndex % historyList.size
            Logz.tag(logTag).d("historyIndex = $historyIndex")
            // Entries are typed as nullable, so the result can be null even when the list is not
            // empty.
            result = historyList[historyIndex]
        }
        MethodTracer.o(14261)
        return result
    }


    /**
     * 获取可接收涂鸦的礼物接收者
     */
    fun getReceivers(): List<AllGiftUser> {
        MethodTracer.i(14256)
        val receiverList = mutableListOf<AllGiftUser>()
        val liveId = LivePlayerHelper.getInstance().getLiveId()
        // Without a positive live id no receivers are collected and an empty list is returned.
        if (liveId > 0) {
            val liveFunData = FunModeManager.getInstance().getLiveFunData(liveId)
            val hostLiveUser = LivePlayerHelper.getInstance().getHostUser()
            val funSeats = liveFunData?.seats
            if (!funSeats.isNullOrEmpty()) {
                for (option in funSeats) {
                    val allGiftUser = AllGiftUser.fromFunSeat(option)
                    if (allGiftUser != null) {
                        val userId = allGiftUser.userId
                        // Seats without a positive user id and the host's own seat are skipped, so
                        // the host appears only once.
                        if (userId > 0 && userId != hostLiveUser.user.userId) receiverList.add(allGiftUser)
                    }
                }
            }
            // The host is always inserted at the head, even when there are no usable seats.
            receiverList.add(0, AllGiftUser.fromUserPlus(hostLiveUser, -1))
        }
        MethodTracer.o(14256)
        return receiverList
    }

    /**
     * 生成WalrusBrushItem
     */
    fun setBrushItem(imgUrl: String, bitmap: Bitmap): WalrusBrushItem {
        MethodTracer.i(14260)
        val brushItem = WalrusBrushItem()
        brushItem.brushSize = 36f
        brushItem.brushMargin = 0f
        brushItem.imageId = imgUrl
        // The block returns the bitmap captured here, so the brush keeps that bitmap for as long
        // as it lives.
        brushItem.getImageBlock = {
            MethodTracer.i(14251)
            MethodTracer.o(14251)
            bitmap
        }
        this.brushItem = brushItem
        MethodTracer.o(14260)
        return brushItem
    }


    fun requestHistoryTemplate() {
        MethodTracer.i(14255)
        // idlFetch takes the request, the success handler and the error handler in that order.
        idlFetch({
            MethodTracer.i(14231)
            giftServiceClient.getGraffitiHistoryList(RequestGetGraffitiHistoryList())
                .apply {
                    MethodTracer.o(14231)
                }
        }, { response ->
            MethodTracer.i(14235)
            Logz.tag(logTag)
                .i("requestHistoryTemplate result. code = ${response.code}, size = ${response.data?.graffitiHistorys?.size}")
            // Any prompt in the response is shown here without checking whether its action or
            // message is empty.
            response.data?.prompt?.let { prompt ->
                PromptUtil.getInstance().showIdlPrompt(prompt)
            }
            try {
                val data = response.data
                var graffitiHistorys = data?.graffitiHistorys
                var filterList: MutableList<String>? = null
                // If the data or the template list is missing, filterList stays null and the
                // LiveData is cleared.
                if (data != null && graffitiHistorys != null) {
                    filterList = mutableListOf()
                    for (item in graffitiHistorys) {
                        val jsonObject = JSONObject(item)
                        val opts = jsonObject.optJSONArray("pointInfos")
                        var pointNum = 0
                        // Points are summed across every pointInfos entry and the loop stops once
                        // the total exceeds maxDrawCount; with a maximum of 100, arrays of 60 and
                        // 50 give 110 and the template is dropped, while a total of exactly 100 is
                        // kept.
                        for (i in 0 until opts.length()) {
                            pointNum += opts.optJSONObject(i).optJSONArray("points").length()
                            if (pointNum > maxDrawCount) {
                                Logz.tag(logTag)
                                    .w("笔触数量 = $pointNum, 超过规定最大数量，过滤此模板")
                                break
                            }
                        }
                        if (pointNum <= maxDrawCount) {
                            filterList.add(item)
                        }
                    }
                }
                graffitiHistoryData.value = filterList
            } catch (e: Throwable) {
                Logz.tag(logTag).e(e)
                graffitiHistoryData.value = null
            }
            MethodTracer.o(14235)
        }, { error ->
            MethodTracer.i(14238)
            Logz.tag(logTag)
                .e("requestHistoryTemplate error. code = ${error.errCode}, msg = ${error.message}")
            // A failed request clears the templates, so navigation then returns null.
            graffitiHistoryData.value = null
            MethodTracer.o(14238)
        })
        MethodTracer.o(14255)
    }

    fun requestLiveGraffitiList() {
        MethodTracer.i(14254)
        idlFetch({
            MethodTracer.i(14241)
            giftServiceClient.getGraffitiGift(RequestGetGraffitiGift()).apply {
                MethodTracer.o(14241)
            }
        }, { response ->
            MethodTracer.i(14245)
            // This prompt is shown only when it carries a non-empty action or message.
            response.data?.prompt?.let { prompt ->
                if (prompt.action.isNullOrEmpty().not() || prompt.msg.isNullOrEmpty().not()) {
                    PromptUtil.getInstance().showIdlPrompt(prompt)
                }
            }
            val resultGiftList = mutableListOf<LiveGiftProduct>()
            response.data?.gifts?.let { giftList ->
                for (gift in giftList) {
                    // Gifts that LiveGiftProduct.from cannot convert are skipped.
                    val newGift = LiveGiftProduct.from(gift)
                    if (newGift != null) {
                        resultGiftList.add(newGift.apply {
                            // Every converted gift gets biz set to 5 before it is published.
                            biz = 5
                        })
                    }
                }
            }
            // A missing minimum becomes 0 rather than the starting default of 5.
            minDrawCount = response.data?.graffitiMinDrawCount ?: 0
            // A missing value keeps the current limit, which starts at the default 100.
            maxDrawCount = response.data?.graffitiMaxDrawCount ?: maxDrawCount
            graffitiListData.value = resultGiftList
            // Templates are requested only after the limits are updated, so filtering uses the
            // server's maximum; the error path never requests them.
            requestHistoryTemplate()
            MethodTracer.o(14245)
        }, {
            MethodTracer.i(14248)
            // A failure publishes an empty list so observers can tell a finished request from one
            // still pending.
            graffitiListData.value = mutableListOf()
            MethodTracer.o(14248)
        })
        MethodTracer.o(14254)
    }


}
