/*
 * Fetches the animation effect configuration for a performance id and saves it locally. Only one
 * request is kept at a time: each new call disposes the previous subscription before subscribing
 * again, and both the network call and the result handling run on the IO scheduler. With a zero
 * result code the effect lists and fonts are saved, and the performance id is stored only when
 * both saves report success. After every response or error, font downloads are triggered.
 */
package com.zalnera.common.network.common.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.network.common.repository.AnimEffectPacksRepository
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage
import com.dorvinia.cylavik.downloader.DownloadDecisioner
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AnimEffectPacksViewModel {
    private val repository by lazy {
        MethodTracer.i(47768)
        AnimEffectPacksRepository().also {
            MethodTracer.o(47768)
        }
    }
    private var disposable: Disposable? = null

    /**
     * 请求动效配置包并保存到本地
     */
    fun requestAnimEffectPacks(performanceId: String) {
        MethodTracer.i(47773)
        // Dropping the earlier subscription stops a slower, older response from being saved after
        // a newer request has been made.
        disposable?.dispose()
        disposable = repository.requestAnimEffectPacks(performanceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ animEffectPack ->
                MethodTracer.i(47770)
                PPLogUtil.logGiftEffect(
                    "\u914d\u7f6e\u62c9\u53d6\u6210\u529f code: " + animEffectPack.rcode + ", performanceId=" + animEffectPack.getPerformanceId()
                )
                if (animEffectPack.hasRcode()) {
                    if (animEffectPack.rcode == 0) {
                        val res1 = AnimEffectStorage.getInstance()
                            .saveEffects(animEffectPack.incsList, animEffectPack.decsList)
                        val res2 = AnimFontStorage.getInstance().saveFonts(animEffectPack.fontsList)
                        // If either save fails, the performance id is left unchanged, so a failed
                        // save never moves it forward.
                        if (res1 && res2) {
                            if (animEffectPack.hasPerformanceId()) {
                                PerformanceIdStorage.getInstance().savePerformanceId(
                                    0, 3, animEffectPack.performanceId, 0, 0
                                )
                            }
                        }
                        PPLogUtil.logGiftEffect(
                            "\u914d\u7f6e\u62c9\u53d6\u6210\u529f incsList.size = " + animEffectPack.incsCount + " ," + " decsList.size = " + animEffectPack.decsCount + " "
                        )
                    }
                }
                // This runs for every response, whether or not anything was saved; the error path
                // below makes the same call.
                DownloadDecisioner.getInstance().downloadAllAnimFonts()
                MethodTracer.o(47770)
            }, { throwable ->
                PPLogUtil.logGiftEffect("\u914d\u7f6e\u62c9\u53d6\u5931\u8d25 performanceId=" + performanceId + ", error=" + throwable.message)
                DownloadDecisioner.getInstance().downloadAllAnimFonts()
            })
        MethodTracer.o(47773)
    }
}
