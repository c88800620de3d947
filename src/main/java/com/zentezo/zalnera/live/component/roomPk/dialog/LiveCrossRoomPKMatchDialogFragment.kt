/*
 * Shows a centered dialog that cannot be closed by tapping outside while a cross-room PK match is
 * pending. The PK info arrives as JSON in the arguments and drives the host's own cover, a title
 * and waiting area that depend on whether the match is directed, and a once-per-second countdown
 * to the match deadline. The companion show() serializes that info and attaches the minimize and
 * timeout callbacks; initView renders the first state, initData starts the ticker, and
 * onDestroyView tears down the ticker, confirmation, callbacks and animation. Cancel asks for
 * confirmation before sending an operate request, while minimize and timeout each run their
 * callback once and close the dialog.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.zalnera.live.service.common.buriedPoint.LiveBuriedPointServiceProvider
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKInfo
import com.zentezo.zalnera.live.service.roomPk.bean.LiveCrossRoomPKPlayerInfo
import com.zentezo.zalnera.live.service.roomPk.bean.opponentRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.selfRoomInfo
import com.zentezo.zalnera.live.service.roomPk.bean.isDirectedMatch
import com.zentezo.zalnera.live.service.roomPk.manager.LiveCrossRoomPKManager
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKViewModel
import com.zentezo.spider.ui.dialog.SpiderUiDialog
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.component.ui.dialog.showConfirmDialog
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkMatchDialogBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class LiveCrossRoomPKMatchDialogFragment : BaseDialogFragment() {

    /**
     * Set in bindView and nulled in onDestroyView; every view access goes through safe calls, so a
     * late tick or request callback after teardown touches no views.
     */
    private var binding: LiveCrossRoomPkMatchDialogBinding? = null
    /**
     * Both callbacks live only on the instance, not in the arguments, and are cleared before being
     * invoked so each fires at most once.
     */
    private var onMinimize: (() -> Unit)? = null
    private var onTimeout: (() -> Unit)? = null
    /**
     * The open cancel confirmation, kept so that minimizing, timing out or destroying the view can
     * dismiss it.
     */
    private var confirmDialog: SpiderUiDialog? = null
    private var countDownDisposable: Disposable? = null
    /**
     * Stops overlapping cancel requests; reset when the request's callback runs or the view is
     * destroyed.
     */
    private var cancelRequesting = false
    /**
     * Parsed on first access and cached; null when the argument is missing, empty or not a
     * LiveCrossRoomPKInfo, and then the countdown and duration both fall back to zero.
     */
    private val _pkInfo by lazy {
        parsePkInfo(arguments?.getString("key_pk_info"))
    }

    override fun getLayoutId() = R.layout.live_cross_room_pk_match_dialog

    override fun isCancelableOutside() = false

    override fun getDefaultTheme() = super.getDefaultTheme()

    override fun getDialogGravity() = Gravity.CENTER

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCustomLayout() = true

    override fun bindView(view: View) {
        super.bindView(view)
        binding = LiveCrossRoomPkMatchDialogBinding.bind(view)
    }

    override fun initView(view: View) {
        // With a deadline already passed the countdown shows 00:00, and the immediate first tick
        // from initData then closes the dialog.
        binding?.duration?.text = PPResUtil.getString4(R.string.live_cross_room_pk_match_duration, getDuration())
        // 设置显示的初始时间
        updateCountDownText(getRemainSeconds().coerceAtLeast(0L))
        // 设置自己的头像
        showSelfCover()
        // 设置匹配状态
        bindMatchState()
    }

    override fun initListener() {
        // 取消匹配
        binding?.cancelMatchButton?.click {
            LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportCancelRandomMatch()
            // Without an attached activity nothing is shown; any earlier confirmation is dismissed
            // first so only one is open.
            activity?.let { activity ->
                dismissConfirmDialog()
                // Both buttons drop the reference, but only confirm sends the request, and this
                // match dialog stays open either way.
                confirmDialog = activity.showConfirmDialog(
                    title = resolveCancelConfirmTitle(),
                    content = "",
                    onConfirmClick = {
                        confirmDialog = null
                        requestCancelMatch(activity)
                    },
                    onCancelClick = {
                        confirmDialog = null
                    }
                )
            }
        }
        // 最小化
        binding?.minimizeButton?.click {
            LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportMinimizeRandomMatchPopup()
            dismissConfirmDialog()
            // The callback is captured and cleared first, so neither a later timeout nor
            // onDestroyView can fire it again.
            val matchCallback = onMinimize
            clearCallbacks()
            matchCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        LiveBuriedPointServiceProvider.get().getCrossRoomPKBuriedPoint().reportRandomMatchPopup()
        // The interval has no initial delay, so the deadline is checked at once rather than after
        // one second.
        startCountDown()
    }

    override fun onDestroyView() {
        // The ticker is stopped before the binding is released so no tick writes to views that are
        // going away.
        cancelCountDown()
        dismissConfirmDialog()
        cancelRequesting = false
        clearCallbacks()
        binding?.waitingWalrusView?.interruptAnim()
        binding = null
        super.onDestroyView()
    }

    private fun getPkInfo(): LiveCrossRoomPKInfo? {
        return _pkInfo
    }

    private fun clearCallbacks() {
        onMinimize = null
        onTimeout = null
    }

    /**
     * getRemainSeconds treats this as an absolute server time in milliseconds.
     */
    private fun getMatchCountDown(): Long {
        return getPkInfo()?.matchCountDown ?: 0L
    }

    private fun getDuration(): Int {
        return getPkInfo()?.duration ?: 0
    }

    private fun loadCover(cover: ShapeableImageView?, url: String) {
        cover ?: return
        context?.let { context ->
            GlideUtils.loadWithDefault(context, url, cover)
        }
    }

    private fun showSelfCover() {
        // 设置自己的头像
        loadCover(binding?.ourCover, getPkInfo()?.selfRoomInfo?.liveInfo?.cover.orEmpty())
    }

    private fun bindMatchState() {
        // Comparing with true makes a missing PK info behave as a random match.
        val isDirectedMatch = getPkInfo()?.isDirectedMatch == true
        LiveRoomLogServiceProvider.crossRoomPk.i("match dialog directed=$isDirectedMatch")
        binding?.title?.text = com.zalnera.base.ext.getString(
            if (isDirectedMatch) {
                R.string.live_cross_room_pk_match_directed_title
            } else {
                R.string.live_cross_room_pk_match_title
            }
        )
        // The loading animation plays in both modes; only the waiting area differs.
        showLoadingAnimation()
        if (isDirectedMatch) {
            // 显示被邀请的对方主播头像
            showOpponentInfo(getPkInfo()?.opponentRoomInfo)
        } else {
            // 如果是普通匹配，那么显示等待状态
            showInvitingState()
        }
    }

    private fun showOpponentInfo(opponentInfo: LiveCrossRoomPKPlayerInfo?) {
        binding?.let {
            // Directed match: the mask is shown and the invited host's name appears in full white
            // over their cover.
            it.waitingCoverMask.setVisible()
            it.waiting.text = opponentInfo?.liveInfo?.name.orEmpty()
            it.waiting.setTextColor(getColor(R.color.nb_white))
        }
        loadCover(
            binding?.waitingCover,
            opponentInfo?.liveInfo?.cover.orEmpty()
        )
    }

    private fun showInvitingState() {
        binding?.let {
            // Random match: the mask is hidden and the inviting text is drawn in the dimmer
            // colour.
            it.waitingCoverMask.setGone()
            it.waiting.text = com.zalnera.base.ext.getString(R.string.live_cross_room_pk_match_inviting)
            it.waiting.setTextColor(getColor(R.color.nb_white_60))
        }
    }

    private fun showLoadingAnimation() {
        // Returns quietly once the binding is gone.
        val walrusView = binding?.waitingWalrusView ?: return
        walrusView.setVisible()
        walrusView.loadSvgaByResKey("key_live_pk_match_loading")
    }

    private fun resolveCancelConfirmTitle(): String {
        val isDirected = getPkInfo()?.isDirectedMatch == true
        return com.zalnera.base.ext.getString(
            if (isDirected) {
                R.string.live_cross_room_pk_match_cancel_invite_confirm_title
            } else {
                R.string.live_cross_room_pk_match_cancel_confirm_title
            }
        )
    }

    private fun requestCancelMatch(activity: FragmentActivity) {
        // 向服务器发送取消匹配的 operate 请求
        if (cancelRequesting) {
            LiveRoomLogServiceProvider.crossRoomPk.i("cancel match skip, already requesting")
            return
        }
        cancelRequesting = true
        // Live id and PK status are read at request time; the view model is scoped to the
        // activity, so the request outlives this dialog.
        val liveId = LivePlayerHelper.getInstance().liveId
        val pkStatus = LiveCrossRoomPKManager.getPkStatus()
        LiveRoomLogServiceProvider.crossRoomPk.i("cancel match liveId=$liveId operate=2 pkstate=$pkStatus")
        ViewModelProvider(activity).get(LivePKViewModel::class.java).requestOperateLivePK(
            liveId,
            2,
            pkStatus
        ) { success, _, errCode ->
            LiveRoomLogServiceProvider.crossRoomPk.i("cancel match result success=$success errCode=$errCode")
            // The flag is reset whatever the outcome; success and error code are only logged.
            cancelRequesting = false
        }
    }

    private fun startCountDown() {
        // Cancelling first means calling this again never leaves two tickers running.
        cancelCountDown()
        // 每秒刷新一次倒计时文案
        countDownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Each tick recomputes from server time instead of decrementing, so drift
                // self-corrects; the ticker is stopped before the timeout so a timeout cannot fire
                // twice.
                val remainSeconds = getRemainSeconds()
                if (remainSeconds <= 0L) {
                    cancelCountDown()
                    finishOnTimeout()
                } else {
                    updateCountDownText(remainSeconds)
                }
            }
    }

    private fun cancelCountDown() {
        // takeIf skips dispose on an already disposed subscription.
        countDownDisposable?.takeIf { !it.isDisposed }?.dispose()
        countDownDisposable = null
    }

    private fun updateCountDownText(remainSeconds: Long) {
        // 根据剩余时间刷新倒计时文案
        val normalized = remainSeconds.coerceAtLeast(0L)
        // Example: 125 s gives 2 and 5, shown as "02:05"; minutes are not capped, so 3700 s shows
        // "61:40".
        val minute = normalized / 60
        val second = normalized % 60
        val countDown = String.format(Locale.CHINA, "%02d:%02d", minute, second)
        binding?.countDown?.text = PPResUtil.getString4(R.string.live_cross_room_pk_match_count_down, countDown)
    }

    /**
     * Long division truncates toward zero: 1999 ms left gives 1 s, 999 ms gives 0 and triggers the
     * timeout, and a passed deadline gives a negative value.
     */
    private fun getRemainSeconds(): Long {
        // countDown - serverTime，再转成秒
        return (getMatchCountDown() - LaunchTimer.getCurrentServerTime()) / 1000L
    }

    private fun finishOnTimeout() {
        dismissConfirmDialog()
        // 倒计时结束后，收起匹配弹窗
        val timeoutCallback = onTimeout
        clearCallbacks()
        dismissAllowingStateLoss()
        timeoutCallback?.invoke()
    }

    private fun dismissConfirmDialog() {
        // Any exception from dismissing is swallowed, and the reference is cleared regardless.
        runCatching {
            confirmDialog?.dismiss()
        }
        confirmDialog = null
    }

    companion object {
        private fun parsePkInfo(json: String?): LiveCrossRoomPKInfo? {
            // A null or empty string returns null without calling Gson.
            if (json.isNullOrEmpty()) {
                return null
            }
            // The safe cast turns a result of another type into null.
            return LtGsonUtil.fromJson(json, LiveCrossRoomPKInfo::class.java) as? LiveCrossRoomPKInfo
        }

        fun show(
            fragmentManager: FragmentManager,
            pkInfo: LiveCrossRoomPKInfo,
            onMinimize: (() -> Unit)? = null,
            onTimeout: (() -> Unit)? = null
        ) {
            // When a dialog is already added under this tag the call does nothing and the new
            // callbacks are dropped.
            if (fragmentManager.findFragmentByTag("LiveCrossRoomPKMatchDialogFragment") != null) {
                return
            }
            LiveCrossRoomPKMatchDialogFragment().apply {
                arguments = Bundle().apply {
                    // Stored as JSON in the arguments, so the PK info comes back when the fragment
                    // is recreated, unlike the callbacks.
                    putString("key_pk_info", LtGsonUtil.toJson3(pkInfo))
                }
                this.onMinimize = onMinimize
                this.onTimeout = onTimeout
            }.show(fragmentManager, "LiveCrossRoomPKMatchDialogFragment")
        }
    }
}
