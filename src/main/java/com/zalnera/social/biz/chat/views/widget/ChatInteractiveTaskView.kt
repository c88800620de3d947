/*
 * A floating panel on the private chat screen that shows one interactive task for a target user,
 * or an award entry once all tasks are done. setData picks the award state or the task state. The
 * task state may expand the panel at once through animatePanel, which slides the open button,
 * close button and panel left by the panel width while crossfading the two buttons, and starts or
 * stops the countdown. Click handlers read the latest data, so their results depend on setData
 * having run. Some actions go back to the host through the expand and send-image listeners.
 */
package com.zalnera.social.biz.chat.views.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.social.R
import com.zalnera.social.biz.chat.views.fragments.ChatInteractiveAwardFragment
import com.zalnera.social.common.buriedPoint.SocialBuriedPointServiceProvider
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.databinding.SocialViewChatInteractiveTaskBinding
import com.zalnera.social.interactivetask.InteractiveTaskPrefHelper
import com.zalnera.social.models.bean.ChatInteractiveTaskBean
import com.zalnera.social.models.bean.ChatInteractiveTaskCardBean
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.authentication.utils.PromptUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

/**
 * 私聊页互动任务浮窗
 */
class ChatInteractiveTaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated in init and attached to this view, so every child view below is reached through it.
     */
    private val binding: SocialViewChatInteractiveTaskBinding

    /**
     * Stays null until setData runs; handlers use safe calls and fall back to 0 or empty ids when
     * it is null.
     */
    private var data: ChatInteractiveTaskBean? = null
    /**
     * Keeps the running slide animation so cancelAnimator can stop it before a new one starts and
     * when the view is detached.
     */
    private var animator: ValueAnimator? = null
    /**
     * Lets reportExpandState send its non-forced report only once for the life of this view.
     */
    private var reported: Boolean = false

    private var expandClickListener: (() -> Unit)? = null
    private var sendImageClickListener: (() -> Unit)? = null

    init {
        // Only child views with click handlers take touches; the layout itself is not marked
        // clickable.
        isClickable = false
        binding = SocialViewChatInteractiveTaskBinding.inflate(LayoutInflater.from(context), this, true)
        val screenWidth = ViewUtils.getScreenWidth(context)
        // The panel width also sets the slide distance in animatePanel. For example, if
        // getScreenWidth returns 1080, the width is 1080 minus 44f.dp; values of 400 or less
        // subtract 16f.dp instead.
        if (screenWidth > 400) {
            binding.panelLayout.layoutParams.width = screenWidth - 44.0f.dp
        } else {
            binding.panelLayout.layoutParams.width = screenWidth - 16.0f.dp
        }
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.btnClose.click {
            // Turns the task off for this target user in the prefs, so later isEnabled checks in
            // showTaskState skip the auto-expand, and then hides the whole view.
            val targetUserId = data?.targetUserId.orEmpty()
            InteractiveTaskPrefHelper.instance.setEnabled(targetUserId, false)
            setGone()
        }

        binding.ivOpenPanel.click {
            val prizes = data?.awards
            // The == true check sends a null data, or an unfinished task, into the expand branch.
            if (data?.isAllTaskCompleted() == true) {
                // 领取奖励
                (ActivityTaskManager.instance.findTopAliveActivity() as FragmentActivity?)
                    ?.supportFragmentManager?.let {
                        // The award dialog opens only when a top activity and its fragment manager
                        // exist; the log line below is written either way.
                        ChatInteractiveAwardFragment.show(
                            it,
                            data?.targetUserId?.toLong() ?: 0,
                            prizes
                        )
                    }
                SocialLogServiceProvider.get().getChatInteractiveTask().i(
                    "onInteractiveTaskAward click. targetUserId = ${data?.targetUserId}"
                )
            } else {
                // 引导展开
                SocialLogServiceProvider.get().getChatInteractiveTask().i(
                    "onInteractiveTaskExpand click. targetUserId = ${data?.targetUserId}"
                )
                // Expanding from a click forces an expand report even when one was already sent.
                animatePanel(true)
                reportExpandState(true, true)
            }
            // Runs after both the award branch and the expand branch.
            expandClickListener?.invoke()
        }

        binding.ivClosePanel.click {
            collapsePanel()
            SocialLogServiceProvider.get().getChatInteractiveTask().i(
                "onInteractiveTaskClose click. targetUserId = ${data?.targetUserId}"
            )
        }

        // Opens the rule page action only when the task card provides one.
        binding.btnOpenDetail.click {
            data?.taskInfo?.rulePageAction?.let {
                ActionJumpUtils.openActionWithParams(context, it)
            }
        }

        binding.btnToComplete.click {
            // Collapses first for every completeType, including values that match no branch below.
            collapsePanel()
            data?.taskInfo?.let {
                // Dispatches on completeType: 1 opens completeAction, 2 calls the send-image
                // listener, 3 shows completePrompt, 4 and 5 open the live service for the target
                // user, 6 and 7 open the live studio with the last flag true or false, and 7 also
                // shows a prompt. Any other value only collapses and tracks.
                if (it.completeType == 1) {
                    // 打开一个自定义的链接
                    it.completeAction?.let { uri ->
                        ActionJumpUtils.openActionWithParams(context, uri)
                    }
                } else if (it.completeType == 2) {
                    // 私聊 发图
                    sendImageClickListener?.invoke()
                } else if (it.completeType == 3) {
                    // 弹Toast
                    it.completePrompt?.let { prompt ->
                        PromptUtil.getInstance().showIdlPrompt(prompt)
                    }
                } else if (it.completeType == 4) {
                    // 进入直播间还是主页
                    val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                    if (topActivity != null) {
                        // A missing target id falls back to 0, and a missing toLiveId also falls
                        // back to 0.
                        val userId = data?.targetUserId?.toLong() ?: 0
                        val liveId = data?.taskInfo?.toLiveId ?: 0
                        ModuleServiceUtil.LiveService.liveModuleService
                            .startLiveStudioActivityForHomePage(topActivity, liveId, userId)
                        reportLiveHomeExposure(userId)
                    }
                } else if (it.completeType == 5) {
                    // 连麦
                    val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                    if (topActivity != null) {
                        val userId = data?.targetUserId?.toLong() ?: 0
                        val liveId = data?.taskInfo?.toLiveId ?: 0
                        ModuleServiceUtil.LiveService.liveModuleService
                            .startAndApplyMic(topActivity, liveId, userId)
                        reportLiveHomeExposure(userId)
                    }
                } else if (it.completeType == 6) {
                    // 进入直播间
                    data?.taskInfo?.let {
                        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                        if (topActivity != null) {
                            val userId = data?.targetUserId?.toLong() ?: 0
                            ModuleServiceUtil.LiveService.liveModuleService
                                .startLiveStudioActivity(topActivity, it.toLiveId, userId, 1, 0, true)
                            reportLiveHomeExposure(userId)
                        }
                    }
                } else if (it.completeType == 7) {
                    // 进入直播间
                    data?.taskInfo?.let {
                        val topActivity = ActivityTaskManager.instance.findTopAliveActivity()
                        if (topActivity != null) {
                            val userId = data?.targetUserId?.toLong() ?: 0
                            ModuleServiceUtil.LiveService.liveModuleService
                                .startLiveStudioActivity(topActivity, it.toLiveId, userId, 1, 0, false)
                            reportLiveHomeExposure(userId)
                        }
                        // Runs even when no top activity was found, so the prompt can appear
                        // without a room being opened.
                        PromptUtil.getInstance().showIdlPrompt(it.completePrompt)
                    }
                }
            }
            // Tracks every complete-button click, using task index 0 when the card or its index is
            // missing.
            SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackTaskModuleClick(data?.taskInfo?.taskIndex ?: 0)
        }
    }

    /**
     * 重置直播间来源上报
     */
    private fun reportLiveHomeExposure(targetUserId: Long) {
        // Resets the live-room source report after a jump, with source type 23 and the target user
        // id under the key tgtUid.
        ModuleServiceUtil.LiveService.liveCommonModuleService?.resetLiveHomeReport(
            "",
            "server",
            LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                23,
                mapOf(
                    "tgtUid" to targetUserId
                )
            )
        )
    }

    /**
     * 上报展开状态
     */
    private fun reportExpandState(expand: Boolean, force: Boolean) {
        // For example, calling setData twice sends one report from showTaskState, while each
        // expand click passes force and always reports.
        if (reported && !force) {
            return
        }
        // Set on each call that gets past the guard, including forced ones.
        reported = true
        data?.let {
            SocialBuriedPointServiceProvider.get().getChatBuriedPoint().trackTaskModuleExpand(
                it.role,
                it.taskInfo?.taskIndex ?: 0,
                expand
            )
        }
    }

    /**
     * 所有互动都完成
     */
    private fun showAwardState(awards: List<*>?) {
        // A null or empty award list hides the view instead of showing an award entry with nothing
        // to claim.
        if (awards.isNullOrEmpty()) {
            setGone()
            return
        }
        binding.ivOpenPanel.setImageResource(R.drawable.social_chat_interactive_task_enter_award)
        // Zero translation is the collapsed position, so the award entry always appears collapsed,
        // with only the open button showing.
        binding.ivClosePanel.translationX = 0f
        binding.ivOpenPanel.translationX = 0f
        binding.panelLayout.translationX = 0f
        binding.ivOpenPanel.alpha = 1f
        binding.ivOpenPanel.setVisible()
        binding.ivClosePanel.setGone()
        binding.btnClose.setVisible()
    }

    private fun showTaskState(role: Int, taskInfo: ChatInteractiveTaskCardBean?) {
        // Role 2 never shows the complete button and uses the anchor title image; other roles show
        // the button unless completeType is 0, which is the one type that has no click action.
        if (role == 2) {
            binding.btnToComplete.setGone()
            binding.ivContentTitle.setImageResource(R.drawable.social_chat_interactive_task_anchor_title)
        } else {
            if (taskInfo?.completeType == 0) {
                binding.btnToComplete.setGone()
            }else{
                binding.btnToComplete.setVisible()
            }
            binding.ivContentTitle.setImageResource(R.drawable.social_chat_interactive_task_user_title)
        }
        binding.ivOpenPanel.setImageResource(R.drawable.social_chat_interactive_task_enter)
        binding.tvScheduleDesc.text = taskInfo?.taskDes.orEmpty()
        val targetUserId = data?.targetUserId
        // Auto-expands only for a target user that is still enabled in the prefs, and clears that
        // user's auto-expand flag first; the report sent below is not forced.
        if (targetUserId != null && InteractiveTaskPrefHelper.instance.isEnabled(targetUserId)) {
            InteractiveTaskPrefHelper.instance.setAutoExpand(targetUserId, false)
            animatePanel(true)
            reportExpandState(true, false)
        } else {
            reportExpandState(false, false)
        }
    }

    private fun animatePanel(expand: Boolean) {
        // A nonzero open-button offset means the panel is expanded or already moving, so a second
        // expand is dropped while a collapse can still interrupt the slide.
        if (expand && binding.ivOpenPanel.translationX != 0f) {
            return
        }
        if (!expand && binding.ivOpenPanel.translationX == 0f) {
            return
        }
        binding.ivClosePanel.setVisible()
        binding.ivOpenPanel.setVisible()

        // Cancel runs before the listeners are removed, so the old animation still gets its end
        // callback and sets visibility once more before the new animation takes over.
        cancelAnimator()

        // The animated value runs from 0 to the panel width set in init, so the full slide covers
        // the width of the panel.
        val translation = binding.panelLayout.layoutParams.width.toFloat()
        val animator = ValueAnimator.ofFloat(0f, translation)
        animator.duration = 300
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener { updateAnimationFrame(translation, this, expand, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (expand) {
                    // The countdown starts only when the card has a positive endTime; collapsing
                    // always stops it.
                    val endTime = data?.taskInfo?.endTime ?: 0
                    if (endTime > 0) {
                        startCountDown(endTime)
                    }
                } else {
                    stopCountDown()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // When the slide ends, only the button for the next action stays visible, so the
                // open and close buttons are never both shown at rest.
                if (expand) {
                    binding.ivClosePanel.setVisible()
                    binding.ivOpenPanel.setGone()
                } else {
                    binding.ivClosePanel.setGone()
                    binding.ivOpenPanel.setVisible()
                }
            }
        })
        this.animator = animator
        animator.start()
    }

    // 按动画进度同步按钮透明度和面板位移
    private fun updateAnimationFrame(
        translation: Float,
        view: ChatInteractiveTaskView,
        expand: Boolean,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        // Progress runs from 0 to 1 in both directions; the expand flag decides which button fades
        // in.
        val progress = value / translation
        view.binding.ivClosePanel.alpha = if (expand) progress else 1 - progress
        view.binding.ivOpenPanel.alpha = if (expand) 1 - progress else progress
        // Expanding moves the offset from 0 to minus the width, and collapsing from minus the
        // width back to 0. With a width of 300 and a value of 75 while collapsing, progress is
        // 0.25, the close button's alpha is 0.75, the open button's alpha is 0.25, and the offset
        // is -225.
        val offset = if (expand) -value else -(translation - value)
        view.binding.ivClosePanel.translationX = offset
        view.binding.ivOpenPanel.translationX = offset
        view.binding.panelLayout.translationX = offset
    }

    private fun startCountDown(endTimeStamp: Long) {
        // When the countdown finishes, the task prefs for the current data may be cleared.
        binding.viewCountDown.startCountDown(endTimeStamp) {
            data?.let {
                clearTaskPref(it)
            }
        }
    }

    private fun cancelAnimator() {
        animator?.cancel()
        // Dropping the listeners keeps a cancelled animator from calling back into this view.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
    }

    private fun stopCountDown() {
        binding.viewCountDown.cancelCountDown()
    }

    fun collapsePanel() {
        animatePanel(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the slide so no frame or end callbacks touch the bindings after detach.
        cancelAnimator()
    }

    private fun clearTaskPref(data: ChatInteractiveTaskBean) {
        // Disables the target user only when the bean's checkShowEnable returns true; otherwise
        // the prefs stay as they are.
        if (data.checkShowEnable()) {
            InteractiveTaskPrefHelper.instance.setEnabled(data.targetUserId, false)
        }
    }

    /**
     * Stores the bean before branching, because the show methods and every later click read the
     * data field.
     */
    fun setData(data: ChatInteractiveTaskBean) {
        this.data = data
        if (data.isAllTaskCompleted()) {
            showAwardState(data.awards)
        } else {
            showTaskState(data.role, data.taskInfo)
        }
    }

    /**
     * Runs after every tap on the open button, whether it opened the award dialog or started an
     * expand.
     */
    fun setOnExpandClickListener(listener: () -> Unit) {
        expandClickListener = listener
    }

    /**
     * Called only for completeType 2, after the panel has started to collapse.
     */
    fun setOnSendImageClickListener(listener: () -> Unit) {
        sendImageClickListener = listener
    }
}
