/*
 * Backs the live graffiti gift screen. requestLiveGraffitiList loads the graffiti gifts and
 * draw-count limits, then calls requestHistoryTemplate, which keeps only history templates whose
 * total point count stays within maxDrawCount. Both lists reach observers through LiveData.
 * getFirstHistory, previousHistory and nextHistory share historyIndex and read through
 * currentHistory, which wraps the index into range. The class also keeps the brush item built from
 * a bitmap and lists the seat users a gift can go to.
 */
package com.dorvinia.cylavik.livebusiness.graffiti.mvvm

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomGift.bean.AllGiftUser
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.walrus.bridge.model.paint.WalrusBrushItem
import com.dordalio.protocol.interact.request.RequestGetGraffitiGift
import com.dordalio.protocol.interact.request.RequestGetGraffitiHistoryList
import com.dordalio.protocol.interact.service.GiftServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

import org.json.JSONObject

class LiveGraffitiViewModel : BaseV2ViewModel() {

    /**
     * The client is built once, on first access, and configured with the IDL config. The
     * giftServiceClient getter below only wraps that access in tracer calls.
     */
    private val giftServiceClientLazy: Lazy<GiftServiceClient> = lazy {
        GiftServiceClient().also {
            it.setConfig(getIDLConfig())
        }
    }
    private val tag = LiveGraffitiViewModel::class.java.simpleName
    private val giftServiceClient: GiftServiceClient
        get() {
            MethodTracer.i(108198)
            val client = giftServiceClientLazy.value
            MethodTracer.o(108198)
            return client
        }

    private val giftLiveData: MutableLiveData<List<LiveGiftProduct>> = MutableLiveData()
    private val historyLiveData: MutableLiveData<List<String>> = MutableLiveData()

    /**
     * This can drop below zero or pass the last index after previousHistory or nextHistory.
     * currentHistory brings it back into range.
     */
    private var historyIndex = 0
    /**
     * These are the defaults until a gift response arrives. Only maxDrawCount is used here, when
     * filtering history templates.
     */
    private var minDrawCount = 5
    private var maxDrawCount = 100
    private var brushItem: WalrusBrushItem? = null

    /**
     * The getter writes the normalised index back into historyIndex. With 3 templates, an index of
     * -1 becomes lastIndex 2, and an index of 3 becomes 3 % 3 = 0. It returns null when there is
     * no history or the list is empty.
     */
    private val currentHistory: String?
        get() {
            MethodTracer.i(108206)
            val history = historyLiveData.value
            if (history.isNullOrEmpty()) {
                MethodTracer.o(108206)
                return null
            }
            if (historyIndex < 0) {
                historyIndex = history.lastIndex
            }
            historyIndex %= history.size
            Logz.tag(tag).d("historyIndex = $historyIndex")
            val currentTemplate = history[historyIndex]

            MethodTracer.o(108206)
            return currentTemplate
        }

    fun previousHistory(): String? {
        MethodTracer.i(108203)

        val size = historyLiveData.value?.size ?: 0
        // With one template or none there is nothing to step to, so null is returned and
        // historyIndex is left as it is.
        if (size < 2) {
            MethodTracer.o(108203)
            return null
        }
        historyIndex--
        val prevHistory = currentHistory

        MethodTracer.o(108203)
        return prevHistory
    }

    fun getAllGiftUsers(): List<AllGiftUser> {
        MethodTracer.i(108201)
        val liveId = LivePlayerHelper.getInstance().liveId
        val list = mutableListOf<AllGiftUser>()
        // When liveId is not positive, the result is an empty list.
        if (liveId > 0) {
            val liveFunData: LiveFunData? = FunModeManager.getInstance().getLiveFunData(liveId)
            val currentUser = LivePlayerHelper.getInstance().guestUser
            liveFunData?.seats?.let { seats ->
                if (seats.isNotEmpty()) {
                    seats.forEach { seat ->
                        val giftUser = AllGiftUser.fromFunSeat(seat)
                        // Seats that don't convert, users with non-positive ids and the current
                        // guest user are left out.
                        if (giftUser != null && (giftUser.userId > 0) && (giftUser.userId != currentUser.user.userId)) {
                            list.add(giftUser)
                        }
                    }
                }
            }
            val allUser = AllGiftUser.fromUserPlus(currentUser, -1)
            // The entry built from the current user with -1 is inserted at position 0, so it
            // always comes before the seat users.
            list.add(0, allUser)
        }
        MethodTracer.o(108201)
        return list
    }

