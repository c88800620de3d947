/*
 * Reacts when the app returns to the foreground: after 500 ms on the main thread, it restarts the
 * channel-info request task if a call page is pending and the call state is 1 or 2. Going to the
 * background does nothing.
 */
package com.zalnera.voicecall.biz

import com.zalnera.base.utils.AppRunStatusListenerDelegate
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor

class VoiceCallRunStatusListener: AppRunStatusListenerDelegate.OnRunStatusListener {
    override fun onAppForeground() {
        MyTaskExecutor.postToMainDelayed(Runnable {
            resumeCallIfNeeded()
        }, 500)
    }

    override fun onAppBackground() {

    }

    /**
     * 需要的情况下恢复通话
     */
    private fun resumeCallIfNeeded() {
        if (VoiceCallManager.isPendingCallPage) { // 有通话
            val manager = VoiceCallManager
            // Both branches make the same call, using the manager's current call type, biz id,
            // match id and accompany flag; a null state or any other value skips the restart.
            if (manager.callStateLiveData.value != null && manager.callStateLiveData.value!! == 1) {
                VoiceCallManager.startRequestChannelInfoTask(manager.callBizType,
                    VoiceCallManager.bizId,
                    manager.matchId,
                    manager.isAccompany
                )
            } else if (manager.callStateLiveData.value != null && manager.callStateLiveData.value!! == 2) {
                VoiceCallManager.startRequestChannelInfoTask(manager.callBizType,
                    VoiceCallManager.bizId,
                    manager.matchId,
                    manager.isAccompany
                )
            }
        }
    }
}
