/*
 * Drives the in-room vote card by polling the vote service for a live room and publishing the
 * results as LiveData. Each poll turns VoteInfo into a vote bean, a camp or anchor list and tips.
 * Each of these is posted only when its JSON or MD5 differs from the last value. Phase changes are
 * mirrored into LiveVoteManager, restart the countdown and post status and punish events on
 * EventBus. startVotePolling must run first to set liveId, type 1 pushes restart polling, and
 * onCleared stops every task and resets the shared state.
 */
package com.zentezo.zalnera.live.service.roomVote.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.cashier.utils.toJson
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunMySeatStateEvent
import com.zentezo.zalnera.live.service.common.utils.LiveCommonRepeatTask
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteAnchorInfoBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteCampBean
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVotePunishInfo
import com.zentezo.zalnera.live.service.roomVote.bean.LiveVoteToolInfo
import com.zentezo.zalnera.live.service.roomVote.event.LiveVotePunishEffectEvent
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteStatusUpdateEvent
import com.zentezo.zalnera.live.service.roomVote.event.LiveVoteToolInfoEvent
import com.zentezo.zalnera.live.service.roomVote.manager.LiveVoteManager
import com.zentezo.zalnera.live.service.roomVote.utils.LiveVoteCobubUtils
import com.dordalio.protocol.activity.bean.VoteInfo
import com.dordalio.protocol.activity.request.RequestExitCamp
import com.dordalio.protocol.activity.request.RequestJoinCamp
import com.dordalio.protocol.activity.request.RequestVotePolling
import com.dordalio.protocol.activity.service.VoteServiceClient
import com.zalnera.base.utils.PPLogUtil
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 默认间隔时长
 */
private const val DEFAULT_INTERVAL_TIME = 10

/**
 *
 * 介绍： 直播间投票功能
 *
 */
class LiveVoteViewModel : BaseV2ViewModel() {

    /**
     * Three separate jobs: polling, the phase countdown and the guide dismiss delay. Each is
     * stopped or cancelled in onCleared.
     */
    private var pollingTask: LiveCommonRepeatTask? = null
    private var countDownTask: LiveCommonRepeatTask? = null
    private var guideDismissJob: Job? = null

    /**
     * MD5 of the last published camp or anchor list. Both branches share it, so a change of vote
     * type counts as a change.
     */
    internal var lastVoteMd5: String? = null
    /**
     * Starts at -1, so the first seat event with any other state gets through.
     */
    private var lastSeatState: Int = -1
    /**
     * Last status handled by handlePlayerState. A polled status that differs from it marks a phase
     * change.
     */
    var currentVoteStatus: Int = 0
        private set

    private val voteData: MutableLiveData<LiveVoteBean> = MutableLiveData()
    private val anchorsData: MutableLiveData<List<LiveVoteAnchorInfoBean>> = MutableLiveData()
    private val campData: MutableLiveData<List<LiveVoteCampBean>> = MutableLiveData()
    private val tipsBannerData: MutableLiveData<List<String>> = MutableLiveData()
    private val countDownInfoData: MutableLiveData<String> = MutableLiveData()
    private val liveVoteToolInfoData: MutableLiveData<LiveVoteToolInfo> = MutableLiveData()

    /**
     * Kept so a type 1 push can restart polling for the same room. It stays 0 until
     * startVotePolling runs.
     */
    private var liveId: Long = 0  // 轮询投票信息所需liveId
    /**
     * Only a positive interval from the server replaces this value, and it is read whenever a new
     * polling task is built.
     */
    internal var requestInterval: Int = DEFAULT_INTERVAL_TIME  // 投票信息轮询的时间间隔

    private val voteServiceClient: VoteServiceClient by lazy {
        VoteServiceClient().apply {
            setConfig(getIDLConfig())
        }
    }

    init {
        Logz.tag("tag_live_vote_tool").i("LiveVoteViewModel init. hashCode = ${hashCode()}")
        EventBus.getDefault().register(this)
    }

