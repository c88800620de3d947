/*
 * Declares the contracts for suggested greeting samples for a target user: the view model starts a
 * request, and the repository fetches it and reports back through a callback.
 */
package com.zentezo.zalnera.livebusiness.kotlin.message.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.mvvm.life.NetResultCallback

class TrendSayHiComponent {
    interface IViewModel {
        /**
         * 请求推荐话术
         */
        fun requestTrendSayHiSample(targetUid: Long)
    }

    interface IRepository {
        fun fetchTrendSayHiSample(targetUid: Long, callback: NetResultCallback<ZalneRaBusiness.ResponsePPTrendSayHiSample>)
    }
}
