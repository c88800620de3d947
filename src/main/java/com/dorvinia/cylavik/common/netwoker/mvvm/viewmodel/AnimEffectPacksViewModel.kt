/*
 * Fetches the animation-effect pack configuration for a performance id on the IO scheduler and
 * keeps at most one subscription alive. On success, acceptResult stores the incremental and
 * decremental effect lists and the fonts. It records the returned performance id only when both
 * saves succeed and the response carries an id. Whatever the rcode, it then starts font downloads.
 * Errors reach only the log callback, so nothing is saved and no font download is triggered.
 */
package com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.PPLogUtil
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage
import com.dorvinia.cylavik.common.base.models.db.PerformanceIdStorage
import com.dorvinia.cylavik.common.netwoker.mvvm.repository.AnimEffectPacksRepository
import com.dorvinia.cylavik.downloader.DownloadDecisioner
import com.dorvinia.cylavik.protocol.LZCommonPartPtlbuf
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 动态特效配置拉取
 */
class AnimEffectPacksViewModel {

    /**
     * Holds the current subscription so that the next request can cancel it before starting.
     */
    private var disposable: Disposable? = null

    private val repository: AnimEffectPacksRepository by lazy {
        MethodTracer.i(101600)
        val animEffectPacksRepository = AnimEffectPacksRepository()
        MethodTracer.o(101600)
        animEffectPacksRepository
    }

    fun requestAnimEffectPacks(performanceId: String) {
        MethodTracer.i(101625)
        // Disposing first drops a fetch that is still running, so an older response cannot be
        // stored after a newer request has begun.
        disposable?.dispose()
        disposable = repository
            .requestAnimEffectPacks(performanceId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(::acceptResult) { throwable ->
                PPLogUtil.logGiftEffect("配置拉取失败 performanceId=$performanceId, error=${throwable.message}")
            }
        MethodTracer.o(101625)
    }

    private fun acceptResult(responseAnimEffectPaks: LZCommonPartPtlbuf.ResponseAnimEffectPaks) {
        MethodTracer.i(101626)
        PPLogUtil.logGiftEffect("配置拉取成功 code: ${responseAnimEffectPaks.rcode}, performanceId=${responseAnimEffectPaks.performanceId}")
        // A response with no rcode, or with a nonzero rcode, skips all saving and goes straight to
        // the font download step.
        if (responseAnimEffectPaks.hasRcode()) {
            if (responseAnimEffectPaks.rcode == 0) {
                //对动画的增量和差量数据进行保存
                val isDecsSuccess = AnimEffectStorage.getInstance().saveEffects(responseAnimEffectPaks.incsList, responseAnimEffectPaks.decsList)
                val isfontsSuccess = AnimFontStorage.getInstance().saveFonts(responseAnimEffectPaks.fontsList)
                // If either save fails, the stored performance id stays as it was.
                if (isDecsSuccess && isfontsSuccess && responseAnimEffectPaks.hasPerformanceId()) {
                    //记录performanceId
                    PerformanceIdStorage.getInstance().savePerformanceId(0, 3, responseAnimEffectPaks.performanceId, 0, 0)
                }
                PPLogUtil.logGiftEffect("配置拉取成功 incsList.size = ${responseAnimEffectPaks.incsCount} , decsList.size = ${responseAnimEffectPaks.decsCount} ")
            }
        }
        // Runs on every delivered response so pending font downloads are started even when nothing
        // new was saved.
        DownloadDecisioner.getInstance().downloadAllAnimFonts()
        MethodTracer.o(101626)
    }

}
