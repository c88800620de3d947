/*
 * Contract for requesting a message list by type, refresh type and performance id; the deferred
 * result may hold a null builder.
 */
package com.zalnera.social.biz.chat.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

interface TrendMessageListComponent {
    interface IRespository {
        fun fetchRequestPPGetMessageList(
            type: Int,
            refreshType: Int,
            performanceId: String
        ): Deferred<ZalneRaBusiness.ResponsePPGetMessageList.Builder?>
    }
}
