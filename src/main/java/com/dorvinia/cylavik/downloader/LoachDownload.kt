/*
 * Sets the effect download directory once and then hands AnimEffect requests to
 * LoachDownloadDecisioner, either one at a time or as a batch. The gift-package path skips package
 * ids it has already seen or that BasicEffectConfigManager reports as downloaded. It then looks up
 * the stored AnimEffect inside PPRxDB.fetchDbData and calls the single-effect overload without
 * notice. When notice is requested, each state change goes to one shared
 * BasicLoachDownloadEffectHandler for logging and RDS metrics, and EventBus events are posted. The
 * configured flag and triggeredPackageIds are shared by all callers for the life of the object.
 */
package com.dorvinia.cylavik.downloader

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.gift.BasicEffectConfigManager
import com.zalnera.base.utils.PPFilePathHelper
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.loach.download.bean.AnimEffect
import com.zalnera.loach.download.downloader.LoachDownloadDecisioner
import com.zalnera.loach.download.downloader.LoachDownloadStatusListener
import com.zalnera.loach.download.unit.LoachDownloadConfig
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.utils.PPRxDB
import com.dorvinia.cylavik.lzlogan.Logz
import org.greenrobot.eventbus.EventBus

/**
 * Loach SDK 的入口封装，负责特效下载配置与结果回传。
 * 功能 / Features:
 * - 初始化 Loach 下载路径并提供特效/礼物包批量下载能力。
 * - Configure download paths and expose helpers for single effects, gift packages, and batch triggers.
 */
object LoachDownload {
    /**
     * Built on first access and then reused, so every noticed download reports through the same
     * handler instance.
     */
    private val downloadListener by lazy {
        MethodTracer.i(54541)
        val handler = BasicLoachDownloadEffectHandler()
        MethodTracer.o(54541)
        handler
    }
    private val effectHandler: BasicLoachDownloadEffectHandler
        get() {
            MethodTracer.i(54553)
            val handler  = downloadListener
            MethodTracer.o(54553)
            return handler
        }
    /**
     * Set to true before the path is applied; once true, later calls to ensureConfigured return
     * immediately.
     */
    private var configured = false

    /**
     * Called before any decisioner call so downloads land in the effect download directory; the
     * package overload reaches it through the single-effect overload.
     */
    private fun ensureConfigured() {
        MethodTracer.i(54558)
        if (configured) {
            MethodTracer.o(54558)
            return
        }
        configured = true
        LoachDownloadConfig.setDownloadPath(PPFilePathHelper.getEffectDownloadDir())
        MethodTracer.o(54558)
    }

    /**
     * 触发下载单个特效，并可选择是否监听下载状态、在完成时发出通知事件。
     */
    fun triggerDownloadAnimEffect(effectId: Long, url: String, md5: String, isClearBeforeTop: Boolean, isNeedNotice: Boolean) {
        MethodTracer.i(54556)
        // Returns before configuring or logging, so a call with effectId 0 or an empty url has no
        // effect at all.
        if (effectId == 0L || url.length == 0) {
            MethodTracer.o(54556)
            return
        }
        Logz.i("triggerDownloadAnimEffect effectId = $effectId")
        ensureConfigured()
        // With no listener, no state logs, RDS metrics or events are produced for this download.
        if(!isNeedNotice){
            LoachDownloadDecisioner.getInstance().downloadImmediately(AnimEffect(effectId,
                    url,
                    md5),
                    isClearBeforeTop,
                    null)
        } else{
            LoachDownloadDecisioner.getInstance().downloadImmediately(AnimEffect(effectId,
                    url,
                    md5),
                    isClearBeforeTop,
                    object : LoachDownloadStatusListener() {
                        override fun onEffectStart(effectId: String) {
                            MethodTracer.i(54546)
                            // The SDK passes the id as a string; it is parsed to the Long that
                            // AnimResDownFinishEvent carries.
                            val id = effectId.toLong()
                            PPLogUtil.logGiftEffect("effectId = %s ,LoachDownload  onDownloadFinish 通知下载完成", effectId)
                            val event =  AnimResDownFinishEvent(id)
                            EventBus.getDefault().post(event)
                            MethodTracer.o(54546)
                        }

                        // The base implementation runs first; the handler then maps the raw state,
                        // for example 5 reports a failure and 8 reports a success.
                        override fun onStateChanged(state: Int, effectId: String) {
                            MethodTracer.i(54547)
                            super.onStateChanged(state, effectId)
                            effectHandler.onEffectDownloadState(state, effectId)
                            MethodTracer.o(54547)
                        }})
            }
        MethodTracer.o(54556)
    }

