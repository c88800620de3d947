/*
 * Turns treasure JSON into effect and image download requests plus a result object that describes
 * the base gift and the target gifts, then hands the requests to WalrusResourceManager.
 * innerDownloadTreasure checks the JSON and parses it with the shared gson. One of two matchers
 * then walks the parsed bean, builds requests through collectGiftRequests, and ends by calling
 * either its onSuccess or its onFail callback. On success a TreasureFailListener is stored in
 * listenerMap under the caller's listener, so a later download or cancelTreasureListener can
 * unregister it. Each failure path sends an APM event and answers the caller with a null result.
 */
package com.zentezo.walrus.resource.manager

import android.annotation.SuppressLint
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import android.text.TextUtils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.walrus.apm.report.ApmReporter
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceItem
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.common.utils.WalrusLog
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusImageRequest
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.resource.callback.WalrusResourceListListener
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener
import com.zentezo.walrus.resource.model.RelativeGift
import com.zentezo.walrus.resource.model.TreasureStaticBean
import com.zentezo.walrus.resource.utils.ParseWalrusAvatarEffectInfoUtils

import java.util.concurrent.ConcurrentHashMap

/**
 * 宝箱资源管理器
 */
@SuppressLint("LogUsage")
class WalrusTreasureManager {

    /**
     * Keyed by the caller's listener; the value is the list listener registered with
     * WalrusResourceManager, kept so it can be removed when the same caller starts again or
     * cancels.
     */
    internal val listenerMap = ConcurrentHashMap<WalrusTreasureResourceListener, WalrusResourceListListener>()
    internal val logTag = "WalrusTreasureManager"

    /**
     * Public entry that downloads every resource of the treasure with no target filter, so the
     * work always goes through matchAllGifts.
     */
    fun downloadTreasure(
        treasureJson: String,
        priority: WalrusResourcePriority,
        walrusTreasureResourceListener: WalrusTreasureResourceListener
    ) {
        innerDownloadTreasure(treasureJson, emptyList(), false, priority, walrusTreasureResourceListener)
    }

    /**
     * 需要下载的资源，从宝箱数据进行解析。对应宝箱数据结构，将下载结果放入返回对象，供调用方使用
     * 请求顺序：宝箱资源（基准级别）-> 目标级别 -> 目标图片
     *
     * @param treasureJson 宝箱数据
     * @param targetGiftIds 下载目标id，需要下载哪些gift。
     * @param priority 下载优先级
     * @param walrusTreasureResourceListener 下载结果监听，回调的WalrusTreasureResourceResult中targetGifts按请求中targetGiftIds顺序提供，应与targetGiftIds对应上。
     */
    private fun innerDownloadTreasure(
        treasureJson: String,
        targetGiftIds: List<String>,
        needFilterTargetGifts: Boolean,
        priority: WalrusResourcePriority,
        walrusTreasureResourceListener: WalrusTreasureResourceListener
    ) {
        // Unregisters any earlier list listener for this caller before starting, so listenerMap
        // only ever holds the newest download per caller.
        cancelTreasureListener(walrusTreasureResourceListener)
        // Null or empty input fails with code 183100701 before parsing, and the caller gets a null
        // result with the message.
        if (TextUtils.isEmpty(treasureJson)) {
            reportDownloadFail(treasureJson, targetGiftIds, 183100701, "treasureJson is empty")
            WalrusLog.e(logTag, "treasureJson is empty")
            walrusTreasureResourceListener.onResult(null, "treasureJson is empty")
            return
        }

        // A parse exception, or a null bean from Gson, takes the same 183100701 path, with the raw
        // JSON included in the message.
        val treasureStaticBean = parseTreasureStaticBean(treasureJson) ?: run {
            val msg = "treasure parse fail. treasureJson=$treasureJson"
            reportDownloadFail(treasureJson, targetGiftIds, 183100701, msg)
            WalrusLog.e(logTag, msg)
            walrusTreasureResourceListener.onResult(null, msg)
            return
        }

        // The result object reaches the caller only through the list listener, whose callback
        // drops the Boolean flag and passes the result with its message. The listener goes into
        // listenerMap before downloadList is called, so cancelTreasureListener can find it while
        // the download runs.
        val onSuccess: (WalrusTreasureResourceResult, List<WalrusResourceRequest>) -> Unit = { result, requestList ->
            val listener = TreasureFailListener(result, this, treasureJson, targetGiftIds) { _, msg ->
                walrusTreasureResourceListener.onResult(result, msg)
            }
            listenerMap[walrusTreasureResourceListener] = listener
            WalrusResourceManager.downloadList(requestList, priority, listener)
        }

        // Matching failures report their own code, log the target ids as JSON and return a null
        // result to the caller.
        val onFail: (Int, String) -> Unit = { code, message ->
            reportFailFromCallback(treasureJson, targetGiftIds, code, message)
            WalrusLog.e(logTag,
                "$message json=$treasureJson targetGiftIds=${gson.toJson(targetGiftIds)}"
            )
            walrusTreasureResourceListener.onResult(null, message)
        }

        // needFilterTargetGifts picks the matcher; downloadTreasure always passes false.
        if (needFilterTargetGifts) {
            matchFilteredGifts(treasureStaticBean, targetGiftIds, onSuccess, onFail)
        } else {
            matchAllGifts(treasureStaticBean, onSuccess, onFail)
        }
    }

