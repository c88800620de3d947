/*
 * Queues round PK quick-gift effects and hands them out one at a time through a LiveData.
 * addEffect drops effects sent by the current user, and all effects while PPDolphinManager is
 * active. Otherwise it queues only the combo count added since the sum last recorded for that
 * transaction. The isPlaying flag gates playback: playNext posts the highest-weight, then newest,
 * queued effect and sets the flag. The view must call onEffectFinished or onEffectCancel to clear
 * the flag and pull the next effect. playLocalEffect sets the flag without posting, so queued
 * effects wait until one of those callbacks runs.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.common.utils.LiveEffectQueue
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecords
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dolphin.log.PPDolphinLogServiceProvider
import com.zalnera.dolphin.manager.PPDolphinManager
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect

class LiveRoundPkQuickGiftEffectPlayViewModel : BaseV2ViewModel() {

    companion object

    // 权重高的优先，同权重时间戳新的优先
    private val effectQueue =
        LiveEffectQueue<LiveGiftEffect>(compareBy<LiveGiftEffect> { -it.weight }.thenByDescending { it.timestamp })
    private val playEffectData = MutableLiveData<LiveGiftEffect>()
    private var isPlaying = false

    fun addEffect(effect: LiveGiftEffect) {
        if (LoginUserInfoUtil.isCurrentUser(effect.senderId)) return
        if (PPDolphinManager.isActive) {
            PPDolphinLogServiceProvider.get().getRoundPk().d("演唱者不播放特效")
            return
        }
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel addEffect transactionId=${effect.transactionId}, senderId=${effect.senderId}, queueSize=${effectQueue.size}, isPlaying=$isPlaying")

        val giftSumRecord = CacheRecords.get("CR_ROUND_PK_QUICK_GIFT_SUM")
        val lastSum = giftSumRecord.get(effect.transactionId)
        val curSum = (effect.liveGiftRepeatEffect?.sum ?: 0).toLong()
        // When compareAndSetMax returns false, the effect is dropped and nothing is queued.
        if (!giftSumRecord.compareAndSetMax(effect.transactionId, curSum)) return
        // 只补入新增的连击次数
        val diff = curSum - lastSum
        // Example: a stored sum of 3 and an incoming sum of 5 give a diff of 2, so the same effect
        // object is queued twice.
        repeat(diff.toInt()) {
            effectQueue.add(effect)
        }
        // Starts playback only when idle, so an effect already showing is never replaced mid-play.
        if (!isPlaying) {
            playNext()
        }
    }

    fun getPlayEffectLiveData(): LiveData<LiveGiftEffect> {
        return playEffectData
    }

    fun playLocalEffect() {
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel playLocalEffect interrupt queue, isPlaying=$isPlaying")
        isPlaying = true
    }

    fun onEffectFinished() {
        isPlaying = false
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel onEffectFinished")
        playNext()
    }

    fun onEffectCancel() {
        isPlaying = false
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel onEffectCancel")
        playNext()
    }

    fun playNext() {
        val effect = effectQueue.poll()
        // An empty queue leaves the view model idle until the next addEffect call.
        if (effect == null) {
            isPlaying = false
            PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel playNext empty, idle")
            return
        }
        isPlaying = true
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundPkQuickGiftEffectPlayViewModel playNext transactionId=${effect.transactionId}, remain=${effectQueue.size}")
        // Assigning value must happen on the main thread.
        playEffectData.value = effect
    }

    /**
     * Dropping pending effects keeps stale entries from being posted once the view model is
     * cleared.
     */
    override fun onCleared() {
        effectQueue.clear()
        isPlaying = false
        super.onCleared()
    }
}
