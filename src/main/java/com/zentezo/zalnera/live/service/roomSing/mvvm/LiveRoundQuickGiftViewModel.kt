/*
 * Batches a rapid-tap gift combo in a live room. The first tap sends one gift at once, and later
 * taps only raise local counters and replay the combo animation, while a repeating two-second job
 * flushes the batched count through the send-gift view model. Each tap restarts a three-second
 * timer, and when it fires the combo end is reported with whatever is still unsent, a final local
 * animation is scheduled, and release() restores the first-tap state. The send-gift view model
 * must be set before tapping, since every send goes through it with safe calls and is skipped when
 * it is null. The timer coroutines wait on the default dispatcher but switch to the main
 * dispatcher before touching the counters.
 */
package com.zentezo.zalnera.live.service.roomSing.mvvm

import androidx.lifecycle.viewModelScope

import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveSendGiftViewModel
import com.zentezo.zalnera.live.service.roomGift.mvvm.LocalGiftTask
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.dolphin.log.PPDolphinLogServiceProvider
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveRoundQuickGiftViewModel : BaseV2ViewModel() {
    /**
     * 连击状态管理：
     * 1表示首次点击
     * 2表示连击中
     * 3表示连击结束
     */
    private var hitState = 1 // 1=首次点击，2=连击中，3=连击结束
    /**
     * Room, singer and product are overwritten on every tap, so a later tap with a different
     * product changes what the next flush and the end report send.
     */
    private var liveId: Long = 0L
    private var singerUserId: Long = 0L
    private var liveGiftProduct: LiveGiftProduct? = null

    /**
     * 礼物效果数据
     */
    private var effect: LZModelsPtlbuf.liveGiftEffect? = null

    /**
     *连击流程：
     * 1. sendGift → startHitEndJob(3秒倒计时)
     * 2. 3秒内再次点击 → onHitting2() → startHitEndJob(重新倒计时)
     * 3. 每2秒发送一次 → sendHitContinue()
     * 4. 3秒无点击 → sendHitEnd()
     * 5. release()清理所有资源
     */
    private var totalGiftCount = 0//礼物总数量（总计数）
    private var maxHitCount = 0//最大连击次数
    /**
     * Gifts tapped since the last flush; zeroed after each flush and by release, so each tapped
     * gift is reported by at most one continue or end call.
     */
    private var oneTransactionGiftCount = 0//一次交易礼物数量（批量计数）
    private var transactionJob: Job? = null//每 2 秒执行一次的后台任务
    private var hitEndJob: Job? = null//3 秒倒计时，结束连击的任务


    private var sendGiftViewModel: LiveSendGiftViewModel? = null//实际执行发送礼物

    fun setEffect(giftEffect: LZModelsPtlbuf.liveGiftEffect?) {
        effect = giftEffect
    }

    fun setSendGiftViewModel(vm: LiveSendGiftViewModel) {
        sendGiftViewModel = vm
    }

    /**
     * 启动连击倒计时任务
     * 3秒无操作后自动结束连击
     */
    private fun startHitEndJob() {
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel startHitEndJob")
        cancelHitEndJob()
        hitEndJob = viewModelScope.launch(Dispatchers.Default) {
            // Because each tap cancels and relaunches this job, the end fires only after three
            // seconds with no tap; taps at 0s and 2.5s end the combo at 5.5s.
            delay(3000L.milliseconds)
            withContext(Dispatchers.Main.immediate) {
                sendHitEnd()
            }
        }
    }

    /**
     * 启动交易任务
     * 每2秒发送一次实际交易到服务器
     */
    private fun startTransactionJob() {
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel startTransactionJob")
        cancelTransactionJob()
        transactionJob = viewModelScope.launch(Dispatchers.Default) {
            // The first flush waits two seconds, since the first tap was already sent on its own;
            // a window with no new taps sends nothing because sendHitContinue returns early.
            delay(2000L.milliseconds)
            while (true) {
                //每2秒发送一次交易
                withContext(Dispatchers.Main.immediate) {
                    sendHitContinue()
                }
                delay(2000L.milliseconds)
            }
        }
    }

    /**
     * 将本次交易累计的礼物数量发送出去，并清零
     */
    private fun sendHitContinue() {
        if (oneTransactionGiftCount <= 0) {
            return
        }
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel sendHitContinue oneTransactionGiftCount = $oneTransactionGiftCount")
        // The final argument is 2 for batched continue sends, versus 1 for the single first-tap
        // send.
        sendGiftViewModel?.setSource(1)?.setScene(19)?.setTargetUserId(singerUserId)?.sendGift(
            liveId, liveGiftProduct, oneTransactionGiftCount, 2
        )
        oneTransactionGiftCount = 0
    }

    private fun cancelHitEndJob() {
        hitEndJob?.cancel()
    }

    private fun cancelTransactionJob() {
        transactionJob?.cancel()
    }


    /**
     *根据用户余额和礼物单价计算最大连击次数
     */
    private fun calculateMaxHitCount(coins: Int, price: Int) {
        // A price of 0 or less gives no cap. With 100 coins and price 30 the cap is 3; the first
        // tap uses one, leaving two more counted taps.
        maxHitCount = if (price > 0) coins / price else Int.MAX_VALUE
    }

    /**
     * True again after every release, so the next tap starts a new combo with a fresh single send.
     */
    fun isFirstHit(): Boolean {
        return hitState == 1
    }

    /**
     * 连击中：增加本地计数，不立即发送到服务器
     * 由 transactionJob 每2秒批量发送
     */
    private fun onHitting2() {
        // Once the cap reaches zero further taps are ignored, though sendGift still restarts the
        // end timer.
        if (maxHitCount > 0) {
            // giftCount takes the value after the increment; with totalGiftCount at 3, the
            // animation gets 4 and the total becomes 4.
            maxHitCount--
            val giftCount = ++totalGiftCount
            oneTransactionGiftCount++//累计本次交互需要上报的礼物计数
            MyTaskExecutor.postToMain(LocalGiftTask(liveId, 2, effect, giftCount))//本地更新连击画面
            PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel onHitting() maxHitCount= $maxHitCount totalGiftCount = $totalGiftCount oneTransactionGiftCount = $oneTransactionGiftCount")
        } else {
            PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel onHitting() updateGiftCount send cheers gift hit - 余额不足，不继续累加连击次数")
        }
    }

    /**
     * 发送礼物：首次点击直接发送1个，之后只累加连击计数
     */
    fun sendGift(liveId: Long, singerUserId: Long, liveGiftProduct: LiveGiftProduct) {
        //初始化状态
        this.liveGiftProduct = liveGiftProduct
        this.liveId = liveId
        this.singerUserId = singerUserId
        // 首次点击：直接发送1个礼物
        if (hitState == 1) {
            // Moving to state 2 before sending routes every later tap through onHitting2 until
            // release.
            hitState = 2
            sendGiftViewModel?.setSource(1)?.setScene(19)?.setTargetUserId(singerUserId)?.sendGift(
                liveId, liveGiftProduct, 1, 1
            )
            // 根据用户余额计算最大连击次数，防止超支
            calculateMaxHitCount(LoginUserInfoUtil.getCached(), liveGiftProduct.pValue)
            // 启动每2秒发送一次的后台任务
            startTransactionJob()
            // 首次点击计入本地计数
            maxHitCount--
            totalGiftCount++
        } else {
            // 连击中：增加本地计数（实际发送由后台任务处理）
            onHitting2()
        }

     // 启动3秒倒计时：3秒内再次点击会重置倒计时
        startHitEndJob()
    }

    /**
     * 结束连击：停止后台任务，发送最终请求
     * 触发时机：用户3秒未点击操作
     */
    fun sendHitEnd() {
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel sendHitEnd oneTransactionGiftCount = $oneTransactionGiftCount")
        // State 3 is only transient here, since release at the end of this method sets it back to
        // 1.
        hitState = 3

        // Skipped only when no sendGift call has ever set a product, because release keeps the
        // product.
        liveGiftProduct?.let {
           //将累计的 oneTransactionGiftCount 发送到服务器（可能是1次也可能是批量）
            sendGiftViewModel?.sendHitEnd(
                liveId, it, oneTransactionGiftCount
            )
            // The end animation carries the full combo total, captured now before release zeroes
            // totalGiftCount, and is shown two seconds later.
            MyTaskExecutor.postToMainDelayed(
                LocalGiftTask(liveId, 3, effect, totalGiftCount), 2000L
            )
        }
       // 清理所有资源，重置状态到初始状态
        release()
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * 资源释放，重置所有状态到初始值
     */
    fun release() {
        PPDolphinLogServiceProvider.get().getRoundPk().d("LiveRoundQuickGiftViewModel release")
        // Timers are cancelled first so no pending flush or end runs against the reset counters.
        cancelHitEndJob()
        cancelTransactionJob()
        hitState = 1
        totalGiftCount = 0
        maxHitCount = 0
        oneTransactionGiftCount = 0
    }

    companion object
}
