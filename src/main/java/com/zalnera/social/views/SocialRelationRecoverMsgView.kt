/*
 * Renders a chat card for a relation-recover message: tips text for every viewer and, only when
 * the logged-in user id equals breakOffBy, a relation icon, a recover button and a countdown to
 * endTime. setData stores the Message and its content bean, then updateUi picks the pending,
 * recovered or expired look from the "state" entry of the message expansion map. A click on the
 * button or the card goes through showRecoverConfirmDialog, and confirming calls
 * requestRelationRecover, which writes "1" into the expansion on success. The countdown writes "2"
 * when it runs out; detaching stops it and reattaching renders again.
 */
package com.zalnera.social.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.toHtmlString
import com.zalnera.base.ext.setVisible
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.rong.imlib.model.Message
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable

/**
 * 关系恢复消息卡片视图
 * - breakOffBy 为当前用户时：展示图标、恢复按钮与倒计时，点击按钮或整个卡片触发恢复
 * - 其他情况：隐藏图标、按钮与倒计时
 * - 状态：待恢复(state=0) -> 已恢复(state=1) / 已过期(state=2)
 */
class SocialRelationRecoverMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init with this view as parent, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding: SocialRelationRecoverMsgViewBinding

    /**
     * Its expansion map is both read for state and written by this view ("1" after success, "2" on
     * expiry).
     */
    private var message: Message? = null

    private var contentBean: SocialRelationRecoverMsgContentBean? = null

    /**
     * Blocks a second request while one is pending; it is set before the call and cleared only
     * when the armed observer receives a value.
     */
    private var requesting = false

    /** 倒计时 Disposable */
    private var countDownDisposable: Disposable? = null

    /**
     * Lazy, so the registry attach happens on the first recover request rather than for every
     * card.
     */
    private val lifecycleOwnerLazy = lazy {
        LifecycleOwnerRegistry.attach(this)
    }

    /**
     * Resolved through PPViewModelProviders with this view's context on first access; the getter
     * is nullable and callers skip the call when it is null.
     */
    private val viewModelLazy = lazy {
        PPViewModelProviders.withActivityOf(
            context,
            SocialRelationRecoverViewModel::class.java
        )
    }

    init {
        binding = SocialRelationRecoverMsgViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // Must follow the binding assignment, because the listeners reach
        // binding.btnRelationRecover.
        initListeners()
    }

    private val lifecycleOwner: LifecycleOwner
        get() = lifecycleOwnerLazy.value

    private val viewModel: SocialRelationRecoverViewModel?
        get() = viewModelLazy.value

    /** 获取当前状态: 0=待恢复, 1=已恢复, 2=已过期 */
    private val currentState: Int
        get() = message?.expansion?.get("state")?.toInt() ?: 0

    private fun initListeners() {
        // 恢复按钮点击
        binding.btnRelationRecover.onClick {
            // Before setData, contentBean is null and clicks do nothing.
            contentBean?.let { showRecoverConfirmDialog(it) }
        }
        // 整个卡片点击也触发恢复弹窗
        onClick {
            contentBean?.let { showRecoverConfirmDialog(it) }
        }
    }

    /**
     * 更新按钮与倒计时以反映当前状态
     */
    private fun updateUi(state: Int) {
        // Returns without touching any view when there is no bean, breakOffBy is missing or not
        // numeric, or it is another user.
        val bean = contentBean ?: return
        val breakOffById = bean.breakOffBy
        if (breakOffById == null) return
        val breakOffIdLong = breakOffById.toLongOrNull()
        val isBreakOffUser = breakOffIdLong != null && breakOffIdLong == LoginUserInfoUtil.getUserId()
        if (!isBreakOffUser) return

        // 计算剩余倒计时秒数
        val endTimeMillis = bean.endTime?.toLongOrNull() ?: 0L
        val nowMillis = LaunchTimer.getCurrentServerTime()
        // Integer division truncates: endTime 1000000 and now 940500 give 59500 / 1000 = 59
        // seconds; a missing endTime becomes 0 and reads as expired.
        val remainingSeconds = (endTimeMillis - nowMillis) / 1000
        val isExpiredByTime = remainingSeconds <= 0

        // 按钮文案
        val btnText: String
        val btnAlpha: Float
        // State 0 with time left is pending; state 1 is recovered; state 2, any other value, and
        // state 0 past endTime all get the expired look, without writing "2" here.
        when {
            state == 0 && !isExpiredByTime -> {
                // 待恢复: 激活按钮、显示倒计时
                btnText = getString(R.string.social_relation_recover)
                btnAlpha = 1f
                binding.tvRelationRecoverCountDownTime.setVisible()
                binding.tvRelationRecoverCountDownTime.text = String.format(context.getString(R.string.social_relation_recover_count_down_time), TimeTransUtils.formatSeconds(remainingSeconds.toInt()))
                // startCountDown cancels any running ticker and recomputes the time left itself,
                // so each pending render restarts it.
                startCountDown()
            }
            state == 1 -> {
                // 已恢复
                btnText = getString(R.string.social_relation_recover_success)
                btnAlpha = 0.5f
                binding.tvRelationRecoverCountDownTime.setGone()
                cancelCountDown()
            }
            else -> {
                // 已过期
                btnText = getString(R.string.social_relation_recover)
                btnAlpha = 0.5f
                binding.tvRelationRecoverCountDownTime.setVisible()
                binding.tvRelationRecoverCountDownTime.text = getString(R.string.social_relation_recover_count_down_end)
                cancelCountDown()
            }
        }

        binding.btnRelationRecover.alpha = btnAlpha
        binding.btnRelationRecover.text = btnText
    }

    /**
     * 发起关系恢复请求
     */
    private fun requestRelationRecover(contentBean: SocialRelationRecoverMsgContentBean) {
        if (requesting) return
        requesting = true
        viewModel?.getOperateRelationResultLiveData()?.let {
            // Drops observers this view's owner left on the result live data from earlier
            // requests.
            it.removeObservers(lifecycleOwner)
            var armed = false
            it.observe(lifecycleOwner) { success ->
                // A value already held by the shared live data is replayed during observe and
                // ignored; only the answer to this request is handled, once.
                if (!armed) return@observe
                // Any delivered value, success or not, removes the observer and clears requesting;
                // only success changes state.
                it.removeObservers(lifecycleOwner)
                requesting = false
                if (success) {
                    message?.expansion?.put("state", "1")
                    updateUi(currentState)
                }
            }
            armed = true
        }
        // A missing or non-numeric connectId sends 0; the second argument 2 is passed as given.
        viewModel?.operateRelation(contentBean.connectId?.toLongOrNull() ?: 0L, 2)
    }

    /**
     * 展示恢复关系确认弹窗
     */
    private fun showRecoverConfirmDialog(contentBean: SocialRelationRecoverMsgContentBean) {
        // A missing or non-numeric breakOffBy ends the click silently, just like another user or
        // an already recovered card.
        val breakOffBy = contentBean.breakOffBy ?: return
        val breakOffById = breakOffBy.toLongOrNull() ?: return
        // 仅 breakOffBy 为当前用户且尚未恢复时处理
        if (breakOffById != LoginUserInfoUtil.getUserId() || currentState == 1) {
            return
        }
        // 已过期不触发
        val state = currentState
        // The bean's own isExpired check or state 2 shows the expired toast instead of the dialog.
        if (contentBean.isExpired() || state == 2) {
            ShowUtils.showToastIfNotEmpty(context, getString(R.string.social_relation_recover_expired_tip))
            return
        }
        // Any state other than 0 left after the checks above, such as an unknown value, is
        // ignored.
        if (state != 0) {
            return
        }
        // state == 0: 弹窗提示
        val activity = context as? FragmentActivity
            ?: ActivityTaskManager.instance.getCurrentActivity() as? FragmentActivity
        // Without a FragmentActivity from either the view context or the task manager, no dialog
        // is shown.
        if (activity != null) {
            // 构建弹窗内容：确定恢复与{用户名}的{关系名称}关系？
            val content = SpanUtil.SpanBuilder().apply {
                appendText("确定恢复与")
                // 用户名
                val senderName = message?.let { msg ->
                    // 优先从 UserInfoCacheManager 获取用户信息
                    val userInfo = UserInfoCacheManager.getInstance()
                        .getUser(msg.senderUserId.toLongOrNull())
                    // The cached user name takes precedence over the name carried in the message
                    // content.
                    userInfo?.name ?: msg.content?.userInfo?.name
                }
                senderName?.let {
                    appendColor(it, getColor(R.color.nb_primary_deeper))
                } ?: appendText("对方")
                appendText("的")
                // 关系名称
                appendColor(
                    contentBean.relationName,
                    getColor(R.color.nb_primary_deeper),
                )
                appendText("关系？")
            }.text
            activity.showCommonDialog(
                title = "关系恢复",
                content = content,
                confirmTitle = "确认恢复",
                onConfirmClick = {
                    requestRelationRecover(contentBean)
                },
            )
        }
    }

    /** 启动倒计时 */
    private fun startCountDown() {
        // Keeps at most one ticker alive for this view.
        cancelCountDown()
        val endTimeMillis = contentBean?.endTime?.toLongOrNull() ?: 0L
        val nowMillis = LaunchTimer.getCurrentServerTime()
        val remainingSeconds = (endTimeMillis - nowMillis) / 1000
        // With no time left, the expiry is stored in the expansion and updateUi(2) renders the
        // expired branch.
        if (remainingSeconds <= 0) {
            message?.expansion?.put("state", "2")
            updateUi(2)
            return
        }
        // Emits 1 through remainingSeconds, one per second, starting a second after subscribing;
        // with 3 seconds the text shows 2, 1, 0 and then the flow completes.
        countDownDisposable = Flowable
            .intervalRange(1, remainingSeconds, 1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach {
                // The completion notification carries no value, so tick falls back to 0 and the
                // full time shows for a moment before doOnComplete replaces it.
                val tick = it.value?.toInt() ?: 0
                binding.tvRelationRecoverCountDownTime.text = String.format(context.getString(R.string.social_relation_recover_count_down_time), TimeTransUtils.formatSeconds((remainingSeconds - tick).toInt()))
            }
            .doOnComplete {
                // Runs after doOnEach, so the end text from updateUi(2) is what remains.
                message?.expansion?.put("state", "2")
                updateUi(2)
            }
            .subscribe()
    }

    /** 取消倒计时 */
    private fun cancelCountDown() {
        // The field keeps the disposed reference; disposing it again has no effect.
        countDownDisposable?.dispose()
    }

    /** 视图附加到窗口时刷新状态 */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattached views, such as reused list rows, render again, which restarts a pending
        // countdown stopped on detach.
        message?.let { updateUi(currentState) }
    }

    /** 视图从窗口移除时取消倒计时 */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    /**
     * 设置消息数据，触发 UI 渲染
     */
    fun setData(message: Message) {
        this.message = message
        // The content must be a SocialRelationRecoverMsg, or this cast throws.
        val bean = (message.content as SocialRelationRecoverMsg).contentBean
        this.contentBean = bean

        // 渲染 tips 文案
        val tipsContent = bean?.text?.takeIf { it.isNotEmpty() }
        // Null or empty text hides the tips line.
        if (tipsContent != null) {
            binding.tvRelationRecoverTips.text = tipsContent.toHtmlString()
            binding.tvRelationRecoverTips.setVisible()
        } else {
            binding.tvRelationRecoverTips.setGone()
        }

        val breakOffByLong = bean?.breakOffBy?.toLongOrNull()
        val isBreakOffUser = breakOffByLong != null && breakOffByLong == LoginUserInfoUtil.getUserId()

        // breakOffBy 为当前用户时显示关系图标
        if (isBreakOffUser) {
            val iconUrl = bean?.iconUrl?.takeIf { it.isNotEmpty() }
            if (iconUrl != null) {
                GlideUtils.loadSimple(context, iconUrl, binding.ivRelationIcon)
                binding.ivRelationIcon.setVisible()
            } else {
                binding.ivRelationIcon.setGone()
            }
            binding.btnRelationRecover.setVisible()
            // Only the current breakOffBy user reaches updateUi from here; others never see state.
            updateUi(currentState)
        } else {
            // 其他情况：不显示图标、按钮、倒计时
            binding.ivRelationIcon.setGone()
            binding.btnRelationRecover.setGone()
            binding.tvRelationRecoverCountDownTime.setGone()
            // Stops a ticker left from an earlier message when this view is rebound to one for
            // another user.
            cancelCountDown()
        }
    }
}
