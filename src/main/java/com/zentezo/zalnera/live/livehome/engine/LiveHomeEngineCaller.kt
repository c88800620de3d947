/*
 * Wraps the shared engine manager for the live-home preview under business type 4, the same value
 * LiveHomeEngineManager uses to register its event handler. It keeps the uid of the last joined
 * channel only so that leaveChannel can log it.
 */
package com.zentezo.zalnera.live.livehome.engine

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.CallChannel
import com.zalnera.common.log.PPCommonLogServiceProvider
import com.zalnera.dore2.BaseEngineCaller
import com.zalnera.dore2.PPDoreEngineManager

class LiveHomeEngineCaller : BaseEngineCaller(4) {

    private var joinedUid: Long = 0L

    override fun joinChannel(joinUid: Long, callChannel: CallChannel?, isAudience: Boolean): Boolean {
        MethodTracer.i(9568)
        // A null channel returns false at once and never reaches the engine.
        if (callChannel == null) {
            MethodTracer.o(9568)
            return false
        }
        val result = PPDoreEngineManager.joinChannel2(
            bizType,
            joinUid,
            callChannel,
            true
        )
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog
            .d("livePreview-> joinChannel channelId=${callChannel.channelId} uid=${callChannel.uidNew}")
        // This is stored before the result is checked, so it is set even when joinChannel2 returns
        // nonzero. The join counts as successful only when the result is 0.
        joinedUid = callChannel.uidNew
        MethodTracer.o(9568)
        return result == 0
    }

    override fun leaveChannel() {
        MethodTracer.i(9569)
        PPDoreEngineManager.leaveBizChannel(bizType)
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog.d("livePreview-> leaveChannel uid=${joinedUid}")
        // Reset so that a second leave with no join in between logs uid 0.
        joinedUid = 0L
        MethodTracer.o(9569)
    }

    override fun muteAllRemoteAudioStream(muted: Boolean) {
        MethodTracer.i(9570)
        PPCommonLogServiceProvider.get().doreLog.livePreviewLog.d("livePreview->muteAllRemoteAudioStream muted=${muted}")
        super.muteAllRemoteAudioStream(muted)
        MethodTracer.o(9570)
    }

}
