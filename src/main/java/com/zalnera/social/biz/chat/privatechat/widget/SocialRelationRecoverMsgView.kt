/*
 * Renders a private-chat bubble that lets the user who broke off a relationship ask to restore it
 * before a server-side deadline. setData binds a Message, fills the tip text and icon, and hands
 * the stage stored in the message's expansion map to applyState. applyState sets the button and
 * countdown for that stage and starts a per-second RxJava countdown. The countdown marks the
 * message expired when it ends. A click opens a confirmation dialog, and a confirmed request
 * writes stage 1 back into the same map when the view model reports success.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.toHtmlString
import com.zalnera.base.manager.UserInfoCacheManager
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.component.ui.dialog.showCommonDialog
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.SocialRelationRecoverMsg
import com.zalnera.social.biz.chat.models.bean.SocialRelationRecoverMsgContentBean
import com.zalnera.social.biz.chat.mvvm.viewmodel.SocialRelationRecoverViewModel
import com.zalnera.social.databinding.SocialRelationRecoverMsgViewBinding
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Message
import java.util.concurrent.TimeUnit

/**
 * 私聊页「关系恢复」消息气泡。
 *
 * 根据 [Message] 中携带的 [SocialRelationRecoverMsg] 渲染文本、图标、操作按钮与倒计时。
 * 点击后弹出确认对话框，确认后通过 [SocialRelationRecoverViewModel.operateRelation]
 * 请求恢复关系，阶段记录在 `Message.expansion["state"]` 中：
 * - `0` 待处理：按钮不透明并展示倒计时
 * - `1` 已恢复：按钮置灰，倒计时隐藏
 * - `2` 已过期：按钮置灰，展示倒计时结束文案
 */
class SocialRelationRecoverMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** 当前绑定的会话消息，阶段读写于其 expansion */
    private var message: Message? = null

    /** 当前绑定的扩展内容 */
    private var contentBean: SocialRelationRecoverMsgContentBean? = null

    /** 倒计时 Disposable，数据变化或移除窗口时需释放 */
    private var countDownDisposable: Disposable? = null

    /** 是否正在请求恢复接口，避免重复请求 */
    private var requesting = false

    /**
     * Created lazily, on first use when a recover request registers its observer.
     */
    private val lifecycleOwner: LifecycleOwner by lazy {
        LifecycleOwnerRegistry.attach(this)
    }

    /**
     * Shared at activity scope, so several bubbles in one chat observe the same live data; every
     * call through it is skipped when it is null.
     */
    private val viewModel: SocialRelationRecoverViewModel? by lazy {
        PPViewModelProviders.withActivityOf(context, SocialRelationRecoverViewModel::class.java)
    }

    /**
     * Property initializers run before init, so the binding already exists when initListener
     * attaches the click handlers.
     */
    private val binding: SocialRelationRecoverMsgViewBinding =
        SocialRelationRecoverMsgViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        initListener()
    }

    private fun initListener() {
        // The button and the whole bubble run the same handler, which does nothing until setData
        // has supplied a content bean.
        binding.btnRelationRecover.click {
            contentBean?.let { bean -> showRecoverConfirmDialog(bean) }
        }
        // 气泡任意位置都可以点击弹窗
        this.click {
            contentBean?.let { bean -> showRecoverConfirmDialog(bean) }
        }
    }

    /**
     * 根据阶段渲染按钮文案、透明度与倒计时，仅断开方生效。
     *
     * @param state 阶段：0 待处理 / 1 已恢复 / 2 已过期；由 [Message.expansion]["state"] 决定
     */
    private fun applyState(state: Int) {
        val bean = contentBean ?: return
        val breakOffBy = bean.breakOffBy ?: return
        // The breakOffBy string must parse to the logged-in user's id. A non-numeric value parses
        // to null and never matches, so other users' bubbles keep whatever setData already hid.
        if (breakOffBy.toLongOrNull() != LoginUserInfoUtil.getUserId()) return
        val endTimeMillis = contentBean?.endTime?.toLongOrNull() ?: 0L
        // Integer division truncates toward zero. With 1,500 ms left this gives 1 second and stays
        // pending, but with 999 ms it gives 0 and the stage is treated as timed out even if it is
        // still 0.
        val countDownSeconds = (endTimeMillis - LaunchTimer.getCurrentServerTime()) / 1000
        val timeOut = countDownSeconds <= 0L
        var buttonText = getString(R.string.social_relation_recover)
        val buttonAlpha: Float
        if (state == 0 && !timeOut) {
            binding.tvRelationRecoverCountDownTime.setVisible()
            binding.tvRelationRecoverCountDownTime.text = String.format(
                context.getString(R.string.social_relation_recover_count_down_time),
                TimeTransUtils.formatSeconds(countDownSeconds.toInt())
            )
            // When the pending stage is still in time, startCountDown repeats the time
            // calculation; if the deadline passes in between, it switches to stage 2 on its own.
            startCountDown()
            buttonAlpha = 1F
        } else {
            // Any stage other than 1 that reaches this branch, including a timed-out stage 0, gets
            // the countdown-ended text.
            if (state == 1) {
                buttonText = getString(R.string.social_relation_recover_success)
                binding.tvRelationRecoverCountDownTime.setGone()
            } else {
                binding.tvRelationRecoverCountDownTime.setVisible()
                binding.tvRelationRecoverCountDownTime.text = getString(R.string.social_relation_recover_count_down_end)
            }
            disposeCountDown()
            buttonAlpha = 0.5F
        }
        binding.btnRelationRecover.alpha = buttonAlpha
        binding.btnRelationRecover.text = buttonText
    }

    /** 仅断开方（breakOffBy 为自己）可弹出确认框；已过期时只做提示 */
    private fun showRecoverConfirmDialog(bean: SocialRelationRecoverMsgContentBean) {
        val isTarget = bean.breakOffBy?.toLongOrNull() == LoginUserInfoUtil.getUserId()
        // The stage is read once from the expansion map, so every check below sees the same value.
        val currentState = state
        if (!isTarget || currentState == 1) return
        // The expired tip also shows while the stored stage is 0 if the bean itself reports it has
        // expired.
        if (bean.isExpired() || currentState == 2) {
            ShowUtils.showToastIfNotEmpty(context, getString(R.string.social_relation_recover_expired_tip))
            return
        }
        // Only stage 0 goes on to the dialog; unknown stage values are ignored.
        if (currentState != 0) return

        // The view's context may not be a FragmentActivity, for example when it is a wrapper, so
        // the top live activity is used as a fallback.
        val activity = (context as? FragmentActivity)
                ?: (ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity)
                ?: return
        val contentText = SpanUtil.SpanBuilder()
            .appendText("确定恢复与")
            .apply {
                // 优先取缓存中的用户名，其次取消息携带的用户信息
                val targetName = message?.let { msg ->
                    UserInfoCacheManager.getInstance().getUser(msg.senderUserId.toLongOrNull())?.name
                        ?: msg.content?.userInfo?.name
                }
                targetName?.let { appendColor(it, getColor(R.color.nb_primary_deeper)) }
                    ?: appendText("对方")
            }
            .appendText("的")
            .appendColor(bean.relationName, getColor(R.color.nb_primary_deeper))
            .appendText("关系？")
            .text
        activity.showCommonDialog(
            title = "关系恢复",
            content = contentText,
            confirmTitle = "确认恢复",
            onConfirmClick = { requestRelationRecover(bean) }
        )
    }

    /** 发起恢复请求；成功后写入 `expansion["state"] = 1` 并刷新按钮状态 */
    private fun requestRelationRecover(bean: SocialRelationRecoverMsgContentBean) {
        if (requesting) return
        requesting = true
        // Removes every observer registered with this lifecycleOwner, so at most one observer from
        // an earlier request is still waiting for a result.
        viewModel?.getOperateRelationResultLiveData()?.removeObservers(lifecycleOwner)
        var armed = false
        viewModel?.getOperateRelationResultLiveData()?.observe(
            lifecycleOwner,
            Observer {
                // A value already held by the shared live data is replayed during observe and
                // ignored; only the answer to this request is handled, once.
                if (!armed) return@Observer
                viewModel?.getOperateRelationResultLiveData()?.removeObservers(lifecycleOwner)
                requesting = false
                if (it) {
                    // The stage is updated only in the local expansion map. applyState then reads
                    // it back through the state getter, which shows the success text at half
                    // opacity and stops the countdown.
                    message?.expansion?.put("state", "1")
                    applyState(state)
                }
            }
        )
        armed = true
        // If connectId is missing or not numeric, 0 is sent as the id.
        viewModel?.operateRelation(bean.connectId?.toLongOrNull() ?: 0L, 2)
    }

    /** 倒计时驱动：每秒刷新文案，到点时写 `state = 2` 并切到过期态 */
    private fun startCountDown() {
        disposeCountDown()
        val endTimeMillis = contentBean?.endTime?.toLongOrNull() ?: 0L
        val countDownSeconds = (endTimeMillis - LaunchTimer.getCurrentServerTime()) / 1000
        // A deadline that has already passed skips the timer and writes stage 2 straight away, so
        // the stage is not left at 0 after the deadline.
        if (countDownSeconds <= 0) {
            message?.expansion?.put("state", "2")
            applyState(2)
            return
        }
        // intervalRange emits 1 through countDownSeconds, one value per second, starting after the
        // first second. With 90 seconds left the label counts 89 down to 0, and completion then
        // switches to stage 2.
        countDownDisposable = Flowable.intervalRange(1L, countDownSeconds, 1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // A notification without a value counts as 0 seconds passed.
                val passed = it.value?.toInt() ?: 0
                binding.tvRelationRecoverCountDownTime.text =
                    String.format(
                        context.getString(R.string.social_relation_recover_count_down_time),
                        TimeTransUtils.formatSeconds((countDownSeconds - passed).toInt())
                    )
            }
            .doOnComplete {
                // Runs on the main thread because of observeOn, so it can update views directly.
                message?.expansion?.put("state", "2")
                applyState(2)
            }
            .subscribe()
    }

    private fun disposeCountDown() {
        // The field is not cleared. Disposing an already disposed subscription has no effect, so
        // this can be called repeatedly.
        countDownDisposable?.dispose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching disposes the countdown, so a bubble that is attached again (for example, a
        // recycled list item) redraws its stage and restarts the timer.
        if (message != null) applyState(state)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeCountDown()
    }

    /**
     * 绑定会话消息。
     *
     * - 设置正文文本、图标、按钮阶段、倒计时
     * - [message] 的内容类型须为 [SocialRelationRecoverMsg]
     */
    fun setData(message: Message) {
        this.message = message
        // This is an unchecked cast, so any other content type throws a ClassCastException here.
        val content = message.content as SocialRelationRecoverMsg
        contentBean = content.contentBean

        // 正文：tips 为文本提示（可能含 HTML），为空时隐藏
        contentBean?.text?.takeIf { it.isNotEmpty() }?.let {
            binding.tvRelationRecoverTips.text = it.toHtmlString()
            binding.tvRelationRecoverTips.setVisible()
        } ?: binding.tvRelationRecoverTips.setGone()

        // 非断开方隐藏按钮、图标与倒计时；断开方才按业务字段分支
        val isTarget = contentBean?.breakOffBy?.toLongOrNull() == LoginUserInfoUtil.getUserId()
        // Non-target users see only the tip text, and any countdown left over from a previous
        // binding of this view is stopped.
        if (!isTarget) {
            binding.ivRelationIcon.setGone()
            binding.btnRelationRecover.setGone()
            binding.tvRelationRecoverCountDownTime.setGone()
            disposeCountDown()
            return
        }

        // 图标：为空时隐藏
        contentBean?.iconUrl?.takeIf { it.isNotEmpty() }?.let {
            GlideUtils.loadWithDefault(context, it, binding.ivRelationIcon)
            binding.ivRelationIcon.setVisible()
        } ?: binding.ivRelationIcon.setGone()

        // 底部按钮 + 倒计时：从 expansion["state"] 读阶段
        binding.btnRelationRecover.setVisible()
        // This call also starts or stops the countdown, so rebinding a view to a new message
        // replaces the old timer.
        applyState(state)
    }

    /** 从 [message] 的扩展字段读阶段；默认 0（待处理） */
    private val state: Int
        get() = message?.expansion?.get("state")?.toInt() ?: 0
}
