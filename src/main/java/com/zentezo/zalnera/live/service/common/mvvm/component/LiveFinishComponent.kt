/*
 * Declares the end-of-live screen's two sides: the view model turns a live id into observable fans
 * rank users, and the repository returns a Deferred answer builder for that live.
 */
package com.zentezo.zalnera.live.service.common.mvvm.component

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.ZalneRaBusiness
import com.zentezo.zalnera.live.service.common.bean.PPFanRankUser
import kotlinx.coroutines.Deferred

/**
 * 直播结束页MVVM拆分
 */
interface LiveFinishComponent {
    interface ViewModel {
        /** The fans rank of the live that ended. */
        fun requestZalneRaFansRankList(liveId: Long): LiveData<List<PPFanRankUser>>
    }

    interface Respository {
        fun fetchZalneRaFansRankList(liveId: Long): Deferred<ZalneRaBusiness.ResponsePPFansRankList.Builder>
    }
}
