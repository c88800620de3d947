/*
 * Schedules downloads of gift effects, fonts, treasure-box effects and plain animation archives
 * through the Walrus libraries, and writes effect and font outcomes back to the local tables.
 * Entry points that start from a stored id read the record in a background PPRxDB.fetchDbData
 * task, build Walrus requests from its url and md5, and hand them to the resource manager. Effect
 * result handlers then call reportDownloadState, which maps the results to state codes and updates
 * the rows in another background task. Every path that starts a download calls ensureConfig first,
 * and completion can also be announced through AnimResDownFinishEvent on the default EventBus and
 * a weakly held callback.
 */
package com.dorvinia.cylavik.downloader

import com.zentezo.walrus.WalrusAnimManager
import com.zentezo.walrus.bridge.model.treasure.WalrusTreasureResourceResult
import com.zentezo.walrus.download.WalrusAnimDownloader
import com.zentezo.walrus.download.bean.WalrusEffectRequest
import com.zentezo.walrus.download.bean.WalrusEffectResult
import com.zentezo.walrus.download.bean.WalrusFontRequest
import com.zentezo.walrus.download.bean.WalrusFontResult
import com.zentezo.walrus.download.bean.WalrusResourcePriority
import com.zentezo.walrus.download.bean.WalrusResourceRequest
import com.zentezo.walrus.download.bean.WalrusResourceResult
import com.zentezo.walrus.resource.callback.WalrusFontEffectListener
import com.zentezo.walrus.resource.callback.WalrusResourceListener
import com.zentezo.walrus.resource.callback.WalrusTreasureResourceListener
import com.zentezo.walrus.resource.manager.WalrusResourceManager
import com.zentezo.walrus.utils.MD5Tool
import com.zentezo.walrus.utils.WalrusFileHelper
import com.zalnera.base.utils.PPFilePathHelper
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.lang.ref.WeakReference

object WalrusDownload {

    private const val TAG = "WalrusDownload"

    /**
     * Set by the first ensureConfig call and never reset, so the cache configuration is applied
     * once per process.
     */
    private var downloadInitialized = false

    /**
     * Runs on first access to the object, so the resource manager is initialized with the app
     * context before any method here uses it.
     */
    init {
        Logz.tag(TAG).i("init")
        WalrusResourceManager.init(ApplicationContext.getAppContext())
    }

    /**
     * Background database task that downloads one stored effect at Immediately priority; getData
     * reads effectId and immediate, so both must be set before the task runs.
     */
    class TriggerDownloadListener : PPRxDB.RxGetDBDataListener<Boolean> {

        var effectId = 0L

        /**
         * When true, a successful effect download also posts AnimResDownFinishEvent for effectId.
         */
        var immediate = false

        override fun getData(): Boolean {
            // runCatching swallows any exception from the lookup or request building, so getData
            // still returns true; a missing record means nothing is downloaded.
            runCatching {
                val animEffect = AnimEffectStorage.getInstance().getAnimEffect(effectId)
                animEffect?.let {
                    PPLogUtil.logGiftEffect("effectId = %s , 特效下载开始", animEffect.effectId.toString())
                    val url = animEffect.url
                    val md5 = animEffect.md5
                    val request = WalrusEffectRequest.createRequest(url, md5, animEffect.effectId.toString())
                    ensureConfig()
                    WalrusResourceManager.download(request, WalrusResourcePriority.Immediately, object : WalrusResourceListener {
                        override fun onSuccess(result: WalrusResourceResult) {
                            // Only effect results are reported; the font result is null, so
                            // reportDownloadState leaves fontId at 0 and only the effect row can
                            // change.
                            if (result is WalrusEffectResult) {
                                reportDownloadState(result, null, null)
                                // 通知特效下载完成
                                if (immediate) {
                                    PPLogUtil.logGiftEffect("effectId = %s ,WalrusDownLoad  onDownloadFinish 通知下载完成", effectId)
                                    EventBus.getDefault().post(AnimResDownFinishEvent(effectId))
                                }
                            }
                        }

                        // A failed download neither updates the stored state nor posts the finish
                        // event.
                        override fun onFail(request: WalrusResourceRequest) {}
                    })
                }
            }
            // The result is always true, and onSucceed and onFail do nothing with it.
            return true
        }