    fun requestHistoryTemplate() {
        MethodTracer.i(108200)
        idlFetch({
            MethodTracer.i(108176)
            val request = RequestGetGraffitiHistoryList()
            val response = giftServiceClient.getGraffitiHistoryList(request)
            MethodTracer.o(108176)
            return@idlFetch response
        }, { responses ->
            MethodTracer.i(108180)
            Logz.tag(tag).i("requestHistoryTemplate result. code = ${responses.code}, size = ${responses.data?.graffitiHistorys?.size}")
            responses.data?.prompt?.let {
                PromptUtil.getInstance().showIdlPrompt(it)
            }
            // For each template, the lengths of the "points" arrays in "pointInfos" are added up.
            // As soon as the sum passes maxDrawCount, return@forEach skips that template. For
            // example, with a limit of 100, arrays of 60 and 50 points reach 110 and the template
            // is dropped. Any parse exception on any template lands in the catch, which sets the
            // whole list to null.
            try {
                historyLiveData.value = responses.data?.graffitiHistorys?.run {
                    val list = mutableListOf<String>()
                    forEach { json ->
                        val pointsArray = JSONObject(json).optJSONArray("pointInfos")
                        val count = pointsArray.length()
                        var pointCount = 0
                        for (idx in 0 until count) {
                            pointCount += pointsArray.optJSONObject(idx).optJSONArray("points").length()
                            if (pointCount > maxDrawCount) {
                                Logz.tag(tag).w("笔触数量 = $pointCount, 超过规定最大数量，过滤此模板")
                                return@forEach
                            }
                        }
                        list.add(json)
                    }
                    return@run list
                }
            } catch (ex: Throwable) {
                Logz.tag(tag).e(ex)
                historyLiveData.value = null
            }
            MethodTracer.o(108180)
        }, { ex ->
            MethodTracer.i(108183)
            Logz.tag(tag).e("requestHistoryTemplate error. code = ${ex.errCode}, msg = ${ex.message}")
            // If the request fails, observers get null, the same as after a parse error.
            historyLiveData.value = null
            MethodTracer.o(108183)
        })
        MethodTracer.o(108200)
    }

    fun requestLiveGraffitiList() {
        MethodTracer.i(108199)
        idlFetch({
            MethodTracer.i(108186)
            val request = RequestGetGraffitiGift()
            val response = giftServiceClient.getGraffitiGift(request)
            MethodTracer.o(108186)
            return@idlFetch response
        }, { result ->
            MethodTracer.i(108190)
            // The prompt is shown only if it has a non-empty action or msg.
            result.data?.prompt?.run {
                if (action.isNullOrEmpty() && msg.isNullOrEmpty()) {
                    return@run
                }
                PromptUtil.getInstance().showIdlPrompt(this)
            }
            val list = mutableListOf<LiveGiftProduct>()
            result.data?.gifts?.forEach {
                // Gifts for which LiveGiftProduct.from returns null are skipped.
                LiveGiftProduct.from(it)?.apply {
                    biz = 5
                    list.add(this)
                }
            }
            // A missing minimum falls back to 0; a missing maximum keeps the current limit, which
            // starts at the default 100.
            minDrawCount = result.data?.graffitiMinDrawCount ?: 0
            maxDrawCount = result.data?.graffitiMaxDrawCount ?: maxDrawCount
            giftLiveData.value = list
            // History is requested only after maxDrawCount has been updated, so the template
            // filter uses the limit from the server.
            requestHistoryTemplate()
            MethodTracer.o(108190)
        }, {
            MethodTracer.i(108193)
            // On failure, observers get an empty list rather than null.
            giftLiveData.value = mutableListOf()
            MethodTracer.o(108193)
        })
        MethodTracer.o(108199)
    }

    fun setBrushItem(imgUrl: String, bitmap: Bitmap): WalrusBrushItem {
        MethodTracer.i(108205)
        val item = WalrusBrushItem()
        item.brushSize = 36f
        item.brushMargin = 0f
        item.imageId = imgUrl
        // The block captures this bitmap and returns it on every call.
        item.getImageBlock = {
            bitmap
        }
        // Storing the item is what lets getBrushItem return it later.
        brushItem = item
        MethodTracer.o(108205)
        return item
    }

    fun getBrushItem(): WalrusBrushItem? {
        return brushItem
    }

    fun getFirstHistory(): String? {
        MethodTracer.i(108202)

        // Resets the cycle so the first template is returned. The result is null if no history has
        // been loaded.
        historyIndex = 0
        val first = currentHistory

        MethodTracer.o(108202)
        return first
    }

    fun getHistoryList(): LiveData<List<String>> {
        return historyLiveData
    }

    fun getGiftList(): LiveData<List<LiveGiftProduct>> {
        return giftLiveData
    }

    fun getMaxDrawCount(): Int {
        return maxDrawCount
    }

    fun getMinDrawCount(): Int {
        return minDrawCount
    }

    fun nextHistory(): String? {
        MethodTracer.i(108204)
        val size = historyLiveData.value?.size ?: 0
        // This mirrors previousHistory. Stepping past the last template wraps back to index 0
        // through currentHistory.
        if (size < 2) {
            MethodTracer.o(108204)
            return null
        }
        historyIndex++
        val currentTemplate = currentHistory

        MethodTracer.o(108204)
        return currentTemplate
    }
}
