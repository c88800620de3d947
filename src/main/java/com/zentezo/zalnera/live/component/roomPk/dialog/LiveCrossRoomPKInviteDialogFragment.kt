/*
 * Shows a centered cross-room PK invitation dialog built from a LiveInviteOnPk that travels as
 * JSON in the fragment arguments. show writes the invite into the Bundle, and the lazy inviteOnPk
 * parses it back on first use; the getters fall back to defaults when parsing gives null. initView
 * fills in the duration, name, cover and the first countdown text. initData then starts a
 * per-second countdown that rewrites the accept button and dismisses the dialog when it ends.
 * Accept or refuse stops the countdown, sends the choice to the activity-scoped LivePKViewModel
 * and dismisses the dialog.
 */
package com.zentezo.zalnera.live.component.roomPk.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomPk.bean.LiveInviteOnPk
import com.zentezo.zalnera.live.service.roomPk.buriedPoint.LivePKCobuber
import com.zentezo.zalnera.live.service.roomPk.viewmodel.LivePKViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.livebusiness.databinding.LiveCrossRoomPkInviteDialogBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 邀请跨房PK弹框
 */
class LiveCrossRoomPKInviteDialogFragment : BaseDialogFragment() {

    /**
     * Parsed once, on first access. It stays null if the argument is missing or empty, or if it
     * does not parse to a LiveInviteOnPk; the getters below then use their fallbacks.
     */
    private val inviteOnPk by lazy {
        MethodTracer.i(6114)
        parseInviteOnPk(arguments?.getString(KEY_INVITE_ON_PK)).also {
            MethodTracer.o(6114)
        }
    }

    /**
     * Set in bindView and cleared in onDestroyView, so every use goes through a safe call and does
     * nothing once the view is gone.
     */
    private var binding: LiveCrossRoomPkInviteDialogBinding? = null

    /**
     * The running countdown subscription. startCountDown and cancelCountDown keep at most one
     * alive.
     */
    private var disposable: Disposable? = null

    /**
     * pk时长，默认20
     */
    private val pkDuration: Int
        get() {
            MethodTracer.i(6121)
            val time = inviteOnPk?.pkDuration ?: 20
            MethodTracer.o(6121)
            return time
        }

    /**
     * pk房间头像
     */
    private val coverUrl: String
        get() {
            MethodTracer.i(6122)
            val url = inviteOnPk?.coverUrl ?: ""
            MethodTracer.o(6122)
            return url
        }

    /**
     * pk主播名称
     */
    private val pkName: String
        get() {
            MethodTracer.i(6123)
            val name = inviteOnPk?.name ?: ""
            MethodTracer.o(6123)
            return name
        }

    /**
     * Pk 邀请的关闭时间
     */
    private val dismissTime: Int
        get() {
            MethodTracer.i(6124)
            // Falls back to 10 without an invite. This value also sets how many ticks
            // startCountDown runs.
            val time = inviteOnPk?.dismissTime ?: 10
            MethodTracer.o(6124)
            return time
        }

    override fun getGravity() = Gravity.CENTER

    override fun animMode(): Int {
        MethodTracer.i(6134)
        val animations = defaultAnimMode()
        MethodTracer.o(6134)
        return animations
    }

    override fun getHeight() = LinearLayout.LayoutParams.WRAP_CONTENT

    override fun getDialogWidth() = LinearLayout.LayoutParams.MATCH_PARENT

    /**
     * Touching outside does not close the dialog; only the buttons, the countdown or the host can.
     */
    override fun isCanceledOnTouchOutside() = false

    override fun getLayoutId(): Int = com.dorvinia.cylavik.livebusiness.R.layout.live_cross_room_pk_invite_dialog

    override fun bindView(view: View) {
        MethodTracer.i(6125)
        super.bindView(view)
        binding = LiveCrossRoomPkInviteDialogBinding.bind(view)
        MethodTracer.o(6125)
    }

    override fun initView(view: View) {
        MethodTracer.i(6126)
        binding?.duration?.text = PPResUtil.getString4(
            com.dorvinia.cylavik.livebusiness.R.string.live_cross_room_pk_match_duration,
            pkDuration
        )
        binding?.roomTitle?.text = pkName
        // Shows the full dismissTime at once, because the countdown's first tick only arrives one
        // second later.
        updateCountDownText(dismissTime.toLong())
        loadCoverImage()
        MethodTracer.o(6126)
    }

    override fun initListener() {
        MethodTracer.i(6127)
        binding?.run {
            // Refuse sends 2 and accept sends 1, the codes documented on sendInvitePkOperation.
            refuseButton.click {
                sendInvitePkOperation(2)
            }
            acceptButton.click {
                sendInvitePkOperation(1)
            }
        }
        MethodTracer.o(6127)
    }

