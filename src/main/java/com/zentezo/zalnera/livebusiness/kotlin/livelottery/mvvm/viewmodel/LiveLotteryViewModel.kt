/*
 * Asks a display service for one random anchor qualified for a lottery and turns the reply into
 * popup tasks queued on PopupTaskManager. requestOneLotteryAnchor uses scene 2 and queues a web
 * lottery popup when a stored auto-show flag is on or the call comes from the entry guide, then
 * clears that flag. requestOneLotteryGuide uses scene 1, waits one second, then queues either a
 * top tip for a returned live id or a guide popup for a returned action. The instance registers on
 * EventBus when built and unregisters in onCleared; between those calls, a tab-change event can
 * dismiss a lottery guide that is showing.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livelottery.mvvm.viewmodel

import androidx.lifecycle.viewModelScope

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryGuidePopupTask
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryGuideTopTipTask
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryWebPopupTask
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority
import com.dordalio.protocol.content.request.RequestGetOneRandomAnchorQualify
import com.dordalio.protocol.content.response.ResponseGetOneRandomAnchorQual
import com.dordalio.protocol.content.service.DisplayServiceClient
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.common.events.MainTabSelectChangeEvent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.livebusiness.common.utils.LiveMmKvUtils
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description VM - 直播间抽奖
 */
