/*
 * Fetches launch-time popups from a remote service and dispatches them: type 1 entries become
 * forced sign-in popup tasks, and type 2 entries become home-page guide-to-enter-room popups.
 * Request type 1 runs at launch unless a stored preference has turned it off. Request type 2 is
 * driven by a one-second polling loop that compares the deadline nextEnterRoomTimeMillis against
 * LaunchTimer's server clock. Each type 2 response either sets a new deadline and restarts the
 * loop, or sets enterRoomDone so the loop can no longer start; a popup that cannot show yet waits
 * in pendingEnterRoomPopup for a later tick.
 */
package com.zentezo.zalnera.viewmodel

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.common.AppLogServiceProvider
import com.zentezo.zalnera.popuptask.SignInPopupTask
import com.dordalio.protocol.common.GuideEnterRoomPopup
import com.dordalio.protocol.common.request.RequestLaunchAppPopup
import com.dordalio.protocol.common.service.CommonServiceClient
import com.zalnera.base.dialogmanager.PopupTaskManager
import com.zalnera.base.utils.ZalneRaStateUtils
import com.zalnera.base.utils.SystemUtils
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.idl.getIDLConfig
import com.dorvinia.cylavik.activities.fm.NavBarActivity
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.utils.SharedPreferencesUtils
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LaunchAppPopupViewModel : BaseV2ViewModel() {
    /**
     * 是否可以展示首页引导进房弹窗
     */
    private fun canShowEnterRoomPopup(): Boolean {
        MethodTracer.i(47)
        // True only when SystemUtils.isDisabled() holds, the current activity's simple name equals
        // NavBarActivity's, the live room is not in mini state and the accompany online custom
        // fragment is not shown; a null current activity makes the name check false.
        val isDisabled: Boolean =
            SystemUtils.isDisabled() && (NavBarActivity::class.java.simpleName == ActivityTaskManager.instance.getCurrentActivity()?.javaClass?.simpleName)
                    && !ZalneRaStateUtils.isLiveRoomMiniState()
                    && !ModuleServiceUtil.AccompanyOrderService.accompanyOrderModuleService.isAccompanyOnlineCustomFragmentShow()
        MethodTracer.o(47)
        return isDisabled
    }

    /**
     * Built on first use, with the IDL config applied once to this single client.
     */
    private val launchAppPopupServiceClient by lazy { CommonServiceClient().apply { setConfig(getIDLConfig()) } }

    // 首页引导进房弹窗项
    private var pendingEnterRoomPopup: GuideEnterRoomPopup? = null

    // 首页引导进房弹窗下次请求的时间点，毫秒
    private var nextEnterRoomTimeMillis = 0L

    // 首页引导进房弹窗倒计时，轮训获取下次请求最新时间
    private var enterRoomIntervalDisposable: Disposable? = null

    // 首页引导进房弹窗是否已无后续请求
    private var enterRoomDone = false

    // 首页引导进房弹窗是否首次请求
    private var firstRequest = true

    /**
     * A type 1 response with hasPopup == false clears the stored flag, so later launches skip the
     * network call.
     */
    fun requestAppPopupsWhenLaunch() {
        MethodTracer.i(39)
        if (!SharedPreferencesUtils.getLaunchPopupEnabled()) {
            AppLogServiceProvider.get().getLaunchLog().w("intercept request.local hasPopup = false")
            MethodTracer.o(39)
            return
        }
        requestAppPopups(1)
        MethodTracer.o(39)
    }

    /**
     * Called from the polling tick. With firstReq true it stops the loop, sends the first type 2
     * request and clears the deadline, so the following expiry check returns false and any pending
     * popup is delivered in the same call. Otherwise an expired deadline triggers a fresh request,
     * and an unexpired one only delivers the pending popup.
     */
    private fun requestAppGuideEnterRoomPopups(firstReq: Boolean) {
        MethodTracer.i(41)
        if (firstReq) {
            stopEnterRoomInterval()
            AppLogServiceProvider.get().getLaunchLog().d("\u5f15\u5bfc\u8fdb\u623f\u9996\u6b21\u8bf7\u6c42")
            requestAppPopups(2, firstReq)
            nextEnterRoomTimeMillis = 0L
        }
        // 如果首页引导进房下次超时后，则请求最新引导进房弹窗数据
        if (shouldShowNextEnterRoom()) {
            // The loop stays stopped and the deadline cleared until a callback of requestAppPopups
            // sets both again.
            stopEnterRoomInterval()
            nextEnterRoomTimeMillis = 0L
            AppLogServiceProvider.get().getLaunchLog().d("\u5f15\u5bfc\u8fdb\u623f\u8d85\u65f6\u8bf7\u6c42")
            requestAppPopups(2, firstReq)
        } else if (pendingEnterRoomPopup != null) {
            AppLogServiceProvider.get().getLaunchLog().d("\u5f15\u5bfc\u8fdb\u623f\u515c\u5e95\u5904\u7406")
            // A tick only gets here once canShowEnterRoomPopup is true; clearing the field hands
            // the popup over once.
            ModuleServiceUtil.LiveService.liveModuleService.handlerLiveEnterRoomPushNew(pendingEnterRoomPopup)
            pendingEnterRoomPopup = null
        }
        MethodTracer.o(41)
    }

    private fun requestAppPopups(
        requestType: Int,
        firstReq: Boolean = false
    ) {
        MethodTracer.i(43)
        // The first lambda sends the request built from requestType and firstReq, the second
        // handles the response, and the third only acts for type 2.
        idlFetch(
            {
                launchAppPopupServiceClient.launchAppPopup(
                    RequestLaunchAppPopup(
                        requestType,
                        firstReq
                    )
                )
            },
            { response ->
                MethodTracer.i(62)
                response.data?.let { responsePopups ->
                    responsePopups.popups?.filterNotNull()?.forEach { popup ->
                        when (popup.type) {
                            // Type 2 entries without a guideEnterRoomPopup are skipped, and types
                            // other than 1 and 2 are ignored.
                            2 -> {
                                if (popup.guideEnterRoomPopup != null) {
                                    showEnterRoomPopup(popup.guideEnterRoomPopup!!)
                                }
                            }

                            1 -> {
                                // Queued with PopupTaskManager, forced to show and not cancelable.
                                SignInPopupTask(popup.action).apply {
                                    isForceShow = true
                                    isCancelable = false
                                    PopupTaskManager.addPopupTask(this)
                                }
                            }
                        }
                    }

                    // A null hasPopup does not match false, so it leaves the flag on.
                    if (responsePopups.hasPopup == false && requestType == 1) {
                        SharedPreferencesUtils.setLaunchPopupEnabled(false)
                    }

                    if (requestType == 2) {
                        firstRequest = false
                        // Example: nextReqRemainMillis 30000 at server time T sets the deadline to
                        // T + 30000 and logs 30s; null, zero or a negative value sets
                        // enterRoomDone instead.
                        val enterRoomDelay = responsePopups.nextReqRemainMillis ?: 0L
                        if (enterRoomDelay > 0) {
                            AppLogServiceProvider.get().getLaunchLog()
                                .d("\u8fdb\u623f\u5f15\u5bfc\u4e0b\u6b21\u8bf7\u6c42\u65f6\u95f4\uff1a${enterRoomDelay / 1000}s\u540e")
                            nextEnterRoomTimeMillis = LaunchTimer.getCurrentServerTime() + enterRoomDelay
                            startEnterRoomInterval()
                        } else {
                            enterRoomDone = true
                        }
                    }

                    AppLogServiceProvider.get().getLaunchLog()
                        .i("requestAppPopups hasPopup = ${responsePopups.hasPopup},type=$requestType")
                }
                MethodTracer.o(62)
            },
            {
                // After a failed later request the deadline becomes the current server time, so
                // the next tick sees it as expired and retries; after a failed first request the
                // deadline stays 0 and firstRequest stays true, so the first request is retried
                // when the popup can show.
                if (requestType == 2) {
                    if (!firstReq) {
                        nextEnterRoomTimeMillis = LaunchTimer.getCurrentServerTime()
                    }
                    startEnterRoomInterval()
                }
            }
        )
        MethodTracer.o(43)
    }


    // 处理重置进房引导弹窗
    fun resetEnterRoomPopup() {
        MethodTracer.i(45)
        // After reset, startEnterRoomInterval can run again and its next eligible tick sends a
        // first request.
        stopEnterRoomInterval()
        pendingEnterRoomPopup = null
        nextEnterRoomTimeMillis = 0L
        firstRequest = true
        enterRoomDone = false
        MethodTracer.o(45)
    }

    // 启动首页引导进房弹窗定时请求
    fun startEnterRoomInterval() {
        MethodTracer.i(40)
        if (enterRoomDone) {
            MethodTracer.o(40)
            return
        }
        // Any running loop is disposed first so only one timer ticks at a time.
        stopEnterRoomInterval()
        enterRoomIntervalDisposable =
            Flowable.interval(1L, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe {
                if (nextEnterRoomTimeMillis > 0) {
                    if (shouldShowNextEnterRoom() && canShowEnterRoomPopup()) {
                        requestAppGuideEnterRoomPopups(firstRequest)
                    }
                } else if (canShowEnterRoomPopup()) {
                    requestAppGuideEnterRoomPopups(firstRequest)
                }
            }
        MethodTracer.o(40)
    }

    // 停止首页引导进房弹窗定时请求
    fun stopEnterRoomInterval() {
        MethodTracer.i(49)
        // The disposed reference stays in the field until the next start replaces it.
        if (enterRoomIntervalDisposable != null && enterRoomIntervalDisposable?.isDisposed == false) {
            enterRoomIntervalDisposable?.dispose()
        }
        MethodTracer.o(49)
    }

    // 首页引导进房下次超时，是否需要更新
    private fun shouldShowNextEnterRoom(): Boolean {
        MethodTracer.i(48)
        // Zero means no deadline is set.
        if (nextEnterRoomTimeMillis == 0L) {
            MethodTracer.o(48)
            return false
        }
        // Example: a deadline 1000 ms ahead gives delay 1000 and false; at or past it, delay <= 0
        // gives true.
        val delay = (nextEnterRoomTimeMillis - LaunchTimer.getCurrentServerTime())
        var isShowNextEnterRoom = false
        //判断当前服务器时间是否超过
        if (nextEnterRoomTimeMillis > 0 && delay <= 0) {
            isShowNextEnterRoom = true
        }
        MethodTracer.o(48)
        return isShowNextEnterRoom
    }

    // 显示首页引导进房弹窗
    private fun showEnterRoomPopup(enterRoomPopup: GuideEnterRoomPopup) {
        MethodTracer.i(46)
        AppLogServiceProvider.get().getLaunchLog().d("\u663e\u793a\u5f15\u5bfc\u8fdb\u623f\u5f39\u7a97")
        // 判断是否可以展示
        if (canShowEnterRoomPopup()) {
            ModuleServiceUtil.LiveService.liveModuleService.handlerLiveEnterRoomPushNew(enterRoomPopup)
        } else {
            // 保存进房引导弹窗
            pendingEnterRoomPopup = enterRoomPopup
        }
        MethodTracer.o(46)
    }

    override fun onCleared() {
        // Stops the timer so its subscription does not outlive the view model.
        stopEnterRoomInterval()
        super.onCleared()
    }

    companion object
}
