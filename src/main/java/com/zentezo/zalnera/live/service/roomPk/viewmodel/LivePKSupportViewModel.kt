/*
 * Keeps the UI state of a PK overlay: a per-second countdown, a status text, a fold/expand flag
 * and anchor geometry. setLivePKInfo stores the round times, then on Main after 100 ms starts or
 * stops the countdown and posts a status text chosen from LivePKHelper's round state. The
 * countdown flow emits once a second while countDownActive is set. When it reaches 0 it runs,
 * once, a block registered through startIfHasPKCountDown. stopCountDownTask clears that block, the
 * job and the LiveData, and also runs from onCleared.
 */
package com.zentezo.zalnera.live.service.roomPk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.service.common.bean.AnchorData
import com.zentezo.zalnera.live.service.common.bean.FoldData
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zalnera.common.utils.CommonSharePreferenceUtil
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LivePKSupportViewModel : LivePKViewModel() {
    private var startTime: Long = 0
    private var endTime: Long = 0

    @Volatile
    private var countDownActive: Boolean = false
    private var countDownJob: Job? = null

    private var guideDismissJob: Job? = null

    /** Run once when the running PK countdown reaches 0 (see startIfHasPKCountDown). */
    private var pkCountDownEndBlock: (() -> Unit)? = null

    // 倒计时
    val countDownLiveData = MutableLiveData<Long>()

    // 状态文本
    val statusTextLiveData = MutableLiveData<String>()

    // PK浮层收起展开
    val foldLiveData = MutableLiveData<FoldData>()

    // 主播的偏移信息
    val anchorData = AnchorData()

    private fun startCountDownTask() {
        // Guards against a second collector, so repeated setLivePKInfo calls keep a single ticking
        // job.
        if (countDownActive) {
            return
        }
        countDownActive = true
        countDownJob = flow {
            while (countDownActive) {
                // A finished round counts up from startTime; otherwise it counts down to endTime.
                // Both are shifted by the saved timestamp offset, e.g. endTime 10000, now 7000,
                // offset 500 gives 2500.
                val time = if (LivePKHelper.isRoundFinished()) {
                    System.currentTimeMillis() - startTime + CommonSharePreferenceUtil.getSavedTimestamp()
                } else {
                    endTime - (System.currentTimeMillis() + CommonSharePreferenceUtil.getSavedTimestamp())
                }
                // Negative results are clamped, so after endTime the flow keeps emitting 0 every
                // second until stopped.
                emit(time.coerceAtLeast(0L))
                delay(1000)
            }
        }
            .flowOn(Dispatchers.Main)
            .catch {
                Logz.tag("LivePKViewModel").e(it.cause)
            }
            .onEach {
                // Rechecked here because stopCountDownTask may run between an emit and its
                // collection, and a stale value must not overwrite the null it posted.
                if (countDownActive) {
                    countDownLiveData.value = it
                    if (it == 0L) {
                        // The block is cleared before it is invoked, so the repeated 0 emissions
                        // trigger it only once.
                        pkCountDownEndBlock?.let { block ->
                            pkCountDownEndBlock = null
                            block()
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun stopCountDownTask() {
        countDownActive = false
        pkCountDownEndBlock = null
        countDownJob?.cancel()
        countDownJob = null
        // Posting null tells observers that no countdown is running.
        countDownLiveData.value = null
    }

    /**
     * 切换收起/展开
     *
     * @param fold 是否需要收起
     */
    fun switchFoldOrExpand(fold: Boolean, byUser: Boolean = true, block: (() -> Unit)? = null): Boolean {
        // Before foldLiveData has a value, isFold reads false, so only fold=true gets past this
        // check. The else branch below then stores true.
        if (isFold() == fold) {
            // 当前状态和目标状态一致，则不切换
            return false
        }
        if (fold) {
            LivePKCobuber.trackCollapseMatchPopup("")
        } else {
            // The second argument is 1 for a user-initiated expand and 2 otherwise.
            LivePKCobuber.trackExpandMatchPopup("", if (byUser) 1 else 2)
        }
        if (foldLiveData.value != null) {
            foldLiveData.value = FoldData(fold, block)
        } else {
            foldLiveData.value = FoldData(true, block)
        }
        return true
    }

    /**
     * 判断当前是否是收起状态
     */
    fun isFold(): Boolean {
        return foldLiveData.value?.fold ?: false
    }

    override fun onCleared() {
        super.onCleared()
        stopCountDownTask()
    }

    // region 数据
    fun setAnchorData(anchorType: Int, width: Int, height: Int, x: Float, y: Float) {
        anchorData.type = anchorType
        anchorData.width = width
        anchorData.height = height
        anchorData.x = x
        anchorData.y = y
    }
    // endregion

    fun setLivePKInfo(pkInfo: LivePKInfo?) {
        if (pkInfo != null) {
            startTime = pkInfo.startTime
            endTime = pkInfo.endTime
            val ret = viewModelScope.launch(Dispatchers.Main) {
                delay(100)
                // Round state is read 100 ms after the call, not at call time; the countdown runs
                // only for finished or paused rounds.
                if (LivePKHelper.isRoundFinished() || LivePKHelper.isRoundPaused()) {
                    startCountDownTask()
                } else {
                    stopCountDownTask()
                }
                val statusText = when {
                    (pkInfo.inviteInfo?.targetLiveId ?: 0L) > 0L -> "等待中"
                    LivePKHelper.isRoundFinished() -> "匹配中"
                    LivePKHelper.isRoundPaused() -> "对战中"
                    LivePKHelper.isRoundOpen() -> "结果公布"
                    else -> ""
                }
                statusTextLiveData.value = statusText
            }
            ret ?: stopCountDownTask()
        } else {
            stopCountDownTask()
        }
    }

    /**
     * When a PK countdown is running, runs block once it reaches 0 and returns true; returns false
     * when none runs.
     */
    fun startIfHasPKCountDown(block: () -> Unit): Boolean {
        // When no countdown runs, the block is not stored and the caller must handle it directly.
        if (!countDownActive) return false
        // Replaces any earlier pending block; only the latest one runs at 0.
        pkCountDownEndBlock = block
        return true
    }

    fun startGuideDismissCountDown(block: () -> Unit) {
        // Cancelling first restarts the 3-second timer, so only the most recent block fires.
        guideDismissJob?.cancel()
        guideDismissJob = viewModelScope.launch(Dispatchers.IO) {
            delay(3000L)
            // The delay runs on IO, but the block always runs on the main thread.
            withContext(Dispatchers.Main.immediate) {
                block.invoke()
            }
        }
    }
}
