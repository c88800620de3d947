/*
 * An image button that shows a start or exit PK background depending on an integer status, and
 * turns clicks on a bound view into start or exit PK requests sent through LivePKViewModel. The
 * status arrives from EventBus LiveGetPKInfoEvent posts, from refreshStatus or from direct
 * updateStatus calls. Each change redraws the background and closes any confirm dialog opened for
 * a different status. When the cross-room switch is on, clicks go through confirm dialogs keyed on
 * LiveCrossRoomPKManager's state; otherwise the local status picks the operation. The view
 * subscribes to EventBus while attached to a window.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomPk.utils.LivePkLog
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.manager.LiveConfigDataManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.LivePKHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LivePKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isDirectedMatch
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.event.LiveGetPKInfoEvent
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKViewModel
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.getString
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.RepeatClickUtils
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.livebusiness.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播间内PK按钮
 */
class LivePKButton : AppCompatImageView {
    /**
     * pk 状态，0：未开始PK（显示开始按钮），其他：显示结束按钮
     */
    private var status = 0
    /**
     * pk 状态改变监听
     */
    private var statusChangeListener: StatusChangeListener? = null
    /**
     * Obtained from the activity-scoped ViewModelProvider, so it is the same instance other
     * activity-scoped users get. requestOperate sends nothing while this is null, whereas
     * startNewPk looks the view model up again.
     */
    private var viewModel: LivePKViewModel? = null
    /**
     * Blocks overlapping start requests from startNewPk. It is cleared when the request's callback
     * runs, whatever the result, and also on detach.
     */
    private var starting = false
    /**
     * At most one tracked dialog exists, because showStatusConfirmDialog dismisses the previous
     * one before storing a new one.
     */
    private var confirmDialog: SpiderUiDialog? = null
    /**
     * 当前确认弹窗所属的状态，状态变化后弹窗失效
     */
    private var belongStatus: Int? = null
    /**
     * Limits the exit-button exposure report to once per stretch of nonzero status;
     * updateBackground resets it when status returns to 0.
     */
    private var exposureReported = false

    /**
     * Every constructor resolves the view model and applies the start background, because status
     * begins at 0.
     */
    constructor(context: Context) : super(context) {
        initViewModel()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViewModel()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initViewModel()
    }

    private fun initViewModel() {
        MethodTracer.i(6905)
        getContext().run {
            // The unchecked cast needs the view's context to be a BaseActivity itself; a wrapped
            // context fails here, unlike the wrapper walks used by the dialog methods.
            viewModel = ViewModelProvider(this as BaseActivity).get(LivePKViewModel::class.java)
            updateBackground()
        }
        MethodTracer.o(6905)
    }

    private fun updateBackground() {
        MethodTracer.i(6920)
        // Only 0 counts as not started; any other value, including unknown ones, shows the exit
        // background and tries the exposure report.
        if (status == 0) {
            exposureReported = false
            setBackgroundResource(R.drawable.live_start_pk_btn)
        } else {
            setBackgroundResource(R.drawable.live_exit_pk_btn)
            reportExposure()
        }
        MethodTracer.o(6920)
    }