class LiveLotteryViewModel :
    BaseV2ViewModel() {

    // 推荐引导任务
    private var guideJob: Job? = null

    // 最近一次进入的主播
    private var lastUid: Long = 0L

    // 是否已显示引导
    private var guideShown: Boolean = false

    /**
     * The client is built on first use with the IDL config applied, and later calls reuse that
     * same instance.
     */
    private val displayServiceLazy = lazy {
        MethodTracer.i(106998)
        val displayService = DisplayServiceClient().apply { setConfig(getIDLConfig()) }
        MethodTracer.o(106998)
        displayService
    }

    init {
        // Registration here pairs with unregister in onCleared; without it the @Subscribe handler
        // below would never receive tab events.
        EventBus.getDefault().register(this)
    }

    private fun getDisplayService(): DisplayServiceClient {
        MethodTracer.i(107021)
        val service = displayServiceLazy.value
        MethodTracer.o(107021)
        return service
    }

    /**
     * Callers pass scene 2 with the given njId for the entry lottery, and scene 1 with njId 0 for
     * the guide.
     */
    private suspend fun requestOneRandomAnchor(
        scene: Int,
        njId: Long
    ): ITResponse<ResponseGetOneRandomAnchorQual> {
        MethodTracer.i(107024)
        val request = RequestGetOneRandomAnchorQualify(scene, njId)
        val response = getDisplayService().getOneRandomAnchorQualify(request)
        MethodTracer.o(107024)
        return response
    }

    /**
     * 显示引导弹窗
     */
    private fun showLotteryGuidePopup(action: String) {
        MethodTracer.i(107026)
        // The guide is limited to the home screen and cannot be cancelled by the user; guideShown
        // is set once the task is queued, not when it appears.
        val popupTask = LiveLotteryGuidePopupTask(action).apply {
            setOnlyShowInHome(true)
            isCancelable = false
        }
        PopupTaskManager.addPopupTask(popupTask)
        guideShown = true
        MethodTracer.o(107026)
    }

    override fun onCleared() {
        MethodTracer.i(107025)
        super.onCleared()
        // Cancelling here stops a pending delay or fetch, so no guide is queued after the view
        // model is cleared.
        guideJob?.cancel()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(107025)
    }

    /**
     * 主Tab切换时关闭抽奖引导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabSelectChangeEvent(event: MainTabSelectChangeEvent) {
        MethodTracer.i(107027)
        // Only a change to the tab with this id dismisses anything; other tab changes leave the
        // current popup alone.
        if (event.tabIndexId == "18@tab") {
            val popupTask = PopupTaskManager.getCurrentPopup()
            // Only the two lottery guide types are dismissed; any other popup currently shown is
            // kept.
            if (popupTask != null && (popupTask is LiveLotteryGuideTopTipTask || popupTask is LiveLotteryGuidePopupTask)) {
                Logz.tag("LiveLottery").d("onMainTabSelectChangeEvent dismiss Lottery Guide")
                popupTask.dismiss()
            }
        }
        MethodTracer.o(107027)
    }

    /**
     * 入口抽奖接口
     */
    fun requestOneLotteryAnchor(
        fromEnterGuide: Boolean, njId: Long, block: (action: String) -> Boolean
    ) {
        MethodTracer.i(107022)
        Logz.tag("LiveLottery").d("${LiveMmKvUtils.isAutoShowLotteryDialog()}, $fromEnterGuide")

        // The request goes ahead if auto-show is on or the call comes from the entry guide; with
        // the flag off and fromEnterGuide false, it returns without a request.
        if (!LiveMmKvUtils.isAutoShowLotteryDialog() && !fromEnterGuide) {
            MethodTracer.o(107022)
            return
        }
        // No error lambda is passed here, unlike the guide request below.
        idlFetch(
            { requestOneRandomAnchor(2, njId) },
            {
                val action = it.data?.action
                if (!action.isNullOrEmpty()) {
                    // The caller can veto the popup for this action; if block returns false,
                    // nothing is queued and the auto-show flag stays on.
                    if (block(action)) {
                        try {
                            val liveId = LivePlayerHelper.getInstance().liveId
                            // The source value sent to the web popup is "4" for the entry guide
                            // and "2" for auto-show.
                            val params: Map<String, Any> = if (fromEnterGuide) {
                                mapOf("source" to "4")
                            } else {
                                mapOf("source" to "2")
                            }
                            LiveLotteryWebPopupTask(liveId, action, params).apply {
                                priority = LivePopupPriority.priorityLevel10
                                PopupTaskManager.addPopupTask(this)
                            }
                            // playMode is reset and the flag cleared only after the popup is
                            // queued, so an exception before this point leaves the flag on.
                            LivePlayerHelper.getInstance().playMode = 0
                            // 关闭开关
                            LiveMmKvUtils.disableAutoShowLotteryDialog()
                            Logz.tag("LiveLottery").d("oneLotteryAnchor Dialog show-------->")
                        } catch (e: Throwable) {
                            // Catching Throwable keeps a failure in the popup or player helper
                            // from leaving the success callback.
                            Logz.tag("LiveLottery").e(e)
                        }
                    }
                } else {
                    Logz.tag("LiveLottery").d("Action is NULL")
                }
            }
        )
        MethodTracer.o(107022)
    }

    /**
     * 请求推荐引导
     */
    fun requestOneLotteryGuide(
        uid: Long, block: (action: String) -> Boolean
    ) {
        MethodTracer.i(107023)
        // The earlier job is cancelled even when this call is then intercepted, so only the latest
        // request can still queue a guide.
        guideJob?.cancel()

        var intercept = false

        // For example, calls with uid 5 then 5 again intercept the second call; a later uid 7
        // passes unless the guide-1 flag is set.
        if (LiveMmKvUtils.isLotteryGuide1Shown()) {
            intercept = true
            Logz.tag("LiveLottery").d("requestOneLotteryGuide intercept already show")
        } else if (lastUid == uid) {
            intercept = true
            Logz.tag("LiveLottery").d("requestOneLotteryGuide intercept uid same")
        }

        if (!intercept) {
            // lastUid is updated before the delay, so a request cancelled during the wait still
            // blocks a repeat for the same uid.
            lastUid = uid
            guideJob = viewModelScope.launch(Dispatchers.Default) {
                // The one-second wait gives a following call time to cancel this job before any
                // network request is sent.
                delay(1000)
                idlFetch(
                    { requestOneRandomAnchor(1, 0) },
                    {
                        Logz.tag("LiveLottery")
                            .d("ResponseGetOneRandomAnchorQual code = ${it.code}, liveId = ${it.data?.oneLotteryPop?.liveId}, action = ${it.data?.action}")
                        // A non-zero code is only logged in the line above; no popup is queued and
                        // no flag changes.
                        if (it.code == 0) {
                            // 优先显示
                            val liveId = it.data?.oneLotteryPop?.liveId ?: 0L
                            // A positive live id wins over any action; a missing oneLotteryPop
                            // gives 0 and falls through to the action check.
                            if (liveId > 0) {
                                LiveLotteryGuideTopTipTask(liveId).apply {
                                    setOnlyShowInHome(true)
                                    priority = HomePopupPriority.lotteryGuideTipPriority()
                                    isCancelable = false
                                    PopupTaskManager.addPopupTask(this)
                                }
                                guideShown = true
                            } else {
                                // action为空时记为已显示，否则显示引导弹窗
                                val action = it.data?.action
                                if (action.isNullOrEmpty()) {
                                    // Setting this flag makes every later call stop at the first
                                    // intercept check.
                                    LiveMmKvUtils.setLotteryGuide1Shown()
                                } else {
                                    // Showing the top tip or this guide does not set the guide-1
                                    // flag, so only lastUid stops a repeat here.
                                    if (block.invoke(action)) {
                                        showLotteryGuidePopup(action)
                                    }
                                }
                            }
                        }
                    },
                    {
                        Logz.tag("LiveLottery")
                            .d("ResponseGetOneRandomAnchorQual err. code = ${it.errCode}")
                    }
                )
            }
        }
        MethodTracer.o(107023)
    }

    companion object {
    }
}