    // 组装宝箱基础gift及全部relativeGifts的资源请求
    private fun matchAllGifts(
        treasureStaticBean: TreasureStaticBean,
        onSuccess: (WalrusTreasureResourceResult, List<WalrusResourceRequest>) -> Unit,
        onFail: (Int, String) -> Unit
    ) {
        val requestList = mutableListOf<WalrusResourceRequest>()

        val parseResult = WalrusTreasureResourceResult()
        val baseWalrusGift = WalrusTreasureResourceItem()
        val targetGifts = mutableListOf<WalrusTreasureResourceItem>()
        baseWalrusGift.giftId = treasureStaticBean.baseGift?.giftId

        parseResult.targetGifts = targetGifts
        // The base gift must carry an effect. return@baseEffect only leaves this lambda, while a
        // plain return leaves matchAllGifts because let is inline.
        treasureStaticBean.baseGift?.effect?.let baseEffect@{
            parseResult.baseGift = baseWalrusGift
            baseWalrusGift.effectId = it.effectId
            baseWalrusGift.effectType = it.effectType
            it.effectId?.takeIf { id -> id.isNotEmpty() }?.let { effectId ->
                it.effectUrl?.takeIf { url -> url.isNotEmpty() }?.let { url ->
                    // giftCount须非0且与relativeGifts数量一致才认为有效
                    if (it.giftCount != 0 && it.giftCount == treasureStaticBean.relativeGifts?.size) {
                        // Example: giftCount=3 with three relativeGifts queues the base effect,
                        // while giftCount=3 with two relativeGifts fails with 183100702. A missing
                        // fileMD5 becomes an empty string.
                        requestList.add(WalrusEffectRequest.createRequest(url, it.fileMD5 ?: "", effectId))
                        return@baseEffect
                    }
                    onFail(183100702, "baseGift match fail, giftCount error: giftCount=${it.giftCount}, relativeGifts=${treasureStaticBean.relativeGifts?.size}")
                    return
                }
            }
            // Reached when effectId or effectUrl is null or empty.
            onFail(183100702, "baseGift match fail.")
            return
        }

        // Every relative gift needs an image URL, and an effect that is present needs both id and
        // URL unless it carries avatarEffect. The first bad gift ends the whole match, because
        // return inside the inline forEach exits matchAllGifts.
        treasureStaticBean.relativeGifts?.forEach {
            if (it.imgUrl.isNullOrEmpty()) {
                onFail(183100703, "imageUrl is empty, id=${it.giftId}")
                return
            }

            if (
                it.effect != null
                && (it.effect?.effectId.isNullOrEmpty() || it.effect?.effectUrl.isNullOrEmpty())
                && it.effect?.avatarEffect == null
            ) {
                onFail(
                    183100703,
                    "effect match fail, effectId=${it.effect?.effectId} effectUrl=${it.effect?.effectUrl}, id=${it.giftId}"
                )
                return
            }
            // Each valid gift adds its requests and one item to targetGifts, in relativeGifts
            // order.
            collectGiftRequests(it, targetGifts, requestList)
        }

        if (parseResult.targetGifts?.size != targetGifts.size) {
            onFail(183100703, "targetGifts match fail.")
            return
        }

        // Catches a missing base gift or base effect, where the base block above was skipped
        // entirely.
        if (parseResult.baseGift == null) {
            onFail(183100702, "baseGift match fail.")
            return
        }

        if (requestList.isEmpty()) {
            onFail(183100700, "no any resource request found.")
        } else {
            WalrusLog.i(logTag, "resource request size=${requestList.size}")
            onSuccess(parseResult, requestList)
        }
    }

