/*
 * Contracts for player chat card info: the repository returns a deferred response builder, and the
 * view model starts that fetch by user id.
 */
package com.zalnera.social.biz.chat.mvvm.component

import com.zentezo.zalnera.ZalneRaBusiness
import kotlinx.coroutines.Deferred

interface PlayerChatCardInfoComponent {
    interface IRepository {
        fun requestPlayerChatCardInfo(userId: Long): Deferred<ZalneRaBusiness.ResponsePPPlayerChatCardInfo.Builder>
    }

    interface IViewModel {
        fun fetchPlayerChatCardInfo(userId: Long)
    }

}
