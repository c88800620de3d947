/*
 * Shows an incoming PK invitation as a centered dialog with the inviter's name, description, cover
 * and a close countdown. initData fills the views from the invite and starts an RxJava countdown;
 * when it runs out, it fires the dismiss callback, closes the dialog and records the timeout.
 * Accept or refuse sends the matching operation through the view model, closes the dialog and
 * records the click. The countdown is disposed with the view, and onDestroy runs the dismiss
 * callback unless the timeout already used it.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveInviteOnPk
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKViewModel
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInviteOnPkBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveInviteOnPkDialogFragment() : BaseDialogFragment() {

    /**
     * Set only by the secondary constructor and held only in memory. An instance made with the
     * no-arg constructor has both fields null, so initData fills nothing and starts no countdown.
     */
    private var inviteOnPK: LiveInviteOnPk? = null

    private var onDissmissCallBack: (() -> Unit)? = null

    constructor(inviteOnPK: LiveInviteOnPk, onDissmissCallBack: () -> Unit) : this() {
        this.inviteOnPK = inviteOnPK
        this.onDissmissCallBack = onDissmissCallBack
    }

    /**
     * Bound in onViewCreated. Countdown ticks write to it, so the countdown must stop before the
     * view goes away.
     */
    private lateinit var vb: LiveDialogInviteOnPkBinding

    private val mPKViewModel by lazy { LivePKViewModel() }

    private var countdownDisposable: Disposable? = null

    override fun getSoftInputMode(): Int {
        MethodTracer.i(6275)
        val stateAndFlag = super.getSoftInputMode()
        MethodTracer.o(6275)
        return stateAndFlag
    }

    override fun getLayoutId(): Int {
        return R.layout.live_dialog_invite_on_pk
    }

    override fun initData() {
        MethodTracer.i(6277)
        inviteOnPK?.let {
            vb.inviteOnPKName.text = it.name
            vb.inviteOnPkDesc.text = it.desc
            // Shows the full time until the first tick. For dismissTime 10, the label reads 10s
            // for the first second.
            vb.tvCloseCountDown.text = "关闭(${it.dismissTime}s)"
            context?.let { ct ->
                it.coverUrl?.let { icon ->
                    GlideUtils.loadWithDefault(ct, icon,vb.inviteOnPKCover)
                }
            }
            startTimeDown(it.dismissTime.toLong())
            LivePKCobuber.trackCrossRoomInvite(it.type)
        }
        MethodTracer.o(6277)
    }

    override fun initListener() {
        MethodTracer.i(6278)
        // Refuse sends operation code 2 and accept sends 1. Both close the dialog before the click
        // is tracked. The tracked user id falls back to 0 when there is no invite.
        vb.inviteOnPKRefuse.click {
            MethodTracer.i(6264)
            sendInviteOperation(2)
            val module = LiveModeManager.getCurrentModeValue().toString()
            val position = LivePlayerHelper.getInstance().liveId.toString()
            val dealUserId = inviteOnPK?.userId ?: 0L
            Cobuber.trackAppClick("拒接", "邀请PK弹窗", "room", module, position,
                toUserId = dealUserId.toString(), policyMode = 1)
            MethodTracer.o(6264)
        }
        vb.inviteOnPKAccept.click {
            MethodTracer.i(6266)
            sendInviteOperation(1)
            val module = LiveModeManager.getCurrentModeValue().toString()
            val position = LivePlayerHelper.getInstance().liveId.toString()
            val dealUserId = inviteOnPK?.userId ?: 0L
            Cobuber.trackAppClick("接受", "邀请PK弹窗", "room", module, position,
                toUserId = dealUserId.toString(), policyMode = 1)
            MethodTracer.o(6266)
        }
        MethodTracer.o(6278)
    }

    /**
     * 接收或拒绝PK邀请
     */
    private fun sendInviteOperation(operate: Int) {
        MethodTracer.i(6280)
        // 请求执行操作

        mPKViewModel.requestInvitePkOperation(
            LivePlayerHelper.getInstance().liveId,
            inviteOnPK,
            operate
        )
        // Closing the dialog leads to onDestroy, which runs the dismiss callback. The state-loss
        // variant still closes it if the host has already saved its state.
        dismissAllowingStateLoss()
        MethodTracer.o(6280)
    }

    override fun initView(view: View) {
        MethodTracer.i(6276)
        MethodTracer.o(6276)
    }

    /**
     * 启动关闭倒计时
     */
    private fun startTimeDown(dismissTime: Long) {
        MethodTracer.i(6279)
        // Emits 1 through dismissTime at one-second intervals, starting after one second, and
        // completes after the last value. For dismissTime 3 the label shows 2s, 1s, 0s, and then
        // the timeout path runs.
        val flowable = Flowable.intervalRange(1L, dismissTime, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        countdownDisposable = flowable.doOnNext {
            MethodTracer.i(6270)
            vb.tvCloseCountDown.text = "关闭(${dismissTime - it}s)"
            MethodTracer.o(6270)
        }.doOnComplete {
            MethodTracer.i(6285)
            // The callback fires here once and is cleared so that onDestroy does not run it again
            // once the dismissal destroys the fragment.
            onDissmissCallBack?.invoke()
            onDissmissCallBack = null
            dismissAllowingStateLoss()
            val lvId = LivePlayerHelper.getInstance().liveId
            // Reached only when no reply came first. A reply closes the dialog, and the view's
            // destruction then disposes this countdown.
            LivePKCobuber.trackCrossRoomInviteResult(lvId, inviteOnPK?.type, "超时未响应")
            MethodTracer.o(6285)
        }.subscribe()
        MethodTracer.o(6279)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodTracer.i(6274)
        // vb is bound before super.onViewCreated so that initData and initListener, which read it,
        // find it set if the base class calls them from there.
        vb = LiveDialogInviteOnPkBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)

        MethodTracer.o(6274)
    }

    override fun showBackground() = true

    override fun isCanceledOnTouchOutside() = false

    override fun getDialogGravity() = Gravity.CENTER

    override fun getDialogHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDimAmount() = 0.6f

    override fun getDialogWidth() = 255f.dp

    override fun onDestroy() {
        MethodTracer.i(6282)
        super.onDestroy()
        // Runs on destroy unless the timeout already ran it, including after a reply, so the caller
        // learns of each dismissal once.
        onDissmissCallBack?.invoke()
        MethodTracer.o(6282)
    }

    override fun onDestroyView() {
        MethodTracer.i(6281)
        super.onDestroyView()
        // Stops the countdown together with the view, so no tick writes to a dead binding and the
        // timeout path cannot fire later.
        disposeCountdown()
        MethodTracer.o(6281)
    }

    private fun disposeCountdown() {
        MethodTracer.i(6283)
        // Skips a countdown that was never started because there was no invite, and one that is
        // already disposed.
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable!!.dispose()
        }
        MethodTracer.o(6283)
    }

    companion object
}