    // 轮询投票接口
    private fun fetchVotePolling(liveId: Long) {
        // The success callback works in a fixed order: interval, vote bean, list, tips, voteId,
        // then phase handling. Phase handling reads the lists set just before it. Failures are
        // only logged.
        idlFetch(
            {
                voteServiceClient.votePolling(RequestVotePolling(liveId))
            },
            { response ->
                val code = response.code
                val data = response.data
                PPLogUtil.logTagged("tag_live_vote_tool", "fetchVotePolling. code = $code, liveId = $liveId, data: ${data?.toJson()}")
                response.data?.let {
                    // A null or zero interval keeps the current one; a positive interval is
                    // applied to the running task at once.
                    if ((it.requestInterval ?: 0) > 0) {
                        requestInterval = it.requestInterval ?: DEFAULT_INTERVAL_TIME
                        pollingTask?.setInterval(requestInterval.toLong())
                    }

                    val voteInfo = it.voteInfo

                    val newVoteBean = LiveVoteBean.parseFrom(voteInfo)
                    // The card view is tracked only for the first successful poll of this
                    // ViewModel, while voteData is still null.
                    if (voteData.value == null) {
                        LiveVoteCobubUtils.trackVoteCardView(liveId, newVoteBean.status, newVoteBean.voteType)
                    }
                    // Comparing JSON keeps an identical bean from being posted again, so observers
                    // are not woken on every poll.
                    if (voteData.value?.toJson() != newVoteBean.toJson()) {
                        voteData.value = newVoteBean
                    }

                    var insideVoteStatusChange = false
                    // voteType 2 is LiveVoteType.VOTE_TYPE_CAMP. Any other value, including a null
                    // voteInfo, goes to the anchor branch.
                    if (voteInfo?.voteType == 2) {
                        // 组队PK
                        val list = LiveVoteCampBean.parseFrom(voteInfo.camps, voteInfo.status, voteInfo.voteType)
                        // orEmpty covers a null JSON result. A changed hash publishes the list and
                        // sets insideVoteStatusChange, so handlePlayerState reruns even when the
                        // status is unchanged.
                        val newMd5 = Md5Util.getMD5String(list.toJson().orEmpty())
                        if (lastVoteMd5 != newMd5) {
                            campData.value = list
                            lastVoteMd5 = newMd5
                            insideVoteStatusChange = true
                        }
                    } else {
                        // 单人PK
                        val list = LiveVoteAnchorInfoBean.parseFrom(voteInfo?.anchors, voteInfo?.status, voteInfo?.voteType)
                        val newMd5 = Md5Util.getMD5String(list.toJson().orEmpty())
                        if (lastVoteMd5 != newMd5) {
                            anchorsData.value = list
                            lastVoteMd5 = newMd5
                            insideVoteStatusChange = true
                        }
                    }

                    if (tipsBannerData.value?.toJson() != voteInfo?.tips?.toJson()) {
                        tipsBannerData.value = voteInfo?.tips
                    }

                    // A missing voteInfo or voteId writes 0 to the shared manager.
                    LiveVoteManager.voteId = voteInfo?.voteId ?: 0

                    // 处理投票状态变化
                    handlePlayerState(voteInfo, insideVoteStatusChange)
                }
            },
            { throwable ->
                PPLogUtil.logTagged("tag_live_vote_tool", "fetchVotePolling failed. errorCode = ${throwable.errCode}")
            }
        )
    }

    // 退出当前队伍
    fun exitCamp(campId: Long) {
        idlFetch(
            {
                // voteId comes from the last polled bean and is null before the first poll. The
                // response is only logged, so the UI changes only through later polls.
                voteServiceClient.exitCamp(RequestExitCamp(voteData.value?.voteId, campId))
            },
            { response ->
                Logz.tag("tag_live_vote_tool").i("exitCamp code == ${response.code}")
            },
            { throwable ->
                Logz.tag("tag_live_vote_tool").i("exitCamp errCode == ${throwable.errCode}, errMsg == ${throwable.errMessage}, errType == ${throwable.errType}")
            }
        )
    }

    // 加入队伍
    fun joinCamp(campId: Long) {
        idlFetch(
            {
                // As in exitCamp, voteId comes from the last polled bean and only the response
                // code is logged.
                voteServiceClient.joinCamp(RequestJoinCamp(voteData.value?.voteId, campId))
            },
            { response ->
                Logz.tag("tag_live_vote_tool").i("joinCamp code == ${response.code}")
            },
            { throwable ->
                Logz.tag("tag_live_vote_tool").i("joinCamp errCode == ${throwable.errCode}, errMsg == ${throwable.errMessage}, errType == ${throwable.errType}")
            }
        )
    }

