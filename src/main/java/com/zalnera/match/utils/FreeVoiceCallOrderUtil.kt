/*
 * Keeps one shared list of order-match listeners and tells each of them about a match success, as
 * CommonOrderUtil does for player-side type 6 pushes.
 */
package com.zalnera.match.utils

import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.lzlogan.Logz

class FreeVoiceCallOrderUtil {

    companion object {

        private val listeners = arrayListOf<IVoiceMatchModuleService.OnOrderMatchListener>()

        fun receiverMatchSuccessData(callBizType: Int, callBizId: Long, userId: Long, matchId: Long) {
            // Iterating a copy lets a listener unregister inside its callback; a listener
            // registered twice is notified twice and needs two removals.
            listeners.toList().forEach { listener ->
                listener.onMatchSuccesd(callBizType, callBizId, userId, matchId)
            }
        }

        fun registerOnOrderMatchListener(listener: IVoiceMatchModuleService.OnOrderMatchListener) {
            Logz.tag("PushOrderDispatch").i("registMatchListener listenerSize:${listeners.size}")
            listeners.add(listener)
        }

        fun unRegisterOnOrderMatchListener(listener: IVoiceMatchModuleService.OnOrderMatchListener) {
            Logz.tag("PushOrderDispatch").i("unRegistMatchListener listenerSize:${listeners.size}")
            listeners.remove(listener)
        }
    }
}
