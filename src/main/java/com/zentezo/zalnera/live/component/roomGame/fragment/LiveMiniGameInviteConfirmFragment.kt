/*
 * Shows a confirmation dialog for a mini-game invite sent by the room owner, and closes it on
 * reject, accept, a countdown timeout or a game status change. The invite data travels in the
 * fragment arguments and is read lazily. Reject calls the invite view model with action "REJECT".
 * Accept switches off the game hide mode and sets auto-join on the mini-game view model. Every
 * close path first records its reason through reportBuriedPoint and then calls dismiss, which also
 * cancels the countdown coroutine.
 */
package com.zentezo.zalnera.live.component.roomGame.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomGame.bean.LiveGameInviteConfirmData
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.mvvm.FunModeViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.mvvm.v2.helper.getModels
import com.zalnera.minigame.buriedPoint.MiniGameBuriedPointServiceProvider
import com.zalnera.minigame.mvvm.viewmodel.MiniGameInvitePlayViewModel
import com.zalnera.minigame.mvvm.viewmodel.MiniGameViewModel
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.DialogLiveMiniGameInviteConfirmBinding
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 被房主邀请小游戏确认弹窗
 */
class LiveMiniGameInviteConfirmFragment : BaseDialogFragment() {
    companion object {
        /**
         * The data is stored under the key "data". dataLazy reads it back with the same key, so
         * the two keys must stay equal.
         */
        fun newInstance(data: LiveGameInviteConfirmData): LiveMiniGameInviteConfirmFragment {
            MethodTracer.i(3646)
            val fragment = LiveMiniGameInviteConfirmFragment()
            val args = Bundle()
            args.putParcelable("data", data)
            fragment.arguments = args
            MethodTracer.o(3646)
            return fragment
        }
    }

    private var binding: DialogLiveMiniGameInviteConfirmBinding? = null

    private val dataLazy by lazy {
        MethodTracer.i(3653)
        // This is null when the arguments are missing or hold no parcel under "data". Every caller
        // handles null.
        arguments?.getParcelable<LiveGameInviteConfirmData>("data").also {
            MethodTracer.o(3653)
        }
    }

    private val funModeVmLazy by lazy {
        MethodTracer.i(3655)
        // This view model is scoped to the host activity, not to this dialog. requireContext means
        // the first access must happen while the fragment is attached.
        PPViewModelProviders.withActivityOf(requireContext(), FunModeViewModel::class.java).also {
            MethodTracer.o(3655)
        }
    }

    private val miniGameVmLazy by lazy {
        MethodTracer.i(3663)
        // The view model is looked up through the host context and the live_viewstub_mini_game
        // container id, not through this dialog.
        PPViewModelProviders.withFragmentOf(
            requireContext(),
            MiniGameViewModel::class.java,
            R.id.live_viewstub_mini_game
        ).also {
            MethodTracer.o(3663)
        }
    }

    private val invitePlayVmLazy by lazy {
        MethodTracer.i(3661)
        getModels(MiniGameInvitePlayViewModel::class.java).also {
            MethodTracer.o(3661)
        }
    }

    private var countdownJob: Job? = null