    // 根据投票状态：更新倒计时和道具特效
    private fun handlePlayerState(voteInfo: VoteInfo?, insideVoteStatusChange: Boolean) {
        // A null status passes the outer check but fails the inner one, so nothing happens.
        // Otherwise the work runs when the status differs from currentVoteStatus or a list
        // changed.
        val status = voteInfo?.status

        if (status == null || currentVoteStatus != status || insideVoteStatusChange) {  // 投票状态变了
            if (status != null) {
                Logz.tag("tag_live_vote_tool").i("vote status change. new status = ${voteInfo?.status}, old status = $currentVoteStatus, insideVoteStatusChange = $insideVoteStatusChange")
                currentVoteStatus = status

                // startTime receives selectEndTime, endTime receives voteEndTime and statusTime
                // receives punishEndTime; each is 0 when missing.
                LiveVoteManager.status = status
                LiveVoteManager.startTime = voteInfo?.selectEndTime ?: 0
                LiveVoteManager.endTime = voteInfo?.voteEndTime ?: 0
                LiveVoteManager.statusTime = voteInfo?.punishEndTime ?: 0

                // Statuses 1, 2 and 3 match LiveVoteStatus CHOOSING_CAMP, VOTING and PUNISHING.
                // Any other status, such as 4 for END, only updates the fields above and leaves
                // the running countdown alone.
                when (status) {
                    1 -> {  // 人员选择中
                        // 开启人员选择阶段倒计时
                        startCountDownTask(voteInfo?.selectEndTime ?: 0)

                        // The phase end time goes out on EventBus. LiveVoteCountDownLiveModel
                        // restarts its countdown from it, or marks the phase ended when that time
                        // is not in the future.
                        EventBus.getDefault().post(LiveVoteStatusUpdateEvent(voteInfo?.selectEndTime ?: 0))
                    }

                    2 -> {  // 投票中
                        // 开启投票阶段倒计时
                        startCountDownTask(voteInfo?.voteEndTime ?: 0)

                        EventBus.getDefault().post(LiveVoteStatusUpdateEvent(voteInfo?.voteEndTime ?: 0))
                    }

                    3 -> {  // 惩罚阶段
                        // 惩罚阶段，主客，或者各队，都需要展示道具效果
                        // 遍历，找出状态为惩罚阶段的所有用户，和对应的道具
                        val punishList = ArrayList<LiveVotePunishInfo>()
                        // The lists read here are the ones this same poll just published. Only
                        // entries with state 3 (the value of LiveVotePlayerState.LOSE) and a
                        // non-empty punishEffect are collected, one LiveVotePunishInfo per user.
                        if (voteInfo?.voteType == 2) {  // 惩罚阶段是： 组队PK
                            campData.value?.forEach {  // 获取被惩罚阶段的用户的惩罚道具
                                if (it.state == 3) {
                                    it.anchors.forEach { anchor->
                                        // 惩罚状态的用户，取出他的惩罚效果
                                        val punishEffect = anchor.punishEffect
                                        if (!punishEffect.isNullOrEmpty()) {
                                            punishList.add(LiveVotePunishInfo(anchor.userId, punishEffect))
                                        }
                                    }
                                }
                            }
                        } else {  // 惩罚阶段是：单人PK
                            anchorsData.value?.forEach { // 获取被惩罚阶段的用户的惩罚道具
                                if (it.state == 3) {
                                    // 惩罚状态的用户，取出他的惩罚效果
                                    val punishEffect = it.punishEffect
                                    if (!punishEffect.isNullOrEmpty()) {
                                        punishList.add(LiveVotePunishInfo(it.userId, punishEffect))
                                    }
                                }
                            }
                        }
                        // No event is posted when nobody qualifies. Because a list change reruns
                        // this branch, effects are posted again whenever the list changes during
                        // punishing.
                        if (punishList.isNotEmpty()) {
                            // 发送特效
                            EventBus.getDefault().post(LiveVotePunishEffectEvent(punishList))
                        }

                        // 开启惩罚阶段倒计时
                        startCountDownTask(voteInfo?.punishEndTime ?: 0)

                        EventBus.getDefault().post(LiveVoteStatusUpdateEvent(voteInfo?.punishEndTime ?: 0))
                    }
                }
            }
        }
    }

    /**
     * Any earlier polling task is stopped first, so repeated calls, including those from pushes,
     * leave one task running with the current requestInterval.
     */
    fun startVotePolling(liveId: Long) {
        Logz.tag("tag_live_vote_tool").i("LiveVoteViewModel startVotePolling(), liveId = $liveId")
        this.liveId = liveId

        pollingTask?.stop()
        pollingTask = LiveCommonRepeatTask(this).apply {
            setInterval(requestInterval.toLong())
        }.also {
            it.start {  // 循环轮询获取投票数据
                fetchVotePolling(liveId)
            }
        }
    }

