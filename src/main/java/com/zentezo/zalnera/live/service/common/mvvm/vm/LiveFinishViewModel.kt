/*
 * View model that loads a live room's fan ranking and exposes it as LiveData. The repository is
 * created lazily the first time the repository getter is read. requestZalneRaFansRankList starts a
 * fetch through the base class and returns fansRankData right away, and the value arrives later.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.bean.PPFanRankUser
import com.zentezo.zalnera.live.service.common.mvvm.component.LiveFinishComponent
import com.zentezo.zalnera.live.service.common.mvvm.respository.LiveFinishResponsitory
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.authentication.utils.PromptUtil

class LiveFinishViewModel : BaseV2ViewModel(), LiveFinishComponent.ViewModel {

    /**
     * Runs only once, on the first read of repository, so later calls reuse the same
     * LiveFinishResponsitory.
     */
    private val repositoryLazy = lazy {
        MethodTracer.i(12337)
        val m = LiveFinishResponsitory()
        MethodTracer.o(12337)
        m
    }

    private val repository: LiveFinishResponsitory
        get() {
            MethodTracer.i(12342)
            val value = repositoryLazy.value
            MethodTracer.o(12342)
            return value
        }

    /**
     * All requests write into this one object, so an observer of an earlier return also receives
     * later results.
     */
    private var fansRankData: MutableLiveData<List<PPFanRankUser>> = MutableLiveData()

    /**
     * PP直播房间粉丝榜列表
     */
    override fun requestZalneRaFansRankList(liveId: Long): LiveData<List<PPFanRankUser>> {
        MethodTracer.i(12343)
        repository?.let {
            fetch(it.fetchZalneRaFansRankList(liveId), { builder ->
                MethodTracer.i(12339)
                // A prompt is shown whatever the rcode is.
                if (builder.hasPrompt()) {
                    PromptUtil.getInstance().showPrompt(builder.prompt)
                }
                // If rcode is missing or nonzero, the previous value is kept.
                if (builder.hasRcode() && builder.rcode == 0) {
                    fansRankData.value = PPFanRankUser.from(builder.fanRankUsersList)
                }
                MethodTracer.o(12339)
            })
        }
        val m = fansRankData
        MethodTracer.o(12343)
        return m
    }

}
