/*
 * Declares the live room's view-model logic contracts as sub-interfaces of one marker interface.
 * The gift logic takes protocol gift effects through dispatch and exposes the results as four
 * LiveData streams. The fun-mode logic has start, stop and destroy steps and can clear its polling
 * data.
 */
package com.zentezo.zalnera.live.service.common.contract

import androidx.lifecycle.LiveData
import com.zentezo.zalnera.live.service.roomGift.bean.LiveDanmu
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

interface LiveVmComponent {

    /**
     * 直播礼物分发逻辑
     */
    interface ILiveGiftDispatchLogic : LiveVmComponent {
        fun setIsReject(isReject: Boolean)
        fun setLiveId(liveId: Long)
        fun dispatch(fromPush: Boolean, effects: List<LZModelsPtlbuf.liveGiftEffect>)
        val bigGiftLiveData: LiveData<LiveWebAnimEffect>
        val funSeatLiveData: LiveData<LiveGiftEffect>
        val danmuLiveData: LiveData<LiveDanmu>
        val roundPKQuickGiftEffectDispatcherLiveData: LiveData<LiveGiftEffect>
        /**
         * The empty default body lets implementers skip teardown.
         */
        fun onDestroy() {}
    }

    /**
     * 直播室趣玩模式Logic
     */
    interface ILiveFunModeLogic : LiveVmComponent {
        fun setLiveId(liveId: Long)
        fun onStartLogic()
        fun onStopLogic()
        fun onDestroy()
        fun clearDataPolling()
    }
}