    /**
     * Uses the same steps as LiveVoteCountDownLiveModel.startCountDown: remaining time comes from
     * the server clock and drops by 1000 ms per tick before formatting. For example, 3000 ms left
     * shows 2000, 1000 and 0. Once it reaches zero, ticks call stopLoading and leave the text as
     * is.
     */
    private fun startCountDownTask(countDownTime: Long) {
        // 先停止之前的定时器
        countDownTask?.stop()

        var mStartMillis = countDownTime.minus(LaunchTimer.getCurrentServerTime())
        // An end time that has already passed returns after the old task is stopped, so no stale
        // text keeps counting.
        if (mStartMillis <= 0) return
        countDownTask = LiveCommonRepeatTask(this).apply {
        }.also { repeat ->
            repeat.start {
                if (mStartMillis <= 0) {
                    stopLoading()
                    return@start
                }
                mStartMillis -= 1000

                val countDownInfo = TimeTransUtils.formatDuration(mStartMillis)

                countDownInfoData.value = countDownInfo
            }
        }
    }

    /**
     * Only the latest block is pending, because a new call cancels the previous job. The block
     * runs on the main thread about 3000 ms later unless the ViewModel is cleared first.
     */
    fun startGuideDismissCountDown(block: () -> Unit) {
        guideDismissJob?.cancel()
        guideDismissJob = viewModelScope.launch(Dispatchers.Default) {
            delay(3000)
            withContext(Dispatchers.Main.immediate) {
                block()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveVoteToolInfoEvent(event: LiveVoteToolInfoEvent) {
        val pushVoteInfo = event.pushInfo ?: return

        // Once a vote is known, pushes for another voteId are dropped. Before that, any push is
        // accepted.
        if (voteData.value?.voteId != null && pushVoteInfo.voteId != voteData.value?.voteId) {
            Logz.tag("tag_live_vote_tool").w("voteId不同，current voteId = ${voteData.value?.voteId}, push voteId = ${pushVoteInfo.voteId}")
            return
        }

        val liveVoteToolInfo = LiveVoteToolInfo.parseFrom(pushVoteInfo)
        PPLogUtil.logTagged("tag_live_vote_tool", "push data: ${liveVoteToolInfo.toJson()}")
        liveVoteToolInfoData.value = liveVoteToolInfo

        // Type 1 is LiveVotePushDataType.UPDATE. It rebuilds polling with the stored liveId, which
        // is 0 if startVotePolling has not run.
        if (1 == liveVoteToolInfo.type) {
            startVotePolling(liveId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveFunMySeatStateEvent(event: LiveFunMySeatStateEvent) {
        if (event.userId != LivePlayerHelper.getInstance().liveId) return

        // state 变化时才刷新UI
        if (event.seatState == lastSeatState) return
        lastSeatState = event.seatState

        // While status is 1, setting the same camp list again makes LiveData notify observers, so
        // camp views redraw for the new seat state.
        if (voteData.value?.status == 1) {
            campData.value?.let {
                campData.value = it
            }
        }
    }

    /**
     * Stop events go out before the reset. The punish event with isStop true clears effects, and
     * timestamp -1 lies in the past for any positive server time, so LiveVoteCountDownLiveModel
     * sets its end flag true.
     */
    override fun onCleared() {
        super.onCleared()
        Logz.tag("tag_live_vote_tool").i("LiveVoteViewModel onCleared(). hashCode = ${hashCode()}")

        EventBus.getDefault().unregister(this)

        // 销毁时，清除惩罚特效
        EventBus.getDefault().post(LiveVotePunishEffectEvent(null, true))

        // 销毁时，停止ui更新
        EventBus.getDefault().post(LiveVoteStatusUpdateEvent(-1))

        // 重置数据
        resetVoteState()

        countDownTask?.stop()
        guideDismissJob?.cancel()
        pollingTask?.stop()
    }

    /**
     * Setting status to 0 makes it LiveVoteStatus.UNKNOWN, so LiveVoteManager.isInProgress becomes
     * false.
     */
    private fun resetVoteState() {
        LiveVoteManager.status = 0
        LiveVoteManager.startTime = 0
        LiveVoteManager.endTime = 0
        LiveVoteManager.statusTime = 0
        LiveVoteManager.voteId = 0
    }


    /**
     * Read-only views over the private MutableLiveData fields, so callers can observe values but
     * cannot set them through these types.
     */
    val voteLiveData: LiveData<LiveVoteBean>
        get() = voteData
    val anchorsLiveData: LiveData<List<LiveVoteAnchorInfoBean>>
        get() = anchorsData
    val campLiveData: LiveData<List<LiveVoteCampBean>>
        get() = campData
    val tipsBannerLiveData: LiveData<List<String>>
        get() = tipsBannerData
    val countDownInfoLiveData: LiveData<String>
        get() = countDownInfoData
    val liveVoteToolInfoLiveData: LiveData<LiveVoteToolInfo>
        get() = liveVoteToolInfoData
}
