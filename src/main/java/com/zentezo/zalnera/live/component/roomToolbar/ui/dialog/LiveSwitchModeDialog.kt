/*
 * Bottom sheet that lets the host pick a new room mode from switchModeList and asks the list's
 * view model to switch the live room to it. A pick goes to switchToMode. For the four known modes,
 * it either requests the switch at once or, depending on the current mode and the active seat
 * count, first asks through showPosiNaviDialog, whose confirm button also ends in
 * scheduleRequestSwitchMode. While a request is pending, isSwitching stops mode-change events from
 * moving the selection, and the request's callback closes the progress dialog and this sheet. The
 * EventBus registration made in initView is undone in onDetachedFromWindow.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.dialog

import android.view.View
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.event.LiveModeChangeEvent
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformService
import com.zentezo.zalnera.live.service.roomGame.platform.RoomGamePlatformServiceDelegate
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.define.LiveModeType
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomStartLive.bean.LiveModeBean
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.base.ext.getString
import com.zalnera.base.widgets.NewSimpleBottomDialog
import com.zalnera.common.cobub.Cobuber
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogSwitchRoomModeBinding
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

class LiveSwitchModeDialog(private val activity: BaseActivity) :
    NewSimpleBottomDialog(activity) {

    private lateinit var vb: LiveDialogSwitchRoomModeBinding
    /**
     * True from sending a switch request until its callback runs; onLiveModeChangeEvent reads it
     * to skip selection updates in between.
     */
    private var isSwitching = false

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_switch_room_mode
    }

    override fun initView(contentView: View) {
        MethodTracer.i(8978)
        vb = LiveDialogSwitchRoomModeBinding.bind(contentView)
        // Registered here so onLiveModeChangeEvent receives events while the sheet is shown;
        // onDetachedFromWindow unregisters.
        EventBus.getDefault().register(this)

        vb.switchModeList.bind(activity,2)

        // 模式切换的点击回调
        vb.switchModeList.setOnLiveModeSwitchListener {
            MethodTracer.i(8970)
            switchToMode(it)
            MethodTracer.o(8970)
        }
        // 埋点：房间模式切换的弹窗曝光
        Cobuber.reportExposure(
            "房间模式", "room", null,
            LivePlayerHelper.getInstance().liveId.toString()
        )
        MethodTracer.o(8978)
    }

    private fun switchToMode(targetModeBean: LiveModeBean) {
        MethodTracer.i(8981)
        val currentModeType = LiveModeManager.getCurrentMode().value
        val targetModeType = targetModeBean.liveModeId
        // 模式相同无需切换。
        if (currentModeType == targetModeType) {
            MethodTracer.o(8981)
            return
        }

        // 埋点：点击选择模式
        Cobuber.reportClick(
            "选择模式", "房间模式", "room", targetModeType.toString(),
            LivePlayerHelper.getInstance().liveId.toString()
        )

        // 娱乐模式切换
        when (currentModeType) {
            LiveModeType.Entertainment.value -> {
                val activeSeatsCount =
                    FunModeManager.getInstance().countActiveSeats(LivePlayerHelper.getInstance().liveId)
                // Examples from Entertainment: with 3 active seats, Interactive switches at once
                // while Radio asks first; with 5 seats both ask first; with 0 seats any target
                // switches at once. Targets other than Radio and Interactive switch at once
                // whatever the count.
                if (activeSeatsCount > 0) { // 有人在麦上时
                    when {
                        // 当前娱乐模式到电台模式，有确认弹窗提示
                        targetModeType == LiveModeType.Radio.value -> {
                            showPosiNaviDialog(
                                currentModeType,
                                targetModeType,
                                "当前有人在麦上互动，切换至${targetModeBean.name}模式后会将嘉宾请到麦下，确认切换？"
                            )
                        }
                        // 当前娱乐模式到互动模式，嘉宾数少于等于 4 个直接切换，大于 4 个有弹窗提示
                        activeSeatsCount > 4 && targetModeType == LiveModeType.Interactive.value -> {
                            showPosiNaviDialog(
                                currentModeType,
                                targetModeType,
                                "当前有人在麦上互动，切换至${targetModeBean.name}模式后会将嘉宾请到麦下，确认切换？"
                            )
                        }
                        else -> {
                            scheduleRequestSwitchMode(currentModeType, targetModeType)
                        }
                    }
                } else { // 都符合切换条件
                    scheduleRequestSwitchMode(currentModeType, targetModeType)
                }
            }
            // 目前互动模式在嘉宾数不超过 1 人时直接切换至电台模式，否则有弹窗提示
            LiveModeType.Interactive.value -> {
                val activityiSeatsCount =
                    FunModeManager.getInstance().countActiveSeats(LivePlayerHelper.getInstance().liveId)
                // Examples from Interactive: 2 active seats with a Radio target ask first; 1 seat,
                // or any other target, switches at once.
                if (activityiSeatsCount > 1 && targetModeType == LiveModeType.Radio.value) {
                    showPosiNaviDialog(
                        currentModeType,
                        targetModeType,
                        "当前有人在麦上互动，切换至电台模式后会将嘉宾请到麦下，确认切换？"
                    )
                } else {
                    scheduleRequestSwitchMode(currentModeType, targetModeType)
                }
            }

            // Radio and Sing have no seat checks. A current mode outside these four values matches
            // no branch, so nothing is requested.
            LiveModeType.Radio.value -> {
                scheduleRequestSwitchMode(currentModeType, targetModeType)
            }
            LiveModeType.Sing.value -> {
                scheduleRequestSwitchMode(currentModeType, targetModeType)
            }
        }
        MethodTracer.o(8981)
    }

    private fun scheduleRequestSwitchMode(currMode: Int, targetMode: Int) {
        MethodTracer.i(8983)
        // The progress dialog covers the request and is dismissed only in its callback.
        activity.showProgressDialog("", false, null)
        isSwitching = true
        vb.switchModeList.mViewModel?.requestZalneRaModelSwitch(
            LivePlayerHelper.getInstance().liveId, currMode, targetMode
        ) { flag ->
            MethodTracer.i(8972)
            isSwitching = false
            Logz.tag("LiveModeListView").i("requestZalneRaModelSwitch flag: $flag")
            activity.dismissProgressDialog()
            dismiss()
            MethodTracer.o(8972)
        }
        MethodTracer.o(8983)
    }

    private fun showPosiNaviDialog(currMode: Int, targetMode: Int, msg: String) {
        MethodTracer.i(8982)
        val liveId = LivePlayerHelper.getInstance().liveId.toString()
        activity.showCommonDialog(
            getString(R.string.app_name),
            msg,
            getString(R.string.confirm),
            getString(R.string.cancel),
            {
                MethodTracer.i(8974)
                scheduleRequestSwitchMode(currMode, targetMode)
                Cobuber.reportClick(
                    "确定", "确认切换房间模式", "room", targetMode.toString(),
                    liveId
                )
                MethodTracer.o(8974)
            },
            {
                MethodTracer.i(8976)
                Cobuber.reportClick(
                    "取消", "确认切换房间模式", "room", targetMode.toString(),
                    liveId
                )
                MethodTracer.o(8976)
            })
        // 埋点：曝光确认切换房间模式
        Cobuber.reportExposure("确认切换房间模式", "room", null, liveId)
        MethodTracer.o(8982)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(8980)
        super.onDetachedFromWindow()
        // Checked first so detaching twice, or before initView ran, leaves EventBus untouched.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .unregister(this)
        MethodTracer.o(8980)
    }

    /**
     * Runs on the main thread so it can update the list view; it re-reads the current mode from
     * LiveModeManager rather than taking it from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveModeChangeEvent(event: LiveModeChangeEvent) {
        MethodTracer.i(8979)
        if (isSwitching) {
            MethodTracer.o(8979)
            return
        }
        vb.switchModeList.updateSelection(LiveModeManager.getCurrentMode().value)
        MethodTracer.o(8979)
    }

    companion object {
        fun show(activity: BaseActivity) {
            MethodTracer.i(8969)
            // When isAutoSwitch returns false the sheet is not shown, and a toast says the mode
            // cannot change during PK.
            if (!LivePKHelper.isAutoSwitch()) {
                ShowUtils.showConfigToast(ApplicationContext.getAppContext(), "PK中无法切换模式哦！")
                MethodTracer.o(8969)
                return
            }
            //游戏互动下不能切换房间模式
            if (Objects.nonNull(activity) &&( RoomGamePlatformService.instance.getActivityContract(activity)as RoomGamePlatformServiceDelegate).isInteractGamePlayingAndToast()) {
                MethodTracer.o(8969)
                return
            }
            LiveSwitchModeDialog(activity).showDialog()

            MethodTracer.o(8969)
        }
    }
}
