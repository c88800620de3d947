/*
 * Drives the lottery guide popups in a live room. Two public entry points ask the display service
 * for a random anchor qualification, and depending on the response and the caller's callback they
 * queue popup tasks into the shared PopupTaskManager. requestOneLotteryGuide runs once per
 * distinct uid after a one-second delay; it prefers a top tip when the response carries a positive
 * liveId, and otherwise shows the guide popup with the returned action. requestOneLotteryAnchor
 * queues a web popup through show() when the stored auto-show flag is on or the call comes from
 * the enter-guide path. The view model registers with EventBus when created and unregisters in
 * onCleared, which also cancels any pending guide job.
 */
package com.zentezo.zalnera.live.service.common.mvvm.vm

import androidx.lifecycle.viewModelScope
import com.zentezo.itnet.lthrift.service.ITResponse
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryGuidePopupTask
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryGuideTopTipTask
import com.zentezo.zalnera.live.service.common.popuptask.LiveLotteryWebPopupTask
import com.zentezo.zalnera.live.service.common.popuptask.LivePopupPriority
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.dordalio.protocol.content.request.RequestGetOneRandomAnchorQualify
import com.dordalio.protocol.content.response.ResponseGetOneRandomAnchorQual
import com.dordalio.protocol.content.service.DisplayServiceClient
import com.zalnera.base.dialogmanager.HomePopupPriority
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.common.events.MainTabSelectChangeEvent
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 直播间抽奖引导
 *
 */
class LiveLotteryViewModel : BaseV2ViewModel() {

    companion object {
        private const val TAG = "LiveLottery"
    }

    /**
     * Holds the delayed guide request, which each requestOneLotteryGuide call cancels before doing
     * anything else.
     */
    private var guideJob: Job? = null

    /**
     * Last uid a guide request was started for; it starts at 0, so a uid of 0 is treated as
     * already requested.
     */
    private var lastGuideUid = 0L

    /**
     * Set to true whenever a guide tip or guide popup is queued.
     */
    private var guideShown = false

    /**
     * Built on first access with the IDL config, then reused for every request.
     */
    private val displayServiceLazy by lazy {
        DisplayServiceClient().apply { setConfig(getIDLConfig()) }
    }

    private val displayService: DisplayServiceClient
        get() = displayServiceLazy


    init {
        // Paired with the unregister in onCleared, so the bus stops holding this view model once
        // it is cleared.
        EventBus.getDefault().register(this)
    }


    /**
     * 请求one抽一引导内容数据
     */
    private suspend fun getOneLotteryAnchorQual(scene: Int, njId: Long): ITResponse<ResponseGetOneRandomAnchorQual> {
        // The scene passed in tells the callers apart: 1 with njId 0 from the first-time guide,
        // and 2 with the real njId from the anchor request.
        return displayService.getOneRandomAnchorQualify(RequestGetOneRandomAnchorQualify(scene, njId))
    }

    /**
     * 显示one抽一引导弹窗
     */
    private fun showOneLotteryGuide(action: String) {
        // The guide popup may appear in preview mode but not inside a live room.
        PopupTaskManager.instance.addPopupTask(LiveLotteryGuidePopupTask(action).apply {
            canShowInPreviewMode(true)
            canShowInLive(false)
        })
        guideShown = true
    }

