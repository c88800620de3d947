/*
 * Builds LiveHomeMainData from a main-data response for the room fixed at construction and stores
 * it in the shared Ref target. Before building, it writes the response's performanceId and any
 * positive requestInterval into the shared FetchParams, so those values carry into later fetches.
 * A response is dropped untouched when the model's current live id differs from this handler's.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.mvvm.viewmodel

import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.livebusiness.kotlin.livehome.models.immersive.LiveHomeMainData
import com.dorvinia.cylavik.common.base.models.bean.UserPlus
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf
import kotlin.jvm.internal.Ref

/**
 * Handles the main data response of [HomeImmersiveViewModel] and stores the built data in [target].
 */
class MainDataResponseHandler(
    private val liveId: Long,
    private val model: HomeImmersiveViewModel,
    private val params: HomeImmersiveViewModel.FetchParams,
    private val target: Ref.ObjectRef<LiveHomeMainData?>,
) {
    suspend operator fun invoke(builder: LZLiveBusinessPtlbuf.ResponseLiveMainData.Builder) {
                        // Drop responses that belong to a live room which is no longer current.
                        if (liveId != model.currentLiveId()) {
                            return
                        }
                        val r = builder.build()
                        params.performanceId = r.performanceId ?: ""
                        // Zero or negative intervals keep the earlier value; for example, 0 leaves
                        // params.requestInterval unchanged.
                        if (r.requestInterval > 0) {
                            params.requestInterval = r.requestInterval
                        }
                        // An absent liveModeId yields a null mode type instead of parsing a
                        // default value.
                        val modeType = if (r.hasLiveModeId()) {
                            LiveModeType.parseValue(r.liveModeId)
                        } else {
                            null
                        }
                        // userPlus is copied only when the field is present and non-null;
                        // otherwise it stays null.
                        target.element = LiveHomeMainData(
                            liveId = liveId,
                            rcode = r.rcode,
                            liveModeType = modeType,
                            text = r.live?.text.orEmpty(),
                            userPlus = if (r.hasUserPlus()) r.userPlus?.let { UserPlus.copyFrom(it) } else null,
                        )
    }
}