    // targetGiftIds非空时按targetGiftIds匹配资源，否则收集全部资源
    private fun matchFilteredGifts(
        treasureStaticBean: TreasureStaticBean,
        targetGiftIds: List<String>,
        onSuccess: (WalrusTreasureResourceResult, List<WalrusResourceRequest>) -> Unit,
        onFail: (Int, String) -> Unit
    ) {
        val requestList = mutableListOf<WalrusResourceRequest>()
        val parseResult = WalrusTreasureResourceResult()
        // The number of requested ids selects the base effect: its giftCount must equal this
        // count, and zero means no filtering.
        val targetGiftCount = targetGiftIds.size

        val targetGifts = mutableListOf<WalrusTreasureResourceItem>()
        val baseWalrusGift = WalrusTreasureResourceItem()
        baseWalrusGift.giftId = treasureStaticBean.baseGift?.giftId

        parseResult.targetGifts = targetGifts
        treasureStaticBean.baseGift?.effects?.let {
            for (effect in it) {
                // Each matching effect overwrites the base item, so with several matches the last
                // one's id and type win. A match with an empty id or URL fails at once.
                if (targetGiftCount != 0 && effect.giftCount == targetGiftCount) {
                    parseResult.baseGift = baseWalrusGift

                    baseWalrusGift.effectId = effect.effectId
                    baseWalrusGift.effectType = effect.effectType

                    if (effect.effectId.isNullOrEmpty() || effect.effectUrl.isNullOrEmpty()) {
                        onFail(183100702, "baseGift match fail.")
                        return
                    }
                }

                // Example: with two target ids and effects whose giftCount is 1, 2 and 3, only the
                // giftCount 2 effect is queued. With no target ids all three are queued, and
                // missing fields become empty strings.
                if (targetGiftCount == 0 || effect.giftCount == targetGiftCount) {
                    val id = effect.effectId ?: ""
                    val url = effect.effectUrl ?: ""
                    val md5 = effect.fileMD5 ?: ""
                    requestList.add(WalrusEffectRequest.createRequest(url, md5, id))
                }
            }
        }

        if (targetGiftCount == 0) {
            // Without targets, every relative gift is collected with no validation and no result
            // items.
            treasureStaticBean.relativeGifts?.forEach {
                collectGiftRequests(it, null, requestList)
            }
        } else {
            // The outer loop over ids keeps targetGifts in targetGiftIds order. The first relative
            // gift with that id wins, and break stops the search. Duplicate ids add duplicate
            // items, while an empty or unknown id adds nothing.
            for (id in targetGiftIds) {
                for (gift in (treasureStaticBean.relativeGifts ?: emptyList())) {
                    if (id.isNotEmpty() && gift.giftId == id) {
                        if (gift.imgUrl.isNullOrEmpty()) {
                            onFail(183100703, "imageUrl is empty, id=${gift.giftId}")
                            return
                        }
                        if (
                            gift.effect != null
                            && (gift.effect?.effectId.isNullOrEmpty() || gift.effect?.effectUrl.isNullOrEmpty())
                            && gift.effect?.avatarEffect == null
                        ) {
                            onFail(
                                183100703,
                                "effect match fail, effectId=${gift.effect?.effectId} effectUrl=${gift.effect?.effectUrl}, id=${gift.giftId}"
                            )
                            return
                        }
                        collectGiftRequests(gift, targetGifts, requestList)
                        break
                    }
                }
            }
        }

        // An unmatched id leaves targetGifts shorter than targetGiftIds. For example, ids [a, x]
        // where only a exists give size 1 against 2 and fail with 183100703.
        if (targetGiftCount != 0 && parseResult.targetGifts?.size != targetGiftCount) {
            onFail(183100703, "targetGifts match fail.")
            return
        }

        // 指定了目标gift时必须匹配到baseGift
        if (targetGiftCount != 0 && parseResult.baseGift == null) {
            onFail(183100702, "baseGift match fail.")
            return
        }

        // With no targets and no effects or gifts, the list is empty and 183100700 is reported.
        if (requestList.isEmpty()) {
            onFail(183100700, "no any resource request found.")
        } else {
            WalrusLog.i(logTag, "resource request size=${requestList.size}")
            onSuccess(parseResult, requestList)
        }
    }