    override fun useTransparentBackground() = true

    override fun initData() {
        MethodTracer.i(6128)
        // Tracking runs only when the invite parsed, but the countdown starts either way.
        inviteOnPk?.let {
            LivePKCobuber.trackCrossRoomInvite(it.type)
        }
        startCountDown()
        MethodTracer.o(6128)
    }

    override fun onDestroyView() {
        MethodTracer.i(6135)
        // Disposing before the binding is cleared stops a late tick or completion from touching a
        // view that is being torn down.
        cancelCountDown()
        binding = null
        super.onDestroyView()
        MethodTracer.o(6135)
    }

    /**
     * 待选者操作
     * @param operation 1 接受，2 拒绝
     */
    private fun sendInvitePkOperation(operation: Int) {
        MethodTracer.i(6129)
        // Stops the countdown first, so its completion cannot trigger a second dismiss.
        cancelCountDown()
        // The view model comes from the host activity, not this dialog. Without an activity no
        // request is sent, but the dialog still dismisses.
        activity?.let {
            val liveId = LivePlayerHelper.getInstance().liveId
            LiveRoomLogServiceProvider.crossRoomPk.i(
                "invite pk operation=$operation " +
                    "liveId=$liveId " +
                    "pitchOnId=${inviteOnPk?.pitchOnId} " +
                    "type=${inviteOnPk?.type}"
            )
            ViewModelProvider(it).get(LivePKViewModel::class.java)
                .requestInvitePkOperation(
                    liveId = liveId,
                    pkInfo = inviteOnPk,
                    operation = operation
                )
        }
        dismissAllowingStateLoss()
        MethodTracer.o(6129)
    }

    /**
     * 加载头像
     */
    private fun loadCoverImage() {
        MethodTracer.i(6130)
        binding?.roomCover?.let {
            context?.let { c ->
                GlideUtils.loadWithDefault(c, coverUrl, it)
            }
        }
        MethodTracer.o(6130)
    }

    private fun startCountDown() {
        MethodTracer.i(6131)
        cancelCountDown()
        // Emits the values 1 to dismissTime, the first after one second and then one per second.
        // For dismissTime 10 the ticks give counts 9 down to 0. Count 0 is skipped, so the button
        // last shows 1, and completion then dismisses. A count of 0 emits nothing and just
        // completes after the delay.
        disposable = Flowable.intervalRange(
            1L,
            dismissTime.toLong(),
            1,
            1,
            TimeUnit.SECONDS
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Remaining seconds for tick it; for example, tick 3 of 10 leaves 7.
                val count = dismissTime - it
                if (count > 0) {
                    updateCountDownText(count)
                }
            }
            .doOnComplete {
                // The state-loss variant still dismisses if the countdown ends after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }
            .subscribe()
        MethodTracer.o(6131)
    }

    private fun cancelCountDown() {
        MethodTracer.i(6133)
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        disposable = null
        MethodTracer.o(6133)
    }

    /**
     * 更新接受按钮上的倒计时
     */
    private fun updateCountDownText(remainSeconds: Long) {
        MethodTracer.i(6132)
        // Rewrites the accept label with the remaining seconds as a string argument.
        binding?.acceptButton?.setTextStyle {
            setText(PPResUtil.getString4(
                com.dorvinia.cylavik.livebusiness.R.string.live_cross_room_pk_invite_accept_count_down,
                remainSeconds.toString()
            ))
        }
        MethodTracer.o(6132)
    }

    companion object {

        private const val KEY_INVITE_ON_PK = "key_invite_on_pk"

        fun show(fragmentManager: FragmentManager, inviteOnPk: LiveInviteOnPk) {
            MethodTracer.i(6107)
            val dialog = LiveCrossRoomPKInviteDialogFragment()
            val bundle = Bundle()
            // Because the invite lives in the arguments as JSON, a recreated fragment gets it back
            // through the same lazy parse.
            bundle.putString(KEY_INVITE_ON_PK, LtGsonUtil.toJson3(inviteOnPk))
            dialog.arguments = bundle
            // The class name is used as the fragment tag.
            dialog.show(fragmentManager, "LiveCrossRoomPKInviteDialogFragment")

            MethodTracer.o(6107)
        }

        private fun parseInviteOnPk(json: String?): LiveInviteOnPk? {
            MethodTracer.i(6108)
            var bean: LiveInviteOnPk? = null
            // Null or empty JSON skips parsing, and the safe cast also yields null when the result
            // is not a LiveInviteOnPk.
            if (!json.isNullOrEmpty()) {
                bean = LtGsonUtil.fromJson(json, LiveInviteOnPk::class.java) as? LiveInviteOnPk
            }
            MethodTracer.o(6108)
            return bean
        }
    }

}
