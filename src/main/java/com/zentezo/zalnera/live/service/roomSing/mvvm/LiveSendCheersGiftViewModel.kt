/*
 * Tracks a cheers-gift combo in three timed loops. A 50 ms loop moves one gift per tick from the
 * remaining allowance into the running totals. A 2 s loop sends the gifts counted since the last
 * report through the held LiveSendGiftViewModel. A 3 s timer reports the end of the combo.
 * setHitState publishes state 2 while reports go out and state 3 at the end, when it cancels every
 * job and zeroes the counters. The loop bodies switch to the main dispatcher because they write
 * LiveData values.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import androidx.lifecycle.MutableLiveData
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LiveSendCheersGiftViewModel : BaseV2ViewModel() {

    private var liveId: Long = 0L
    private var giftProduct: LiveGiftProduct? = null

    // 当前（可发x个）
    private var maxHitCount = 0

    // 用户首次按下的时间
    private var hitStartTime = 0L

    // 最大连击数
    private var maxHitLimit = 100

    // 定时上报总连击（小于2秒）送了N+1
    private var oneTransactionGiftCount = 0

    // 总礼物个数
    private var totalGiftCount = 0

    // 连击结束（点击连击完3秒不继续点击就告诉服务端连击结束）
    private var hitEndJob: Job? = null

    // 定时上报（每2秒定时向服务端上报这2秒送了多少N+1个）
    private var continueTaskJob: Job? = null
    private var longPressJob: Job? = null
    private var giftViewModel: LiveSendGiftViewModel? = null
    private var targetUserId: Long = 0L
    // 是否首次上报结束
    private var firstGiftFinished = false
    // 连击状态
    private val hitStateLiveData = MutableLiveData<Int>()
    // 总礼物个数
    private val totalGiftCountLiveData = MutableLiveData<Int>()

    companion object {
    }

    private fun sendHitContinue() {
        // With nothing counted since the last report, no request is sent and the state does not
        // change.
        if (oneTransactionGiftCount <= 0) {
            return
        }
        // Until firstGiftFinished is true, extra gifts stay in the batch counter and go out
        // together in a later report.
        if (!firstGiftFinished) {
            Logz.tag("live_gift_send_hit_tag_LiveSendCheersGiftViewModel")
                .w("第一下赠送未结束，暂不上报连击中")
            return
        }
        Logz.tag("live_gift_send_hit_tag_LiveSendCheersGiftViewModel")
            .d("send cheers hit continue oneTransactionGiftCount = $oneTransactionGiftCount")
        giftViewModel?.liveSendCheers(1)?.selectTab(4)?.liveSendTarget(targetUserId)
            ?.sendGift(liveId, giftProduct, oneTransactionGiftCount, 2)
        // The counter is reset after the send, so each counted gift appears in only one batch.
        oneTransactionGiftCount = 0
        // 2：连击中
        setHitState(2)
    }

    private fun sendHitEnd() {
        Logz.tag("live_gift_send_hit_tag").i("sendHitEnd hitTotalTime = ${System.currentTimeMillis() - hitStartTime}")
        // Sends whatever is still in the batch with the end report, for example 3 gifts counted
        // after the last 2 s report.
        giftViewModel?.sendHitEnd(liveId, giftProduct, oneTransactionGiftCount)
        // 3：连击结束
        setHitState(3)
    }

    private fun updateGiftCount() {
        Logz.tag("LiveSendCheersGiftViewModel").i("updateGiftCount, maxHitCount = $maxHitCount")
        // Example: with maxHitCount 2, two ticks make totalGiftCount 1 then 2, and
        // oneTransactionGiftCount 0 then 1. The first gift is never batched. A third tick takes
        // the else branch.
        if (maxHitCount > 0) {
            maxHitCount --
            totalGiftCount ++
            if(totalGiftCount > 1){
                oneTransactionGiftCount++
            }
            totalGiftCountLiveData.value = totalGiftCount
            Logz.tag("LiveSendCheersGiftViewModel").d("totalGiftCount = $totalGiftCount, oneTransactionGiftCount= $oneTransactionGiftCount")
        } else {
            // With no allowance left, the tick still adds to the batch, but the displayed total
            // stays the same and the periodic report loop is stopped.
            oneTransactionGiftCount++
            Logz.tag("live_gift_send_hit_tag").w("send cheers gift hit - 余额不足, oneTransactionGiftCount = $oneTransactionGiftCount")
            if (continueTaskJob?.isActive == true) {
                continueTaskJob?.cancel()
            }
        }
    }

    fun setHitState(state: Int, needCancelHit:Boolean = false) {
        // Setting the same state again does nothing, so repeated calls with 3 do not rerun the
        // cleanup.
        if (hitStateLiveData.value == state) {
            return
        }
        Logz.tag("LiveSendCheersGiftViewModel").i("send cheers gift hit state = $state")
        // 3：连击结束
        if(state == 3){
            continueTaskJob?.cancel()
            hitEndJob?.cancel()
            longPressJob?.cancel()
            if(needCancelHit) {
                // This runs before the reset below, so the final batch is still non-zero when
                // sent. The setHitState(3) call inside sendHitEnd runs the same cleanup without
                // needCancelHit.
                sendHitContinue()
                sendHitEnd()
            }
            oneTransactionGiftCount = 0
            totalGiftCount = 0
            totalGiftCountLiveData.value = 0
        }
        hitStateLiveData.value = state
    }

    private suspend fun startContinueTask() {
        // The first report comes 2 s after the start, then one every 2 s until the job is
        // cancelled.
        delay(2_000)
        while (true) {
            withContext(Dispatchers.Main){
                sendHitContinue()
            }
            delay(2_000)
        }
    }

    private suspend fun startHitEndTask() {
        delay(3_000)
        hitEndJob?.cancel()
        withContext(Dispatchers.Main) {
            sendHitEnd()
        }
    }

    private suspend fun startLongPressTask() {
        // One gift every 50 ms, about 20 per second, until cancelled.
        delay(50)
        while (true) {
            withContext(Dispatchers.Main) {
                updateGiftCount()
            }
            delay(50)
        }
    }

}