    /**
     * 通过礼物包 ID 下载对应特效，避免重复触发。
     */
    fun triggerDownloadAnimEffect(liveGiftProduct: LiveGiftProduct) {
        MethodTracer.i(54555)
        // Ids of zero or below are ignored and are not recorded.
        if (liveGiftProduct.effectPackageId > 0) {
            // This check runs before any lookup, so a repeated id returns here even if the first
            // attempt found nothing to download.
            if (triggeredPackageIds.contains(liveGiftProduct.effectPackageId)) {
                //已经通知下载过了，不用重复通知下载了
                MethodTracer.o(54555)
                return
            }
            //记录已经通知下载，不用重复通知下载了
            triggeredPackageIds.add(liveGiftProduct.effectPackageId)

            PPLogUtil.logDebug("triggerDownloadAnimEffect liveGiftProductId = " + liveGiftProduct.effectPackageId)
            // An already-downloaded package stays in triggeredPackageIds, so later calls stop at
            // the earlier check.
            if (BasicEffectConfigManager.get().isEffectDownloaded(liveGiftProduct.effectPackageId)) {
                PPLogUtil.logDebug("triggerDownloadAnimEffect isDownload")
                MethodTracer.o(54555)
                return
            }

            PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<Boolean> {
                override fun getData(): Boolean {
                    MethodTracer.i(54543)
                    // A null record means nothing is downloaded, and because the id is already
                    // recorded it is not retried.
                    val ae = AnimEffectStorage.getInstance().getAnimEffect(liveGiftProduct.effectPackageId)
                    if (ae != null) {
                        triggerDownloadAnimEffect(ae.effectId, ae.url, ae.md5, false, false)
                    }
                    MethodTracer.o(54543)
                    // The result is constant and onSucceed ignores it.
                    return true
                }

                override fun onSucceed(result: Boolean?) {
                    MethodTracer.i(54545)
                    MethodTracer.o(54545)
                }

                override fun onFail() {}
            })
        }
        MethodTracer.o(54555)
    }

    /**
     * Grows by one entry for each distinct positive package id and is never cleared in this
     * object; contains is a linear scan.
     */
    private val triggeredPackageIds = mutableListOf<Long>()

    /**
     * 批量下载直播礼物的特效包。
     */
    fun triggerDownloadsPPGifts(ppGifts: MutableList<LiveGiftProduct>) {
        MethodTracer.i(54554)
        // An empty list returns before ensureConfigured, so no path is set.
        if(ppGifts.isEmpty()){
            MethodTracer.o(54554)
            return
        }
        ensureConfigured()
        PPLogUtil.logTagged("triggerDownloadsPPGifts", "ppGifts size = " + ppGifts.size)
        PPRxDB.fetchDbData(object : PPRxDB.RxGetDBDataListener<List<AnimEffect>>{
            override fun getData(): List<AnimEffect> {
                MethodTracer.i(54549)
                val animEffects = ArrayList<AnimEffect>()
                // Gifts with ids 0, 12 (already downloaded) and 15 (stored) yield one effect, the
                // one for 15.
                for (i in ppGifts.indices) {
                    val giftProduct = ppGifts[i]
                    if (giftProduct.effectPackageId > 0) {
                        if (!BasicEffectConfigManager.get().isEffectDownloaded(giftProduct.effectPackageId)) {
                            val ae = AnimEffectStorage.getInstance().getAnimEffect(giftProduct.effectPackageId)
                            if (ae != null) {
                                animEffects.add(AnimEffect(ae.effectId, ae.url, ae.md5))
                            }
                        }
                    }
                }
                // Logs the input size; the filtered size is logged later in onSucceed.
                PPLogUtil.logTagged("triggerDownloadsPPGifts", "realDownload  ppGifts size = " + ppGifts.size)

                // The batch is started from inside getData, and its completion posts
                // LiveWebAnimResDownFinishEvent.
                LoachDownloadDecisioner.getInstance().downloadBatch(animEffects, object : LoachDownloadStatusListener() {
                    override fun onFinished() {
                        MethodTracer.i(54548)
                        PPLogUtil.logTagged("triggerDownloadsPPGifts", "LoachDownloadStatusListener onListDownloadFinished")
                        EventBus.getDefault().post(LiveWebAnimResDownFinishEvent())
                        MethodTracer.o(54548)
                    }
                })
                MethodTracer.o(54549)
                // The returned list is what onSucceed receives and logs.
                return animEffects
            }

            override fun onSucceed(animEffects: List<AnimEffect>) {
                MethodTracer.i(54550)
                PPLogUtil.logTagged("triggerDownloadsPPGifts", "animEffects size = " + animEffects.size)
                MethodTracer.o(54550)
            }

            override fun onFail() {

            }

        })
        MethodTracer.o(54554)
    }
}
