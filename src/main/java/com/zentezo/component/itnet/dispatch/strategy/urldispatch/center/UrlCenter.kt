/*
 * Keeps, for each module, a list of candidate server URLs ordered by an exponential moving average
 * (EMA) of observed delay, and hands that order to callers. The lists are loaded from the recorder
 * at construction. A background loop then sends the locally measured EMAs to the updater, stores
 * the returned lists through the recorder and merges them in, carrying local EMAs over for URLs
 * that remain. feedback folds each measured delay into the matching URL's local EMA and re-sorts,
 * with a threshold so the current first URL is only replaced when a rival is clearly faster.
 * listSortedUrls reads the current order and falls back to, or appends, the policy's default URLs.
 */
package com.zentezo.component.itnet.dispatch.strategy.urldispatch.center

import android.content.Context
import android.os.SystemClock
import androidx.annotation.Keep
import com.zentezo.component.itnet.base.ITNetIdentity
import com.zentezo.component.itnet.base.PolicyTowerBridge
import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.UrlCenterChain
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Center
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Recorder
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.center.interfaces.Updater
import com.zentezo.component.itnet.dispatch.strategy.urldispatch.urlModule
import com.zentezo.component.itnet.transport.interfaces.protocol.http.HttpRequest
import com.zentezo.component.itnet.transport.utils.itNetSingleDispatcher
import com.zentezo.component.itnet.transport.utils.itnetScope
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UrlCenter(
    private val identity: ITNetIdentity,
    private val recorder: Recorder,
    private val urlCenterPolicy: UrlCenterPolicy,
    private val updater: Updater
) : Center {

    /**
     * Holds each module's list with the lowest EMA first, except where sortUrls keeps or promotes
     * another URL at the front; each entry is replaced by a new list rather than edited in place.
     */
    private val sortedUrlResMap: ConcurrentHashMap<Module, List<LocalUrlRes>> = ConcurrentHashMap()

    /**
     * Counts consecutive failed update rounds; it is reset to 0 on success and drives the retry
     * backoff in tryUpdate.
     */
    private var failedTimes = 0

    /**
     * Builds two separate UrlCenterPolicy instances from the same bridge, one for this center and
     * one for the updater.
     */
    constructor(
        context: Context,
        identity: ITNetIdentity,
        deviceId: String,
        policyTowerBridge: PolicyTowerBridge?
    ) : this(
        identity,
        UrlRecorder(context, identity),
        UrlCenterPolicy(policyTowerBridge),
        UrlUpdater(identity, deviceId, UrlCenterPolicy(policyTowerBridge))
    )

    init {
        Module.values().forEach {
            // A recorder failure for one module is swallowed and leaves that module empty instead
            // of failing construction; local EMAs start at 0, so this first sort uses the server
            // EMA.
            sortedUrlResMap[it] = runCatching {
                recorder.getLocalUrlRes(it)
            }.getOrNull()?.map { LocalUrlRes(it) }?.sortedBy { it.ema } ?: emptyList()
        }
        // This starts an update loop that never ends, because tryUpdate repeats its round after
        // each delay.
        itnetScope.launch { tryUpdate() }
    }

    /**
     * module 分类
     * @param type 类型
     */
    enum class Module(val type: String) {
        REQ_RESP("req-resp"),
        PUSH("push"),
        UPLOAD("upload")
    }

    /**
     * URL 资源
     *
     * @param url 地址
     * @param ema EMA（评估RTT的结果）
     */
    @Keep
    data class UrlRes(var url: String, var ema: Double)

    /**
     * 本地URL资源
     *
     * @param serverUrlRes 服务器URL资源
     * @param url 地址
     * @param lastLocalEma 本地上次EMA
     * @param lastLocalEmaTimestamp 本地上次EMA上报时间戳（monotonic clock）
     * @param ema 有效的EMA值，本地有EMA缓存时会优先使用本地EMA缓存
     */
    class LocalUrlRes(private val serverUrlRes: UrlRes) {
        val url = serverUrlRes.url
        /**
         * 0 means no local measurement yet, which makes ema fall back to the server value.
         */
        var lastLocalEma = 0.0
        /**
         * Set from SystemClock.elapsedRealtime, so 0 makes the elapsed time since the last sample
         * equal the device uptime.
         */
        var lastLocalEmaTimestamp = 0L
        val ema: Double
            get() = if (lastLocalEma > 0) lastLocalEma else serverUrlRes.ema

        override fun toString(): String {
            return "LocalUrlRes(serverUrlRes=$serverUrlRes, url='$url', lastLocalEma=$lastLocalEma, lastLocalEmaTimestamp=$lastLocalEmaTimestamp, ema=$ema)"
        }
    }

    /**
     * 获取默认 Urls
     *
     * @param module URLModule
     */
    private fun defaultUrls(module: Module): List<String> {
        return when (module) {
            Module.REQ_RESP -> {
                // Only REQ_RESP has defaults, taken from policy; every other module gets none.
                urlCenterPolicy.defaultReqResps.also {
                    LogUtils.debug("Dispatcher", "defaultUrls REQ_RESP: $it")
                }.takeIf { it.isNotEmpty() } ?: emptyList()
            }
            else -> emptyList()
        }
    }

    /**
     * 上报反馈给Center，Center以此作为基准调整自己的排序
     * @param module 当前上报的URL所在的模块
     * @param url 当前上报的URL
     */
    private fun feedbackAndGetEma(
        module: Module,
        url: String,
        eachTimeDelaySec: Double
    ): Double? {
        // Returns null without changing anything when EMA is off, the host is not in the module's
        // list, or the list is empty.
        if (!urlCenterPolicy.emaEnable) return null
        val oldLocalUrlRes = sortedUrlResMap[module]?.find {
            it.url == url
        } ?: return null
        // The front URL is captured before updating so that sortUrls can compare the new order
        // against what was first before this sample.
        val lastBest = sortedUrlResMap[module]?.firstOrNull() ?: return null
        val now = SystemClock.elapsedRealtime()
        //  根据每次上报的delay值，反馈结果刷新ema
        var nextEma = oldLocalUrlRes.run {
            val k = urlCenterPolicy.emaFactor
            val lastEma = ema
            // 经过处理，使得ema保存的精度为小数点后三位
            val deltaTime = floor(exp(-k * ((now - lastLocalEmaTimestamp) / 1000.0)) * 1000 + 0.5) / 1000.0
            // Weighted mean of the old EMA and the new sample, rounded to 3 decimals: old 0.2,
            // sample 0.5 and weight 0.368 give 0.5736/1.368 = 0.419.
            floor(1000 * (if (lastEma > 0) {
                (deltaTime * lastEma + eachTimeDelaySec) / (1 + deltaTime)
            } else {
                eachTimeDelaySec
            }) + 0.5) / 1000.0
        }
        // The new EMA must be stored before sortUrls, which sorts on these fields.
        oldLocalUrlRes.run {
            lastLocalEma = nextEma
            lastLocalEmaTimestamp = now
        }
        sortUrls(module, lastBest)
        return nextEma
    }

    /**
     * url中增加默认的Urls
     *
     * @param module URLModule
     */
    private fun List<String>.plusDefaultUrlsIfNeeded(module: Module): List<String> {
        // A default is appended only if it is non-empty and not already in the receiver list, so
        // sorted URLs always keep their places ahead of the defaults.
        val defaultWithoutUsed = mutableListOf<String>()
        defaultUrls(module).forEach { defaultUrl ->
            if (defaultUrl.isNotEmpty() && !any { defaultUrl == it }) {
                defaultWithoutUsed.add(defaultUrl)
            }
        }
        return this + defaultWithoutUsed
    }

    /**
     * 以 UrlCenter 提供的排序结果为基础进行Url列表的相对调整。
     * @param module 当前排序的URL所在的模块
     * @param last module模块上次上报的最快的url结果
     */
    @Synchronized
    private fun sortUrls(module: Module, last: LocalUrlRes? = null) {
        if (!urlCenterPolicy.emaEnable) return
        val oldUrlRes = sortedUrlResMap[module] ?: return
        // Lists with zero or one entry have nothing to reorder.
        if (oldUrlRes.size <= 1) return

        var lastLocal: LocalUrlRes? = last
        var isSwitch = false
        // Works on a copy; the map only sees the result through the single assignment at the end.
        val urlResList = oldUrlRes.toMutableList().apply {
            sortBy { it.ema }
        }
        urlResList.getOrNull(0)?.let { theBestUrl ->
            lastLocal?.let { currentBest ->
                //  如果last不是最快的，判断是否要把last换下去
                if (currentBest !== theBestUrl) {
                    //  如果当前最快和last原来的最快差距不超过设定，就还是使用last
                    if (currentBest.ema > theBestUrl.ema * urlCenterPolicy.emaMultiplier &&
                        currentBest.ema - theBestUrl.ema > urlCenterPolicy.emaConstant
                    ) {
                        // Switches only when the kept URL is worse than the new best both by the
                        // multiplier and by the constant: with multiplier 1.5, constant 0.05 and
                        // best 0.2, a kept EMA of 0.35 switches (0.35>0.3 and 0.15>0.05), while
                        // 0.28 stays.
                        lastLocal = theBestUrl
                        //  如果切换成已存在的保留最快的，就将其挪到第一位
                        isSwitch = true
                    }
                    //  将原来不是最快的，但是被记录为最快的那个挪到第一位
                    else {
                        // Removal matches on url, and the kept URL is then reinserted at the
                        // front.
                        urlResList.removeAll { it.url == currentBest.url }
                        urlResList.add(0, currentBest)
                    }
                }
                //  调整：未切换时，若最快URL的本地ema超过切换阈值，且第二位已超过切换间隔未被反馈，使用第二位的URL作为第一位
            } ?: run {
                // With no previous front URL, the second-place check below is skipped.
                lastLocal = null
            }
        }

        lastLocal?.let {
            try {
                urlResList.getOrNull(1)?.let { secondsUrlBestUrl ->
                    if (!isSwitch) {
                        // Applies only when no switch happened and the front URL's local EMA
                        // exceeds emaSwitchConstant.
                        if (lastLocal!!.lastLocalEma > urlCenterPolicy.emaSwitchConstant) {
                            // A second URL that has never been fed back has timestamp 0, so its
                            // elapsed time is the uptime and it usually passes this check.
                            if (SystemClock.elapsedRealtime() - secondsUrlBestUrl.lastLocalEmaTimestamp > urlCenterPolicy.emaSwitchTimeInterval * 1000L) {
                                // 将第二位挪到第一位
                                urlResList.removeAt(1)
                                // At this point index 1 refers to the order after any move made
                                // above.
                                urlResList.add(0, secondsUrlBestUrl)
                            }
                        }
                    }
                } ?: return
            } catch (e: Exception) {
                LogUtils.error("Dispatcher", "sortUrls error: ${e.message}")
            }
        }
        // Publishes the reordered copy, replacing the module's previous list.
        sortedUrlResMap[module] = urlResList
    }

    /**
     * 尝试更新Url地址
     */
    private suspend fun tryUpdate() {
        while (true) withContext(itNetSingleDispatcher) {
            var interval: Long
            LogUtils.info(
                "Dispatcher",
                "tryUpdate enter identity=$identity, enable=${urlCenterPolicy.enable}"
                        + ", resources=${urlCenterPolicy.resources}"
                        + ", defaultReqResps=${urlCenterPolicy.defaultReqResps}"
            )
            if (urlCenterPolicy.enable) {
                // Sends only URLs that have a local EMA above 0.001, keyed by the module's type
                // string; a module with no measured URLs is sent as an empty list.
                val reqUrls = sortedUrlResMap.mapKeys {
                    it.key.type
                }.mapValues {
                    it.value.mapNotNull {
                        if (it.lastLocalEma > 0.001)
                            UrlRes(it.url, it.lastLocalEma)
                        else null
                    }
                }
                LogUtils.info("Dispatcher", "start update url res: ($identity) $reqUrls")
                val updateResult = updater.update(reqUrls)
                updateResult.onSuccess {
                    failedTimes = 0
                    LogUtils.info("Dispatcher", "update url res success: ($identity) $it")
                    // The new lists are persisted before they are applied in memory.
                    recorder.updateServerUrlRes(it)
                    updateUrlRes(it)
                }.onFailure {
                    when (it) {
                        is IllegalStateException, is IllegalArgumentException -> {
                            LogUtils.warn(
                                "Dispatcher",
                                "failed to request url update($identity), reason: ${it.message}"
                            )
                        }
                        else -> {
                            LogUtils.warn(
                                "Dispatcher",
                                "failed to request url update($identity), reason: ${it.stackTraceToString()}"
                            )
                        }
                    }
                    failedTimes++
                }
                interval = if (updateResult.isSuccess) {
                    urlCenterPolicy.urlUpdateTimeInterval.seconds.inWholeMilliseconds
                } else {
                    // Backoff of (2^n − 1)·5 seconds capped at 60 s: 1 failure gives 5 s, 2 give
                    // 15 s, 3 give 35 s, and 4 give 75 s, which is capped to 60 s.
                    min(
                        ((2.0.pow(failedTimes) - 1) * 5).seconds.inWholeMilliseconds,
                        60.seconds.inWholeMilliseconds
                    )
                }
                LogUtils.info("Dispatcher", "URLCenter update delay time: $interval")
                delay(interval)
            } else {
                LogUtils.debug("Dispatcher", "url center is disabled for $identity")
                // While disabled, the policy is rechecked every update interval, so enabling it
                // later resumes updates.
                interval = urlCenterPolicy.urlUpdateTimeInterval.seconds.inWholeMilliseconds
                delay(interval)
            }
            // The loop repeats withContext each cycle, so the next round starts only after
            // the delay on the single dispatcher.
        }
    }

    /**
     * 更新最新URL，新的覆盖旧的
     */
    @Synchronized
    private fun updateUrlRes(urlRes: Map<Module, List<UrlRes>>) {
        // Only modules present in the server result are replaced; every other module keeps its
        // previous list.
        sortedUrlResMap.keys.forEach {
            urlRes[it]?.let { newUrlList ->
                val oldUrlList = sortedUrlResMap[it]
                // Takes the server's order and copies the local EMA and timestamp from an old
                // entry with the same url.
                sortedUrlResMap[it] = newUrlList.map {
                    LocalUrlRes(it).also { newLocalUrl ->
                        oldUrlList?.find {
                            it.url == newLocalUrl.url
                        }?.run {
                            newLocalUrl.lastLocalEma = lastLocalEma
                            newLocalUrl.lastLocalEmaTimestamp = lastLocalEmaTimestamp
                        }
                    }
                }
                // Passes the server's first URL as the kept front URL, so it stays first unless a
                // rival clears the switch thresholds.
                sortUrls(it, sortedUrlResMap[it]?.firstOrNull())
                LogUtils.info("Dispatcher", "updateUrlRes: ${sortedUrlResMap[it]}")
            }
        }
    }

    override fun feedback(
        request: HttpRequest,
        retryUrl: UrlCenterChain.UrlIteratorFormatter.RetryUrl?,
        delayMillisecond: Long
    ) {
        // Silently ignores requests that have no module or no retry URL.
        val module = request.urlModule ?: return
        // The URL's authority is the key matched against the stored url strings.
        val host = retryUrl?.authority ?: return
        // 用本次delay与上次ema计算新的ema
        val ema = feedbackAndGetEma(module, host, delayMillisecond / 1000.0)
        LogUtils.info("Dispatcher", "UrlCenter - feedback: $host, delay: $delayMillisecond, ema: $ema")
    }

    override fun listSortedUrls(module: Module, includingPolicyValue: Boolean): List<String> {
        // While disabled, only the defaults are returned, whatever includingPolicyValue says.
        if (!urlCenterPolicy.enable) {
            val defaults = defaultUrls(module)
            if (defaults.isEmpty()) {
                LogUtils.warn(
                    "Dispatcher",
                    "[UrlDiag] listSortedUrls empty(disabled): identity=$identity, module=$module, enable=false, defaultUrls=[]"
                )
            }
            return defaults
        }
        val sortedUrls = sortedUrlResMap[module]?.map {
            it.url
        } ?: emptyList()
        // Defaults are appended only on request and always come after the sorted URLs.
        val finalUrls = if (includingPolicyValue) {
            sortedUrls.plusDefaultUrlsIfNeeded(module)
        } else sortedUrls
        if (finalUrls.isEmpty()) {
            LogUtils.warn(
                "Dispatcher",
                "[UrlDiag] listSortedUrls empty: identity=$identity, module=$module, enable=true, includingPolicy=$includingPolicyValue, sortedUrls.size=${sortedUrls.size}, defaultUrls=${defaultUrls(module)}"
            )
        }
        return finalUrls
    }
}