    private fun reportExposure() {
        MethodTracer.i(6921)
        // With the switch off nothing is reported and the flag stays false.
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            MethodTracer.o(6921)
            return
        }
        if (exposureReported) {
            MethodTracer.o(6921)
            return
        }
        exposureReported = true
        LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportExitPkEE()
        MethodTracer.o(6921)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGetPKInfoEvent(event: LiveGetPKInfoEvent) {
        MethodTracer.i(6906)
        // With the switch on, events are ignored, because status then comes from
        // LiveCrossRoomPKManager through refreshStatus.
        if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            MethodTracer.o(6906)
            return
        }
        // Only sceneId 1 drives this button.
        if (event.sceneId != 1) {
            MethodTracer.o(6906)
            return
        }
        // Example: pkInfo with status 2 gives the exit background; a null pkInfo resets to 0,
        // which also dismisses any tracked confirm dialog whose belongStatus is not 0.
        event.pkInfo?.let {
            updateStatus(it.status)
        } ?: updateStatus(0)
        MethodTracer.o(6906)
    }

    /**
     * The click handler goes on the view passed in, which need not be this button. Calling this
     * again replaces the stored listener.
     */
    fun bindClickListener(view: View, listener: StatusChangeListener) {
        MethodTracer.i(6909)
        statusChangeListener = listener
        view.click {
            MethodTracer.i(6889)
            if (!RepeatClickUtils.allowClick("btn_key_1")) {
                MethodTracer.o(6889)
                return@click
            }
            // Syncs before handlePkClick so the switch check below reads the current value.
            LiveCrossRoomPKManager.syncPkSwitch()
            if (handlePkClick()) {
                MethodTracer.o(6889)
                return@click
            }
            // Legacy path, where pkState is the round score. Status 0 sends operate 1; statuses 1
            // and 3 send operate 2 at once; status 2 asks for confirmation first; other values do
            // nothing.
            when (status) {
                0 -> requestOperate(
                    1,
                    LivePKHelper.getRoundScore(),
                    false
                )
                1 -> requestOperate(
                    2,
                    LivePKHelper.getRoundScore(),
                    false
                )
                2 -> showExitPkDialog()
                3 -> requestOperate(
                    2,
                    LivePKHelper.getRoundScore(),
                    false
                )
            }
            MethodTracer.o(6889)
        }
        MethodTracer.o(6909)
    }

    /**
     * Returns true to consume the click when the cross-room switch is on, and false so
     * bindClickListener falls through to the legacy status switch.
     */
    private fun handlePkClick(): Boolean {
        MethodTracer.i(6910)
        if (!LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            MethodTracer.o(6910)
            return false
        }
        // While a PK is in play, state 1 asks to cancel matching, state 2 asks to quit, and any
        // other state closes at once with operate 2. When no PK is in play, a start confirmation
        // is shown.
        if (LiveCrossRoomPKManager.isCurrentPkInPlayWay()) {
            val pkState = LiveCrossRoomPKManager.getPkStatus()
            when (pkState) {
                1 -> showCancelMatchConfirm(pkState)
                2 -> showQuitConfirmDialog(pkState)
                else -> {
                    LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton click close pk, pkstate=$pkState")
                    requestOperate(2, pkState, true)
                }
            }
        } else {
            LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton click start pk, show confirm")
            showStartPkConfirm()
        }
        MethodTracer.o(6910)
        return true
    }

    private fun showCancelMatchConfirm(pkState: Int) {
        MethodTracer.i(6911)
        LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton show cancel match confirm, pkstate=$pkState")
        showStatusConfirmDialog(
            dialogType = 1,
            title = getCancelMatchTitle(),
            content = ""
        ) {
            requestOperate(2, pkState, true)
        }
        MethodTracer.o(6911)
    }

    private fun getCancelMatchTitle(): String {
        MethodTracer.i(6912)
        val pkInfo = LiveCrossRoomPKManager.getCurrentPkInfo()
        // A directed match gets the invite-cancel wording; a null pkInfo falls back to the general
        // cancel title.
        val title = if (pkInfo != null && pkInfo.isDirectedMatch) {
            getString(R.string.live_cross_room_pk_match_cancel_invite_confirm_title)
        } else {
            getString(R.string.live_cross_room_pk_match_cancel_confirm_title)
        }
        MethodTracer.o(6912)
        return title
    }

    private fun showQuitConfirmDialog(pkState: Int) {
        MethodTracer.i(6913)
        LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton show quit confirm, pkstate=$pkState")
        showStatusConfirmDialog(
            dialogType = 2,
            title = getString(R.string.live_cross_room_pk_quit_confirm_title),
            content = getString(R.string.live_cross_room_pk_quit_confirm_content)
        ) {
            requestOperate(2, pkState, true)
        }
        MethodTracer.o(6913)
    }

    private fun showStartPkConfirm() {
        MethodTracer.i(6914)
        // Looks past context wrappers for the activity; with none found, neither the dialog nor
        // the popup report happens.
        val activity = context as? FragmentActivity ?: context.findFragmentActivity()
        if (activity == null) {
            MethodTracer.o(6914)
            return
        }
        // The pkMode config value is inserted into the content as the match duration.
        val matchDuration = LiveConfigDataManager.getInstance().pkMode
        showStatusConfirmDialog(
            dialogType = 0,
            title = getString(R.string.live_cross_room_pk_start_confirm_title),
            content = PPResUtil.getString4(R.string.live_cross_room_pk_match_duration, matchDuration.toString())
        ) {
            startNewPk(activity)
        }
        // The popup is reported when the dialog is requested, not when it is confirmed.
        LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportMatchConfirmPopup()
        MethodTracer.o(6914)
    }

    private fun showStatusConfirmDialog(
        dialogType: Int,
        title: String,
        content: String,
        onConfirm: () -> Unit
    ) {
        MethodTracer.i(6915)
        val activity = context as? FragmentActivity ?: context.findFragmentActivity()
        if (activity == null) {
            MethodTracer.o(6915)
            return
        }
        // Closes the old dialog first so belongStatus always describes the dialog now on screen.
        dismissConfirmDialog()
        belongStatus = dialogType
        // Both buttons clear the tracked state before acting, so a later stale check never
        // dismisses a dialog the user already closed.
        confirmDialog = activity.showConfirmDialog(
            title = title,
            content = content,
            onConfirmClick = {
                clearConfirmState()
                onConfirm()
            },
            onCancelClick = {
                clearConfirmState()
            }
        )
        MethodTracer.o(6915)
    }

    /**
     * Unlike requestOperate, this records no entry tracking and sends no onStartPkSuccess
     * callback; it only logs the result.
     */
    private fun startNewPk(activity: FragmentActivity) {
        MethodTracer.i(6918)
        if (starting) {
            LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton startNewPk skip, already starting")
            MethodTracer.o(6918)
            return
        }
        starting = true
        val liveId = LivePlayerHelper.getInstance().liveId
        val pkState = LiveCrossRoomPKManager.getPkStatus()
        LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton startNewPk liveId=$liveId operate=1 pkstate=$pkState")
        val vm = viewModel ?: ViewModelProvider(activity).get(LivePKViewModel::class.java)
        vm.requestOperateLivePK(
            liveId,
            1,
            pkState
        ) { success, _, errCode ->
            LiveRoomLogServiceProvider.crossRoomPk.i("LivePKButton startNewPk result success=$success errCode=$errCode")
            starting = false
        }
        MethodTracer.o(6918)
    }

    private fun showExitPkDialog() {
        MethodTracer.i(6922)
        context?.let { ctx ->
            var activity: Context? = ctx
            // Unwraps ContextWrapper layers until a BaseActivity is reached; if the chain ends
            // without one, no dialog is shown.
            while (activity !is BaseActivity && activity is ContextWrapper) {
                activity = activity.baseContext
            }
            if (activity is BaseActivity) {
                SafeDialog(
                    activity, CommonDialog.createOkCancelDialog(
                        ctx,
                        PPResUtil.getString4(R.string.live_tips_title),
                        PPResUtil.getString4(R.string.live_pk_exit_pk_tip),
                        PPResUtil.getString4(R.string.live_pk_exit_sure),
                        {
                            // 确认退出PK
                            requestOperate(2, LivePKHelper.getRoundScore(), false)
                        },
                        {
                            // 取消退出PK
                        }
                    )
                )
                    .showSafely()
            }
        }
        MethodTracer.o(6922)
    }

    /**
     * Operate 1 starts and operate 2 exits. The flag only picks the log. Success calls the
     * listener; failure is not reported to the listener.
     */
    private fun requestOperate(operate: Int, pkState: Int, useCrossRoomLog: Boolean) {
        MethodTracer.i(6923)
        if (useCrossRoomLog) {
            LiveRoomLogServiceProvider.crossRoomPk
                .i("LivePKButton operate operate=$operate pkstate=$pkState")
        } else {
            LivePkLog.i2("start or exit PK Operate, operate = $operate")
        }
        if (1 == operate) {
            LivePKCobuber.trackPkEntry("")
        } else if (2 == operate) {
            // Exit tracking goes to the cross-room buried point when the switch is on, and to
            // LivePKCobuber otherwise.
            if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
                LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportExitPk()
            } else {
                LivePKCobuber.trackQuitPk()
            }
        }
        viewModel?.requestOperateLivePK(
            LivePlayerHelper.getInstance().liveId,
            operate,
            pkState
        ) { success, pkInfo, _ ->
            // 操作成功后通知外部
            if (success) {
                // Only a start passes pkInfo on; an exit success carries no data.
                if (operate == 1) {
                    statusChangeListener?.onStartPkSuccess(pkInfo)
                } else if (operate == 2) {
                    statusChangeListener?.onExitPkSuccess()
                }
            }
        }
        MethodTracer.o(6923)
    }

    fun refreshStatus() {
        MethodTracer.i(6908)
        // The status source follows the switch: the cross-room manager's state when enabled,
        // otherwise LivePKHelper.getRoundScore().
        updateStatus(
            if (LiveCrossRoomPKManager.isPkSwitchEnabled()) LiveCrossRoomPKManager.getPkStatus() else LivePKHelper.getRoundScore()
        )
        MethodTracer.o(6908)
    }

    fun updateStatus(status: Int) {
        MethodTracer.i(6907)
        // Equal values return early, so repeated refreshes with the same status cause no redraw,
        // no log and no dialog check.
        if (this.status == status) {
            MethodTracer.o(6907)
            return
        }
        if (LiveCrossRoomPKManager.isPkSwitchEnabled()) {
            LiveRoomLogServiceProvider.crossRoomPk
                .i("LivePKButton updateStatus before=${this.status} update=$status")
        } else {
            LivePkLog.i2("Live PK button updateStatus, beforeStatus = ${this.status}, updateState = $status")
        }
        this.status = status
        updateBackground()
        // Runs after the background change. For example, with a start confirm (belongStatus 0)
        // open, an update to 1 dismisses it.
        dismissConfirmIfStale(status)
        MethodTracer.o(6907)
    }

    private fun clearConfirmState() {
        confirmDialog = null
        belongStatus = null
    }

    private fun dismissConfirmDialog() {
        MethodTracer.i(6917)
        // Exceptions thrown by dismiss are swallowed, and the tracked state is cleared either way.
        confirmDialog?.runCatching { dismiss() }
        clearConfirmState()
        MethodTracer.o(6917)
    }

    private fun dismissConfirmIfStale(status: Int) {
        MethodTracer.i(6916)
        // With no tracked dialog there is nothing to compare.
        val belong = belongStatus ?: run {
            MethodTracer.o(6916)
            return
        }
        if (belong != status) {
            LiveRoomLogServiceProvider.crossRoomPk
                .i("LivePKButton dismiss confirm, belong=$belong current=$status")
            dismissConfirmDialog()
        }
        MethodTracer.o(6916)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(6925)
        super.onAttachedToWindow()
        // Subscribes onLiveGetPKInfoEvent only while attached; onDetachedFromWindow unregisters
        // it.
        EventBus.getDefault().register(this)
        MethodTracer.o(6925)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(6926)
        super.onDetachedFromWindow()
        // Resetting here lets a reattached view start again even if the earlier request's callback
        // never ran.
        starting = false
        dismissConfirmDialog()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(6926)
    }

    companion object

    /**
     * pk 状态改变监听
     */
    interface StatusChangeListener {
        /**
         * 开始PK
         */
        fun onStartPkSuccess(pkInfo: LivePKInfo?)

        /**
         * 退出PK
         */
        fun onExitPkSuccess()
    }
}
