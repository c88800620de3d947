/*
 * Shows a bottom-anchored invitation to join the mic, filled from the LiveInviteOnMic passed in,
 * and closes itself when a once-per-second countdown of dismissTime seconds runs out. Accepting
 * stops the countdown and asks for the record permission. Only when it is granted does it send the
 * accept operation and close. Declining stops the countdown, sends the decline operation and
 * closes. The lazily built polling model both sends these operations and emits verify info that
 * opens a verify dialog, and every way of closing ends in onDestroy, which calls the caller's
 * callback.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.dialogs.LiveVerifyDialog
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveInviteOnMic
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zentezo.zalnera.live.service.roomToolbar.mvp.model.LiveFunModeWaitingUsersPollingModel
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.cobub.Cobuber
import com.zalnera.common.ext.loadSvgaByResKey
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.PermissionUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveDialogInviteOnMicBinding
import com.dorvinia.cylavik.permission.LzPermission
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Deskription:嘉宾收到主持人的邀请上麦后，展示邀请弹窗
 */
class LiveInviteOnMicDialogFragment(
    val inviteOnMic: LiveInviteOnMic,
    private val onDissmissCallBack: () -> Unit
) : BaseDialogFragment() {

    companion object {}

    private lateinit var vb: LiveDialogInviteOnMicBinding

    /**
     * Built on first use, so the live id is the one current at that moment, not at construction.
     */
    private val mModel by lazy {
        LiveFunModeWaitingUsersPollingModel(LivePlayerHelper.getInstance().liveId)
    }

    /**
     * Stays null until startTimeDown runs, and is disposed by disposeTimer from the click handlers
     * and onDestroyView.
     */
    private var countDownDisposable: Disposable? = null

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getLayoutId(): Int = R.layout.live_dialog_invite_on_mic

    /**
     * A tap outside closes the dialog without sending any operation, yet still reaches the
     * callback through onDestroy.
     */
    override fun isCanceledOnTouchOutside(): Boolean = true

    override fun isFullScreen(): Boolean = false

    /**
     * The binding is assigned before the base call, so any use of vb during that call finds the
     * lateinit initialized instead of throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        vb = LiveDialogInviteOnMicBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Both views get the same left-to-right gradient. Only the corner radius differs: 10 for the
     * tag and 38 for the accept button.
     */
    override fun initView(view: View) {
        // 设置按钮背景色
        ShapeUtils.of(0)
            .gradientColors("#C185FF", "#864EFF")
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(10f)
            .into(vb.inviteOnMicTag)

        ShapeUtils.of(0)
            .gradientColors("#C185FF", "#864EFF")
            .gradientOrientation("LEFT_RIGHT")
            .cornerRadius(38f)
            .into(vb.inviteAcceptContainer)
    }

    /**
     * The cover loads only while a context is attached and coverUrl is non-null. Otherwise the
     * image view keeps its layout default. A null userId is reported as "0".
     */
    override fun initData() {
        vb.wavInvite.loadSvgaByResKey("key_svga_live_invite_to_line")
        vb.inviteOnMicName.text = inviteOnMic.name
        vb.inviteOnMicDesc.text = inviteOnMic.desc
        context?.let {
            inviteOnMic.coverUrl?.let { url ->
                GlideUtils.loadCircleCrop(it, url, vb.inviteOnMicCover)
            }
        }

        // 开始计时，到期后关闭弹窗
        startTimeDown(inviteOnMic.dismissTime)
        // 曝光弹窗
        Cobuber.reportViewScreen(
            "邀请上麦弹窗",
            "room",
            LiveModeManager.getCurrentModeValue().toString(),
            LivePlayerHelper.getInstance().liveId.toString(),
            (inviteOnMic.userId ?: 0L).toString(),
            1
        )
    }

    override fun initListener() {
        // On denial, a toast appears and the dialog stays open with its countdown already stopped,
        // so only a later click or tap outside closes it.
        vb.inviteAcceptContainer.click {
            // 暂停计时器
            disposeTimer()
            // 动态申请权限
            LzPermission.with(vb.root.context)
                .runtime()
                .overOnce()
                .permission(PermissionUtil.PermissionEnum.RECORD.permission)
                .onGranted {
                    // 有权限时，执行原来的逻辑
                    requestOnMicOperation(6) // 用户接受邀请上麦
                    // 点击接受上麦邀请
                    Cobuber.trackAppClick(
                        "接受",
                        "邀请上麦弹窗",
                        "room",
                        LiveModeManager.getCurrentModeValue().toString(),
                        LivePlayerHelper.getInstance().liveId.toString(),
                        toUserId = (inviteOnMic.userId ?: 0L).toString(),
                        policyMode = 1
                    )
                    // Dismissal happens only inside onGranted, after the request is sent and the
                    // click is tracked.
                    dismiss()
                }
                .onDenied {
                    // 无权限
                    ShowUtils.showToastResIfValid(
                        ApplicationContext.getAppContext(),
                        R.string.record_permission_error
                    )
                }.start()
        }
        vb.inviteOnMicClose.click {
            // 暂停计时器
            disposeTimer()
            requestOnMicOperation(7) // 用户拒绝邀请上麦
            // 点击主动拒绝
            Cobuber.trackAppClick(
                "拒接",
                "邀请上麦弹窗",
                "room",
                LiveModeManager.getCurrentModeValue().toString(),
                LivePlayerHelper.getInstance().liveId.toString(),
                toUserId = (inviteOnMic.userId ?: 0L).toString(),
                policyMode = 1
            )
            // Closes straight after sending, without waiting for the request's outcome.
            dismiss()
        }

        // 收到校验信息时，展示校验弹窗
        mModel.liveVerifyInfoLiveData.observe(this) {
            // A new verify dialog is shown each time the model's verify info emits.
            LiveVerifyDialog.newInstance(it)
                .show(requireActivity().supportFragmentManager, "user_mic_list")
        }
    }


    /**
     * 处理邀请上麦的回调：
     * 1. 用户接受上麦
     * 2. 用户拒绝上麦
     */
    fun requestOnMicOperation(operation: Int) {
        // The result is ignored, and a failed request is consumed by the error handler.
        mModel.requestCallOperation(operation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // 不关注操作结果
            }, {
            })
    }

    /**
     * intervalRange emits 1 through timeDuration, the first after one second and then one per
     * second, then completes. For example, 5 gives ticks at roughly 1, 2, 3, 4 and 5 seconds and
     * dismisses at about 5 seconds. RxJava rejects a negative count.
     */
    private fun startTimeDown(timeDuration: Long) {
        // observeOn places the completion, and so dismiss, on the main thread.
        countDownDisposable = Flowable.intervalRange(1, timeDuration, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .doOnComplete {
                // 计时器到期：关闭弹窗（回调在 onDestroy 中触发）
                dismiss()
            }
            .subscribe()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Does nothing when the timer was never started or is already disposed, so the click handlers
     * and onDestroyView may each call it.
     */
    private fun disposeTimer() {
        if (countDownDisposable?.isDisposed == false) {
            countDownDisposable?.dispose()
        }
    }

    /**
     * Disposing here keeps the countdown from calling dismiss after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposeTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so timer expiry, accept and decline all reach the callback
        // through this line.
        onDissmissCallBack()
    }
}