    override fun getDialogGravity(): Int {
        MethodTracer.i(3665)
        return super.getDialogGravity().also {
            MethodTracer.o(3665)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_live_mini_game_invite_confirm
    }

    override fun initView(view: View) {
        MethodTracer.i(3672)
        binding = DialogLiveMiniGameInviteConfirmBinding.bind(view)
        MethodTracer.o(3672)
    }

    override fun initListener() {
        MethodTracer.i(3673)
        super.initListener()
        // Without data, the reject request is not sent and reportBuriedPoint returns early, but
        // the dialog still closes.
        binding?.cancelButton?.click {
            // 调接口拒绝小游戏邀请
            getData()?.let {
                getInvitePlayVm().handleInviteUser(inviteId = it.inviteId, action = "REJECT")
            }
            // 打点
            reportBuriedPoint("拒绝邀请")
            // 关闭弹窗
            dismiss()
        }
        // Accepting makes no request here. It only changes state on the two view models.
        binding?.confirmButton?.click {
            // 关闭游戏隐藏模式
            getFunModeVm()?.switchGameHideMode(hideMode = false, reason = "邀请弹框")
            // 标记自动参与游戏
            getMiniGameVm()?.setAutoJoin(autoJoin = true)
            // 打点
            reportBuriedPoint("接受邀请")
            // 关闭弹窗
            dismiss()
        }
        MethodTracer.o(3673)
    }

    override fun initData() {
        MethodTracer.i(3675)
        // Content and the countdown are filled in only after initView has set binding. A null
        // gameName or nickname shows as "null" or empty text.
        binding?.let {
            // 填充邀请内容
            it.inviteContent.text = "邀请你玩《${getData()?.gameName}》"
            // 填充头像昵称
            it.nicknameText.text = getData()?.user?.nickname
            GlideUtils.loadCircleCrop(it.avatarImage.context, getData()?.user?.avatarUrl ?: "", it.avatarImage)
            // 开始倒计时
            startCountdown()
        }
        MethodTracer.o(3675)
    }

    private fun startCountdown() {
        MethodTracer.i(3676)
        // A missing countdown counts as 0. A value of 0 skips the loop, so the dialog reports
        // "弹窗自动关闭" and closes at once.
        var cursor = getData()?.countDownSec ?: 0
        // A negative countdown starts no timer. The dialog then stays open until a button or
        // notifyGameStatus closes it.
        if (cursor < 0) {
            MethodTracer.o(3676)
            return
        }

        // Any earlier timer is cancelled first, so repeated calls never run two loops that both
        // dismiss.
        countdownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            // Example with 3: the button shows "加入游戏 3s", then 2s, then 1s, one second apart.
            // After about three seconds the loop ends and the dialog closes.
            while (cursor > 0) {
                binding?.confirmButton?.setTextStyle {
                    setText("加入游戏 ${cursor}s")
                }
                delay(1000)
                cursor--
            }
            // 打点
            reportBuriedPoint("弹窗自动关闭")
            // 关闭弹窗
            dismiss()
        }
        MethodTracer.o(3676)
    }

    private fun getData() = dataLazy

    private fun getFunModeVm() = funModeVmLazy

    private fun getMiniGameVm() = miniGameVmLazy

    private fun getInvitePlayVm() = invitePlayVmLazy

    /**
     * 打点
     * @param dismissAction 弹窗关闭原因
     */
    private fun reportBuriedPoint(dismissAction: String) {
        MethodTracer.i(3677)
        val data = getData()
        if (data == null) {
            MethodTracer.o(3677)
            return
        }
        // The numeric ids are sent as strings, and a null source is sent as an empty string.
        MiniGameBuriedPointServiceProvider.get().gameInvitePlayService.trackInviteHandleResult(
            data.gameId.toString(),
            LivePlayerHelper.getInstance().liveId.toString(),
            dismissAction,
            data.source ?: "",
            data.inviteId.toString()
        )
        MethodTracer.o(3677)
    }

    /**
     * 游戏状态变化时关闭弹窗并提示
     */
    fun notifyGameStatus(action: Int) {
        // The report and dismiss run before the action is checked, so any action value closes the
        // dialog.
        MethodTracer.i(3678)
        // 打点
        reportBuriedPoint("被房主关闭")
        // 关闭弹窗
        dismiss()
        // 吐弹窗
        val gameName = getData()?.gameName ?: run {
            MethodTracer.o(3678)
            return
        }
        // Action 1 shows an "ended" toast and 2 shows a "started" toast. Other values only close
        // the dialog.
        when (action) {
            1 -> {
                // The application context is used because the fragment has already been dismissed.
                ShowUtils.showConfigToast(ApplicationContext.getApplication(), "${gameName}已结束")
            }
            2 -> {
                ShowUtils.showConfigToast(ApplicationContext.getApplication(), "${gameName}已开始")
            }
        }
        MethodTracer.o(3678)
    }

    override fun getDialogWidth(): Int {
        MethodTracer.i(3666)
        (ViewUtils.dpToPx(303f)).also {
            MethodTracer.o(3666)
            return it
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Tapping outside does not close the dialog, so the countdown and the buttons decide how it
     * ends.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isTransparentBackground(): Boolean {
        return true
    }

    override fun getDimAmount(): Float {
        return 0.6f
    }

    override fun dismiss() {
        MethodTracer.i(3674)
        super.dismiss()
        // Cancelling here stops a running countdown from reporting an auto-close or dismissing
        // again after the user has already chosen.
        countdownJob?.cancel()
        MethodTracer.o(3674)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(3667)
        // The status bar dark mode is cleared on the host activity before the dialog is created.
        CommonStatusBarUtil.clearStatusBarDarkMode(requireActivity())
        super.onCreate(savedInstanceState)
        MethodTracer.o(3667)
    }
}