    /**
     * Built on first use and shared by parsing, logging and APM reports. Any field named view is
     * skipped in both directions, so it is neither read from the JSON nor written out.
     */
    val gson: Gson by lazy {
        GsonBuilder()
            .addDeserializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    return f?.name == "view"
                }
            })
            .addSerializationExclusionStrategy(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                    return false
                }

                override fun shouldSkipField(f: FieldAttributes?): Boolean {
                    return f?.name == "view"
                }
            })
            .create()
    }

    /**
     * Returns null instead of throwing on malformed JSON, which lets innerDownloadTreasure report
     * the failure.
     */
    private fun parseTreasureStaticBean(json: String?): TreasureStaticBean? {
        return try {
            gson.fromJson(json, TreasureStaticBean::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            WalrusLog.e(logTag, "parseTreasureStaticBean exception ${exception.message}")
            null
        }
    }

    /**
     * Appends the requests for one relative gift and, when targetGifts is given, one matching
     * result item. An avatarEffect takes precedence over effectId and effectUrl. A plain effect is
     * requested only when both are non-empty, and a gift with neither is only logged.
     */
    private fun collectGiftRequests(
        gift: RelativeGift,
        targetGifts: MutableList<WalrusTreasureResourceItem>?,
        requests: MutableList<WalrusResourceRequest>
    ) {
        gift.effect?.let {
            it.avatarEffect?.let { aee ->
                ParseWalrusAvatarEffectInfoUtils.collectRequests(aee, requests)
            } ?: run {
                val effectId = it.effectId
                val effectUrl = it.effectUrl
                if (!effectId.isNullOrEmpty() && !effectUrl.isNullOrEmpty()) {
                    requests.add(WalrusEffectRequest.createRequest(effectUrl, it.fileMD5 ?: "", effectId))
                } else {
                    WalrusLog.i(logTag, "treasureStaticBean.relativeGifts?.forEach effect is null. giftId=${gift.giftId}")
                }
            }
        } ?: WalrusLog.e(logTag, "treasureStaticBean.relativeGifts?.forEach effect is null. giftId=${gift.giftId}")

        // The MD5 of the image URL string, not of a file, is passed to the image request and
        // reused as the item's imageId; with no URL it stays empty.
        var md5 = ""
        gift.imgUrl?.takeIf { url -> url.isNotEmpty() }?.let {
            md5 = Md5Util.getMD5String(it)
            requests.add(WalrusImageRequest.createRequest(it, md5))
        } ?: run {
            WalrusLog.i(logTag, "treasureStaticBean.relativeGifts?.forEach ImageUrl is null. imageUrl=${gift.imgUrl}")
        }
        // The item is built even when no effect or image request was added, with effectId
        // defaulting to an empty string.
        targetGifts?.let {
            val targetGift = WalrusTreasureResourceItem()
            targetGift.effectId = gift.effect?.effectId ?: ""
            targetGift.giftId = gift.giftId
            targetGift.effectType = gift.effect?.effectType
            targetGift.imageId = md5
            targetGift.avatarEffect = gift.effect?.avatarEffect
            it.add(targetGift)
        }

    }

    /**
     * Internal so TreasureFailListener can report through the private reportDownloadFail.
     */
    internal fun reportFailFromCallback(json: String, targetGiftIds: List<String>, code: Int, errorMsg: String): Unit {
        reportDownloadFail(json, targetGiftIds, code, errorMsg)
    }

    /**
     * Sends one APM event whose values are all strings. targetGiftIds is serialized as a JSON
     * array, such as ["a","b"], or [] when empty.
     */
    private fun reportDownloadFail(json: String, targetGiftIds: List<String>, code: Int, errorMsg: String) {
        ApmReporter.reportEvent(
            "EVENT_WALRUS_DOWNLOAD_TREASURE_FAIL",
            mutableMapOf<String, String>().apply {
                put("treasureJson", json)
                put("targetGifts", gson.toJson(targetGiftIds))
                put("errorCode", code.toString())
                put("errorMsg", errorMsg)
            }
        )

    }

    /**
     * Removing the entry returns the stored list listener, which is then unregistered from
     * WalrusResourceManager; an unknown listener leaves everything unchanged.
     */
    fun cancelTreasureListener(treasureResourceListener: WalrusTreasureResourceListener) {
        listenerMap.remove(treasureResourceListener)?.let {
            WalrusResourceManager.removeListener(it)
        }
    }
}
