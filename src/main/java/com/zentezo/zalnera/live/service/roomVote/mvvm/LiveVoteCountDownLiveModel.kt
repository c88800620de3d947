/*
 * Shows a countdown to the end of a vote phase and reports whether that phase is over. It listens
 * on EventBus for LiveVoteStatusUpdateEvent and compares the event's timestamp with the server
 * clock. A future time restarts the countdown and sets endStatus false; a past or negative time
 * sets it true. Countdown text goes to countDownInfo on each repeat tick. finishVote separately
 * asks the vote service to end a vote and only logs the outcome.
 */
package com.zentezo.zalnera.live.service.roomVote.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteStatusUpdateEvent
import com.dordalio.protocol.activity.request.RequestFinishVote
import com.dordalio.protocol.activity.service.VoteServiceClient
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.lzlogan.Logz

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveVoteCountDownLiveModel : BaseV2ViewModel() {


    private val voteServiceClient by lazy {
        VoteServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    /**
     * 倒计时逻辑
     */
    private var repeatTask: LiveCommonRepeatTask? = null

    /**
     * 倒计时信息
     */
    private val countDownInfo = MutableLiveData<String>()

    val countDownInfoLiveData: LiveData<String>
        get() = countDownInfo

    /**
     * 通知投票结束
     */
    private val endStatus = MutableLiveData<Boolean>()

    val endStatusLiveData: LiveData<Boolean>
        get() = endStatus

    fun startCountDown(countDownTime: Long) {
        // The old task is stopped even when the new target has already passed, so no stale
        // countdown keeps running.
        repeatTask?.stop()

        val currentServerTime: Long = LaunchTimer.getCurrentServerTime()
        // Remaining time is measured against the server clock, and each tick takes 1000 ms off
        // before formatting. For example, a target 3000 ms ahead shows 2000, 1000 and 0, and the
        // next tick stops the task.
        var leftTime = countDownTime - currentServerTime

        // 判断是否已经结束，已经结束
        if (leftTime <= 0) return

        repeatTask = LiveCommonRepeatTask(this)
        repeatTask?.start {
            if (leftTime <= 0) {
                repeatTask?.stop()
                return@start
            }
            leftTime -= 1000

            val countInfo = TimeTransUtils.formatDuration(leftTime)
            countDownInfo.value = countInfo
        }
    }

    /**
     * 结束投票请求
     */
    fun finishVote(voteId: Long) {
        if (voteId <= 0) return

        idlFetch({
            val requestFinishVote = RequestFinishVote(voteId)
            voteServiceClient.finishVote(requestFinishVote)
        }, {
            Logz.tag("tag_live_vote_tool").i("finishVote code == ${it.code}")
        }, {
            Logz.tag("tag_live_vote_tool").i("finishVote errCode == ${it.errCode}, errMsg == ${it.errMessage}, errType == ${it.errType}")
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLiveVoteStatus(event: LiveVoteStatusUpdateEvent) {
        val currentServerTime = LaunchTimer.getCurrentServerTime()
        if (event.timeStamp > currentServerTime) {
            startCountDown(event.timeStamp)
            endStatus.value = false
        } else {
            endStatus.value = true
        }
    }

    /**
     * Registration runs after every property above is initialized, because Kotlin runs
     * initializers and init blocks in order, so an early event already finds endStatus ready.
     */
    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        repeatTask?.stop()
    }
}
