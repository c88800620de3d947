/*
 * Runs as an RxJava notification callback that makes sure the call state is handled last: it logs,
 * disposes VoiceCallManager's pending delay, then passes the stored state to handleCallState.
 */
package com.zalnera.voicecall.biz

import com.dorvinia.cylavik.lzlogan.Logz
import io.reactivex.Notification

/**
 * 用来保证通话结束后最后处理通话状态
 */
class PostDelayHandleCallStateAction(val callState: Int) : (Notification<Long>) -> Unit {
    override fun invoke(notification: Notification<Long>) {
        Logz.tag("VoiceCallManager").i("通话结束保证逻辑")
        VoiceCallManager.postDelayDisposable?.dispose()
        VoiceCallManager.handleCallState(callState)
    }

}