    override fun onCleared() {
        super.onCleared()
        guideJob?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /***
     * 事件: 切换主Tab时关闭抽奖引导
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainTabSelectChangeEvent(event: MainTabSelectChangeEvent) {
        // Only this tab id triggers a dismissal; any other tab leaves the popup in place.
        if (event.tabIndexId == "18@tab") {
            val task = PopupTaskManager.instance.getCurrentPopup()
            // Dismisses the current popup only when it is one of the two guide types, so unrelated
            // popups stay open.
            if (task != null && (task is LiveLotteryGuideTopTipTask || task is LiveLotteryGuidePopupTask)) {
                Logz.tag(TAG).d("onMainTabSelectChangeEvent dismiss Lottery Guide")
                task.dismiss()
            }
        }
    }

    /**
     * 请求one抽一单抽主播数据
     * @param block 收到跳转Action时回调，返回true时显示弹窗
     */
    fun requestOneLotteryAnchor(fromEnterGuide: Boolean, njId: Long, block: (String) -> Boolean?) {
        Logz.tag(TAG).d("${LiveMmKvUtils.isAutoShowLotteryDialog()}, ${fromEnterGuide}")
        // show() turns the auto-show flag off, so later calls not on the enter-guide path stop
        // here.
        if (LiveMmKvUtils.isAutoShowLotteryDialog() || fromEnterGuide) {
            idlFetch({
                getOneLotteryAnchorQual(2, njId)
            }, { response ->
                val action = response.data?.action
                if (!action.isNullOrEmpty()) {
                    // If the block returns false or null, the caller has declined and nothing is
                    // shown.
                    if (block(action) == true) {
                        show(action, fromEnterGuide)
                    }
                } else {
                    Logz.tag(TAG).d("Action is NULL")
                }
            })
        }
    }

    /**
     * 直播间小贴士 + one抽一首次引导
     */
    fun requestOneLotteryGuide(uid: Long, block: (String) -> Boolean?) {
        // Cancelled before the checks, so even a call that returns early drops an earlier pending
        // request.
        guideJob?.cancel()
        // 已经展示过直接返回
        if (LiveMmKvUtils.isLotteryGuideShown()) {
            Logz.tag(TAG).d("requestOneLotteryGuide intercept already show")
            return
        }
        // 同一个uid不重复请求
        if (lastGuideUid == uid) {
            Logz.tag(TAG).d("requestOneLotteryGuide intercept uid same")
            return
        }
        // Recorded before the request is made, so a failed request is not retried for the same
        // uid.
        lastGuideUid = uid

        guideJob = viewModelScope.launch(Dispatchers.IO) {
            // Because the delay runs inside the job, a new call within this second cancels it
            // before any network request.
            delay(1000) // 延迟1s后请求

            idlFetch({
                getOneLotteryAnchorQual(1, 0)
            }, { response ->
                Logz.tag(TAG).d("ResponseGetOneRandomAnchorQual code = ${response.code}, " +
                        "liveId = ${response.data?.oneLotteryPop?.liveId}, " +
                        "action = ${response.data?.action}")
                // Responses with a non-zero code are dropped silently; request errors only reach
                // the logging callback below.
                if (response.code == 0) {
                    val liveId = response.data?.oneLotteryPop?.liveId ?: 0L
                    // 有liveId时优先展示小贴士
                    if (liveId > 0) {
                        val task = LiveLotteryGuideTopTipTask(liveId)
                        task.canShowInPreviewMode(true)
                        task.priority = HomePopupPriority.lotteryGuideTipPriority()
                        task.canShowInLive(false)
                        PopupTaskManager.instance.addPopupTask(task)
                        guideShown = true
                    } else {
                        if (!response.data?.action.isNullOrEmpty()) {
                            if (block(response.data?.action!!) == true) {
                                showOneLotteryGuide(response.data?.action!!)
                            }
                        } else {
                            // An empty action marks the guide as shown, so every later call
                            // returns at the first check.
                            LiveMmKvUtils.markLotteryGuideShown()
                        }
                    }
                }
            }, { err ->
                Logz.tag(TAG).d("ResponseGetOneRandomAnchorQual err. code = ${err.errCode}")
            })
        }
    }

    private fun show(action: String, fromEnterGuide: Boolean) {
        try {
            // Uses the id of the live room currently playing, not the njId from the request.
            val liveId = LivePlayerHelper.getInstance().liveId
            // The source parameter is "4" for the enter-guide path and "2" otherwise.
            PopupTaskManager.instance.addPopupTask(
                LiveLotteryWebPopupTask(
                    liveId, action,
                    mapOf("source" to if (fromEnterGuide) "4" else "2")
                ).apply {
                    priority = LivePopupPriority.priorityLevel10
                }
            )

            // Runs only after the popup has been queued.
            LivePlayerHelper.getInstance().setSeatCount(0)
            LiveMmKvUtils.disableAutoShowLotteryDialog()

            Logz.tag(TAG).d("oneLotteryAnchor Dialog show-------->")
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }
    }
}
