/*
 * Fetches an ended live's fans rank list: the request holds only the common head and the live id,
 * and the coroutine task is sent at once, its answer builder arriving through the returned
 * Deferred.
 */
package com.zentezo.zalnera.live.service.common.mvvm.respository

import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.bean.ITLiveOp
import com.zentezo.zalnera.live.service.common.mvvm.component.LiveFinishComponent
import com.zalnera.common.mvvm.repository.BaseTcpRpository
import com.dorvinia.cylavik.itnet.remote.PBCoTask
import com.dorvinia.cylavik.network.PBHelper
import kotlinx.coroutines.Deferred

class LiveFinishResponsitory : BaseTcpRpository(), LiveFinishComponent.Respository {

    /** The live's fans rank (op REQUEST_PP_LIVE_FANS_RANK_LIST). */
    override fun fetchZalneRaFansRankList(liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFansRankList.Builder> {
        val requestBuilder = ZalneRaBusiness.RequestPPFansRankList.newBuilder().apply {
            head = PBHelper.buildHead()
            // The explicit this is needed because inside apply the parameter liveId shadows the
            // builder's property of the same name.
            this.liveId = liveId
        }
        return PBCoTask(
            requestBuilder,
            ZalneRaBusiness.ResponsePPFansRankList.newBuilder()
        ).apply { setOP(ITLiveOp.REQUEST_PP_LIVE_FANS_RANK_LIST) }
            .sendAsync()
    }
}
