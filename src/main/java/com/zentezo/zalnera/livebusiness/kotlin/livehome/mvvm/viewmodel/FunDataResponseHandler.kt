package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeFunData
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlin.jvm.internal.Ref

/**
 * Handles the fun mode polling response of [HomeImmersiveViewModel] and stores the built data in [target].
 */
class FunDataResponseHandler(
    private val liveId: Long,
    private val model: HomeImmersiveViewModel,
    private val params: HomeImmersiveViewModel.FetchParams,
    private val target: Ref.ObjectRef<LiveHomeFunData?>,
) {
    /**
     * Runs after a fun mode poll completes; a stale room leaves params and target untouched.
     */
    suspend operator fun invoke(builder: LZLiveBusinessPtlbuf.ResponseLiveFunModePolling.Builder) {
                        // Drop responses that belong to a live room which is no longer current.
                        if (liveId != model.currentLiveId()) {
                            return
                        }
                        val r = builder.build()
                        // Only a zero rcode updates params and target; any other code leaves the
                        // previous fun data in place.
                        if (r.rcode == 0) {
                            params.performanceId = r.performanceId ?: ""
                            // The performance id is stored before buildFunData, which receives
                            // params and so sees the new value.
                            target.element = model.buildFunData(r, liveId, params)
                        }
    }
}