        override fun onSucceed(result: Boolean?) {}

        override fun onFail() {}
    }

    /**
     * Effects and fonts share the same base cache path; getEffectDirPath and getEffectIndexPath
     * build paths from that same base, so a change here has to be matched there.
     */
    private fun ensureConfig() {
        if (downloadInitialized) return
        downloadInitialized = true
        WalrusResourceManager.config.setEffectCachePath(PPFilePathHelper.getBasePath())
        WalrusResourceManager.config.setFontCachePath(PPFilePathHelper.getBasePath())
        // 应用主动管理
        WalrusResourceManager.config.autoClearCache = false
    }

    /**
     * 执行预加载礼物的下载
     * @param effectPackageId 礼物包id
     * @param fontId 字体包id
     * @param isNeedNotice 是否需要通知下载结果
     * @param callback 下载结果回调
     */
    fun triggerDownloadAnimEffectAndFont(
        effectPackageId: Long,
        fontId: Long,
        isNeedNotice: Boolean,
        callback: IWalrusDownloadCallback?
    ) {
        // Non-positive ids are ignored without calling the callback.
        if (effectPackageId > 0) {
            Logz.i("triggerDownloadAnimEffect effectPackageId = $effectPackageId")
            // Held weakly so the pending work does not keep the callback alive; if it has been
            // collected, the result is simply not delivered.
            val weakCallback = WeakReference(callback)
            PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<Boolean> {

                override fun getData(): Boolean {
                    val animEffect = AnimEffectStorage.getInstance().getAnimEffect(effectPackageId)
                    animEffect?.also {
                        // The font lookup is skipped when fontId is zero or negative; with a
                        // positive fontId but no stored font, the overload still receives that
                        // fontId with an empty url and md5.
                        val animFont = if (fontId <= 0) null else AnimFontStorage.getInstance().getAnimFont(fontId)
                        val effectId = animEffect.effectId
                        val url = animEffect.url
                        val md5 = animEffect.md5
                        val fontUrl = animFont?.fontUrl ?: ""
                        val fontMd5 = animFont?.fontMd5 ?: ""
                        // Passes the stored record's effectId, not effectPackageId, to the
                        // overload.
                        triggerDownloadAnimEffectAndFont(effectId, url, md5, fontId, fontUrl, fontMd5, isNeedNotice, weakCallback)
                    }
                    return true
                }

                override fun onSucceed(aBoolean: Boolean?) {}

                override fun onFail() {}
            })
        }
    }

    /**
     * 执行预加载礼物的下载
     * @param effectId 礼物id
     * @param url 礼物url
     * @param md5 礼物md5
     * @param fontId 字体id
     * @param fontUrl 字体url
     * @param fontMd5 字体md5
     * @param isNeedNotice 是否需要通知下载结果
     */
    fun triggerDownloadAnimEffectAndFont(
        effectId: Long,
        url: String,
        md5: String,
        fontId: Long,
        fontUrl: String,
        fontMd5: String,
        isNeedNotice: Boolean,
        callback: WeakReference<IWalrusDownloadCallback?>?,
    ) {
        // A zero effectId or empty url returns without invoking the callback or posting an event.
        if (effectId == 0L || url.isEmpty()) return
        Logz.i("triggerDownloadAnimEffect effectId = $effectId")
        ensureConfig()
        val request = WalrusEffectRequest.createRequest(url, md5, effectId.toString())
        // fontId 0 yields an empty font request, so the manager receives an effect-only pair.
        val request1 = if (fontId == 0L) WalrusFontRequest() else WalrusFontRequest.createRequest(fontUrl, fontId.toString(), fontMd5)
        // Both branches report state and invoke the callback; only the isNeedNotice branch also
        // posts AnimResDownFinishEvent and logs through the gift-effect log.
        if (!isNeedNotice) {
            WalrusResourceManager.fontEffectManager.download(request, request1, WalrusResourcePriority.Immediately, object : WalrusFontEffectListener {
                override fun onResult(fontResult: WalrusFontResult?, effectResult: WalrusEffectResult?, errorMessage: String?) {
                    // Null when effectResult is null, in which case the posted event in the notice
                    // branch carries a null id.
                    val effectId = effectResult?.effectId?.toLong()
                    reportDownloadState(effectResult, fontResult, errorMessage)
                    Logz.i("triggerDownloadAnimEffect WalrusFontEffectListener onDownloadFinish effectId = $effectId")
                    // Called after the state update has only been scheduled, so the stored rows
                    // may not yet reflect this result.
                    callback?.get()?.onResult(fontResult, effectResult, errorMessage)
                }
            })
        } else {
            WalrusResourceManager.fontEffectManager.download(request, request1, WalrusResourcePriority.Immediately, object : WalrusFontEffectListener {
                override fun onResult(fontResult: WalrusFontResult?, effectResult: WalrusEffectResult?, errorMessage: String?) {
                    val effectId = effectResult?.effectId?.toLong()
                    reportDownloadState(effectResult, fontResult, errorMessage)
                    PPLogUtil.logGiftEffect("triggerDownloadAnimEffect WalrusFontEffectListener onDownloadFinish effectId = $effectId")
                    EventBus.getDefault().post(AnimResDownFinishEvent(effectId))
                    callback?.get()?.onResult(fontResult, effectResult, errorMessage)
                }
            })
        }
    }

    /**
     * 下载字体文件
     * @param fontId 字体id
     * @param fontUrl 字体url
     * @param fontMd5 字体md5
     */
    fun triggerDownloadAnimFont(fontId: Long, fontUrl: String, fontMd5: String, listener: WalrusFontEffectListener? = null) {
        // Font-only download; fontId 0 or an empty url is ignored.
        if (fontId == 0L || fontUrl.isEmpty()) return
        Logz.i("triggerDownloadAnimEffect fontId = $fontId")
        ensureConfig()
        val request = WalrusFontRequest.createRequest(fontUrl, fontId.toString(), fontMd5)
        // An empty effect request is paired with the font request; a supplied listener replaces
        // the default one, which only logs, and neither path calls reportDownloadState, so the
        // font row is not updated here.
        WalrusResourceManager.fontEffectManager.download(WalrusEffectRequest(), request, WalrusResourcePriority.Immediately, listener
            ?: object : WalrusFontEffectListener {
                override fun onResult(fontResult: WalrusFontResult?, effectResult: WalrusEffectResult?, errorMessage: String?) {
                    val fontId = fontResult?.fontId?.toLong()
                    Logz.i("triggerDownloadAnimEffect WalrusFontEffectListener onDownloadFinish fontId = $fontId")
                }
            })
    }

    /**
     * 获取特效资源文件路径
     */
    fun getEffectDirPath(effectId: Long): String {
        // Base path and id are concatenated without a separator, so for effectId 42 the result is
        // the base path immediately followed by 42.
        return PPFilePathHelper.getBasePath() + effectId
    }

    /**
     * 获取特效资源文件路径 （带索引）
     */
    fun getEffectIndexPath(effectId: Long): String {
        // Same directory as getEffectDirPath with the index.pag file name appended.
        return PPFilePathHelper.getBasePath() + effectId + "/index.pag"
    }

    /**
     * 静默预先下载特效资源文件
     */
    fun preDownloadWalrusAnimRes(url: String, block: () -> Unit) {
        // block runs on every outcome: empty url, already cached, success and failure, so callers
        // can continue regardless of the download result.
        if (url.isEmpty()) {
            block.invoke()
            return
        }
        Logz.i("triggerDownloadAnimEffect url = $url")
        ensureConfig()
        // The cache key is the uppercase MD5 of the url, so the same url always maps to the same
        // cached archive.
        val zipId = MD5Tool.md5Upper(url)
        // 已缓存则直接回调
        if (WalrusFileHelper.isCached(url, zipId, ApplicationContext.getAppContext())) {
            block.invoke()
            return
        }
        // Uses the animation downloader rather than the resource manager, and nothing is written
        // to the database.
        WalrusAnimManager.downloader.download(url, object : WalrusAnimDownloader.Callback {
            override fun onSuccess(localFile: File?) {
                block.invoke()
            }

            override fun onFail(exception: Throwable) {
                block.invoke()
            }
        })
    }

    /**
     * 执行宝箱礼物的下载
     * @param effectId 礼物id
     * @param json 宝箱礼物请求主体的json字符串
     * @param immediate 是否优先下载
     */
    fun triggerDownloadTreasureEffect(effectId: Long, json: String, immediate: Boolean = false, listener: WalrusTreasureResourceListener? = null) {
        // A zero effectId or empty json returns without invoking the listener.
        if (effectId == 0L || json.isEmpty()) return
        Logz.i("triggerDownloadTreasureEffect effectId = $effectId")
        ensureConfig()
        // immediate selects Immediately over Normal priority; the result and error message are
        // passed to the listener unchanged and no state is stored.
        WalrusResourceManager.treasureManager.downloadTreasure(json, if (immediate) WalrusResourcePriority.Immediately else WalrusResourcePriority.Normal, object : WalrusTreasureResourceListener {
            override fun onResult(result: WalrusTreasureResourceResult?, errorMessage: String?) {
                listener?.onResult(result, errorMessage)
            }
        })
    }

    /**
     * 更新礼物和字体下载状态
     * @param effectId 礼物id
     * @param state 礼物下载状态
     * @param fontId 字体id
     * @param fontState 字体下载状态
     */
    private fun updateAnimEffectAndFontState(effectId: Long, state: Int, fontId: Long, fontState: Int) {
        // Runs the reads and writes in a background task; runCatching discards any database
        // exception so the task still returns true.
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<Boolean> {
            override fun getData(): Boolean {
                runCatching {
                    // An id of 0 means nothing to update for that kind; reportDownloadState leaves
                    // ids at 0 when a result has no file path.
                    if (effectId > 0) {
                        val animEffect = AnimEffectStorage.getInstance().getAnimEffect(effectId)
                        animEffect?.also {
                            // Writes only when the stored state differs, avoiding redundant
                            // updates.
                            if (animEffect.state != state) {
                                AnimEffectStorage.getInstance().updateEffectState(effectId, state)
                            }
                        }
                    }
                    if (fontId > 0) {
                        val animFont = AnimFontStorage.getInstance().getAnimFont(fontId)
                        animFont?.also {
                            if (animFont.state != fontState) {
                                AnimFontStorage.getInstance().updateFontState(fontId, fontState)
                            }
                        }
                    }
                }
                return true
            }

            override fun onSucceed(aBoolean: Boolean?) {}

            override fun onFail() {}
        })
    }

    /**
     * 更新礼物和字体下载状态
     * @param effectResult 礼物下载结果
     * @param fontResult 字体下载结果
     */
    private fun reportDownloadState(
        effectResult: WalrusEffectResult?,
        fontResult: WalrusFontResult?,
        errorMessage: String?
    ) {
        // State 4 is written for a result that has a file path; otherwise the state stays 0.
        var state = 0
        var effectId = 0L
        var fontId = 0L
        var fontState = 0
        // A result counts as downloaded only with a non-empty filePath; for example, effectId "42"
        // with an empty filePath keeps effectId at 0, so no effect row is touched and only the
        // failure is logged.
        effectResult?.takeIf { !it.filePath.isNullOrEmpty() }?.also {
            state = 4
            effectId = it.effectId.toLong()
            PPLogUtil.logGiftEffect("effectId = %s , 特效下载成功", it.effectId)
        } ?: also {
            if (effectResult != null) {
                PPLogUtil.logGiftEffect("effectId = %s , 特效下载失败", effectResult.effectId)
            }
        }
        // Fonts follow the same rule: without a file path fontId stays 0 and the font row is left
        // alone.
        fontResult?.takeIf { !it.filePath.isNullOrEmpty() }?.also {
            fontState = 4
            fontId = it.fontId.toLong()
        } ?: also {
            fontState = 0
        }

        // errorMessage is not used in deciding the states.
        updateAnimEffectAndFontState(effectId, state, fontId, fontState)
    }
}
