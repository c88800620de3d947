package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeAssistData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlin.jvm.internal.Ref

/**
 * Handles the assist data response of [HomeImmersiveViewModel] and stores the built data in [target].
 */
class AssistDataResponseHandler(
    private val liveId: Long,
    private val model: HomeImmersiveViewModel,
    private val params: HomeImmersiveViewModel.FetchParams,
    private val target: Ref.ObjectRef<LiveHomeAssistData?>,
) {
    /**
     * Runs after the assist data request completes; on a stale room it returns before touching
     * params or target, so both keep their previous values.
     */
    suspend operator fun invoke(builder: LZLiveBusinessPtlbuf.ResponseLiveAssistData.Builder) {
                        // Drop responses that belong to a live room which is no longer current.
                        if (liveId != model.currentLiveId()) {
                            return
                        }
                        val r = builder.build()
                        val responsePerfId = r.performanceId
                        // A missing id is stored as an empty string, so params.performanceId is
                        // never set to null.
                        params.performanceId = responsePerfId ?: ""
                        // A zero or negative interval keeps the previous polling interval rather
                        // than overwriting it.
                        if (r.requestInterval > 0) {
                            params.requestInterval = r.requestInterval
                        }
                        target.element = model.buildAssistData(r, liveId)
    }
}
