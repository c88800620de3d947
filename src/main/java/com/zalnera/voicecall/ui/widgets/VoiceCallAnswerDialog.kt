/*
 * Shows an incoming voice-call match as a full-screen, bottom-anchored dialog that the user can
 * answer or decline, with a countdown that closes it on its own. createContentView finds the views
 * and starts the effect loading. bindUser then fills them with the matched user's data, so it only
 * has effect after the views have been found. onShow starts the countdown runnable and posts the
 * entrance animation: a ringing portrait flies out, holds, and then moves onto the card's head
 * portrait while the card and background fade in. Every close path goes through the dismiss
 * override, which sets isExiting, stops the timer and plays the exit animation before the window
 * is really closed.
 */
package com.zalnera.voicecall.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.events.LoginOutEvent
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.voicecall.R
import com.zalnera.voicecall.utils.VoiceCallCobubEventUtil
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallAnswerDialogCloseEvent
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.Photo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.dialogs.SimpleBottomDialog
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.utils.ScreenUtil
import com.dorvinia.cylavik.library.LZImageLoader

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 语聊匹配来电弹窗
 *
 */
class VoiceCallAnswerDialog : SimpleBottomDialog {

    // 背景
    private var bgView: View? = null
    // 气泡内容布局
    private var contentLayout: ConstraintLayout? = null
    // 标题布局
    private var titleLayout: ConstraintLayout? = null
    // 背景头像
    private var bgPortraitView: ImageView? = null
    // 关闭图标
    private var closeIcon: IconFontTextView? = null
    // 倒计时
    private var countDownView: TextView? = null
    // 匹配描述
    private var matchDescView: TextView? = null
    // 头像光圈
    private var headApertureView: ImageView? = null
    // 头像
    private var headPortraitView: ImageView? = null
    // 推荐语
    private var invitationDescView: TextView? = null
    // 用户昵称
    private var nickView: TextView? = null
    // 声音标签
    private var timbreView: TextView? = null
    // 性格标签
    private var personaView: TextView? = null
    // 年龄标签
    private var ageView: TextView? = null
    // 接听按钮动效
    private var answerEffectView: CommonEffectWalrusView? = null

    // 来电头像布局
    private var ringPortraitLayout: FrameLayout? = null
    // 来电头像
    private var portraitView: ImageView? = null
    // 电话动效视图
    private var phoneEffectView: CommonEffectWalrusView? = null
    // 光圈动效视图
    private var ringApertureEffectView: CommonEffectWalrusView? = null
    // 卡片视图
    private var cardView: CardView? = null
    // 根视图（content frame）
    private var rootView: View? = null
    // 游戏提示文本
    private var gameTipsView: TextView? = null

    /**
     * The Activity is held weakly and read only when the exit animation ends; if it has been
     * cleared by then, the window is not closed from there.
     */
    private var contextRef: WeakReference<Activity>? = null


    /**
     * Seconds left on the countdown. Only the five-argument constructor sets it, so with the
     * two-argument constructor the first tick shows "0s" and dismisses at once.
     */
    private var timeOut = 0

    /**
     * Forwarded unchanged to requestFreeVoiceCallMatchAcceptOperate by both buttons.
     */
    private var matchResultId: Long = 0L

    /**
     * Stays 0 until bindUser copies user.userId into it; it is sent with the answer/decline
     * request and with the report in bindUser.
     */
    private var targetUserId: Long = 0L

    /**
     * Both keep -1 when the two-argument constructor is used and are passed as they are to the
     * match service.
     */
    private var callBizId: Long = -1
    private var callBizType: Int = -1

    // 退场动画进行中，按钮不再响应
    private var isExiting = false
    /**
     * Each tick shows the current value, then decrements and reposts itself after 1000 ms, or
     * dismisses once the value is 0. With timeOut = 3 the ticks show 3s, 2s, 1s and 0s, and
     * dismiss runs about 3 s after the first tick. The same object is reposted, so
     * cancel(mRunnable) in onShow and dismiss stops the chain.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            MethodTracer.i(30835)
            if (countDownView != null) {
                countDownView?.setText("${timeOut}s")
            }
            if (timeOut > 0) {
                timeOut--
                MyTaskExecutor.postToMainDelayed(this, 1000L)
            } else {
                dismiss()
            }
            MethodTracer.o(30835)
        }
    }

    /**
     * Leaves timeOut at 0 and the call business id and type at -1.
     */
    constructor(context: Activity, matchResultId: Long) : super(context,
        R.style.TransparentDialogTheme
    ) {
        this.matchResultId = matchResultId
        contextRef = WeakReference(context)
    }

    /**
     * Sets every call parameter, including the countdown length in seconds.
     */
    constructor(context: Activity, matchResultId: Long, callBizId: Long, callBizType: Int, timeOut: Int) : super(context,
        R.style.TransparentDialogTheme
    ) {
        this.matchResultId = matchResultId
        this.callBizId = callBizId
        this.callBizType = callBizType
        this.timeOut = timeOut
        contextRef = WeakReference(context)
    }

    /**
     * Durations in milliseconds. They are vars in the companion object, so a change applies to
     * every instance of the dialog.
     */
    companion object {

        // 来电头像首段平移时长
        private var flyInDuration = 300L
        // 卡片滑入和背景淡入动画时长
        private var animDuration = 300L
        // 退场动画时长
        private var fadeOutDuration = 200L
        // 电话飞行过程中停顿时长
        private var holdDelay = 2000L
        // 按钮点击间隔
        private var clickIntervalMs = 500L
    }

    /**
     * 卡片从底部冲上来并逐渐显示
     */
    private fun slideInCard() {
        MethodTracer.i(30860)
        cardView?.setVisible()

        // 根视图高度，作为卡片滑入的起点
        val contentViewBottomWithoutIme = rootView?.height ?: 0

        // The card starts one root-height below its resting place and rises to translation 0. If
        // the root has not been measured, the height is 0 and only the alpha change from 0.5 to 1
        // is visible.
        val slideUp = ObjectAnimator.ofFloat(
            cardView,
            "translationY",
            contentViewBottomWithoutIme.toFloat(),
            0f
        )
        val fadeIn = ObjectAnimator.ofFloat(
            cardView,
            "alpha",
            0.5f,
            1.0f
        )

        fadeIn.duration = animDuration
        slideUp.duration = animDuration

        val animSet = AnimatorSet()
        // Fade and rise run together for animDuration (300 ms). This method is started from the
        // portrait's vertical move, which also lasts 300 ms, so the card and the portrait arrive
        // together.
        animSet.play(fadeIn).with(slideUp)
        animSet.start()
        MethodTracer.o(30860)
    }

    /**
     * 加载并播放接听、电话和光圈的 SVGA 动效
     */
    private fun startAnim() {
        // Asks for three effect files by key, and each callback fills its own effect view. It runs
        // from createContentView after the views are found, so the callbacks have views to fill.
        MethodTracer.i(30851)
        // 通过 PPResxManager 获取SVGA文件
        PPResxManager.queryResource("key_svga_voicecall_answer") { resourceFile ->
            MethodTracer.i(30836)
            // A null file or one that does not exist is skipped silently, leaving that effect view
            // empty.
            resourceFile?.let {
                if(it.exists()){
                    answerEffectView?.showEffectWithResource(CommonEffectInfo(type = 3), resourceFile)
                }
            }
            MethodTracer.o(30836)
        }
        PPResxManager.queryResource("key_svga_voicecall_ring_phone") { resourceFile ->
            MethodTracer.i(30838)
            resourceFile?.let {
                if(it.exists()){
                    phoneEffectView?.showEffectWithResource(CommonEffectInfo(type = 3), resourceFile)
                }
            }
            MethodTracer.o(30838)
        }
        PPResxManager.queryResource("key_svga_voicecall_ring_aperture") { resourceFile ->
            MethodTracer.i(30840)
            resourceFile?.let {
                if(it.exists()){
                    ringApertureEffectView?.showEffectWithResource(CommonEffectInfo(type = 3), resourceFile)
                }
            }
            MethodTracer.o(30840)
        }
        MethodTracer.o(30851)
    }

    /**
     * 背景淡入动画效果
     */
    private fun fadeInBackground() {
        // Fades the background from 0 to 1 over animDuration. fillAfter keeps it fully opaque
        // after the animation ends.
        MethodTracer.i(30859)
        bgView?.setVisible()

        val alphaAnimation = AlphaAnimation(0f, 1f).apply {
            duration = animDuration
            fillAfter = true
        }
        bgView?.animation = alphaAnimation
        alphaAnimation.start()
        MethodTracer.o(30859)
    }

    /**
     * 播放背景淡出和卡片下滑的退场动画，结束后关闭弹窗
     */
    private fun playExitAnimation() {
        // Runs the reverse of the entrance over fadeOutDuration (200 ms). The background fades to
        // 0 and the card slides down by the root height while dropping to 0.5 alpha. The window is
        // only closed in the end callback.
        MethodTracer.i(30863)
        // 背景bgView淡出动画
        val bgFadeOut = AlphaAnimation(1f, 0f).apply {
            duration = fadeOutDuration
            fillAfter = true
        }
        bgView?.animation = bgFadeOut
        bgView?.startAnimation(bgFadeOut)

        // 根视图高度，作为卡片滑出的终点
        val contentViewBottomWithoutIme = rootView?.height ?: 0

        val slideDown = ObjectAnimator.ofFloat(
            cardView,
            "translationY",
            0f,
            contentViewBottomWithoutIme.toFloat()
        )
        val fadeOut = ObjectAnimator.ofFloat(cardView, "alpha", 1.0f, 0.5f)

        fadeOut.duration = fadeOutDuration
        slideDown.duration = fadeOutDuration

        val animSet = AnimatorSet()
        animSet.play(fadeOut).with(slideDown)
        animSet.start()

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(30845)
                MethodTracer.o(30845)
            }

            // Calls the superclass dismiss directly. The override in this class would find the
            // dialog still showing and start another exit animation instead of closing the window.
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(30843)
                contextRef?.get()?.let {
                    // The window is closed if the dialog is still showing, even while the activity
                    // is finishing. runCatching swallows any failure from
                    // closing, so a late animation end cannot crash. If the weak activity
                    // reference has been cleared, nothing is closed here.
                    if (isShowing()) {
                        runCatching {
                            super@VoiceCallAnswerDialog.dismiss()
                        }
                    }
                }
                MethodTracer.o(30843)
            }
            override fun onAnimationCancel(animation: Animator) {
                MethodTracer.i(30844)
                MethodTracer.o(30844)
            }

            override fun onAnimationRepeat(animation: Animator) {
                MethodTracer.i(30842)
                MethodTracer.o(30842)
            }
        })
        MethodTracer.o(30863)
    }

    /**
     * 开始播放入场动画，包括缩放和位移效果
     */
    private fun playEnterAnimation() {
        // Reads laid-out positions and sizes of the card, the head portrait and the ring layout.
        // The !! reads need the views that createContentView found.
        MethodTracer.i(30858)
        ringPortraitLayout?.setVisible()

        // 屏幕宽度的一半
        val headPortraitLoc = ScreenUtil.getScreenWidth(context) / 2
        // Example: with a 1080 px screen and a 200 px head portrait, headPortraitLoc is 540 and
        // animDx is 540 - 100 = 440, so the portrait's left edge lands centred horizontally.
        val headPortraitWidth = headPortraitView!!.layoutParams.width

        // 计算位移动画的目标位置
        val animDx = headPortraitLoc - headPortraitWidth / 2
        // The vertical target is the head portrait's top plus the card's top; portraitLocY is
        // subtracted below to turn this into a translation.
        val animDy = headPortraitView!!.top + cardView!!.top

        // 获取布局的初始位置
        val portraitLocX = ringPortraitLayout!!.left
        val portraitLocY = ringPortraitLayout!!.top
        val rightMargin = (ringPortraitLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin ?: 0
        // Negative, so the fly-out moves the ring layout left by its own width plus its right
        // margin. For example, width 150 and margin 20 give -170.
        val flyoutX = -(ringPortraitLayout!!.layoutParams.width.toFloat() + rightMargin)

        // 设置缩放比例
        val toScaleX = 1.37f
        // Both axes scale by the same factor, so the ring portrait grows by 37% while it moves
        // onto the head portrait.
        val toScaleY = 1.37f

        // 创建动画集合
        val animatorSet = AnimatorSet()
        // 定义飞出动画
        val flyoutAnimator = ObjectAnimator.ofFloat(
            ringPortraitLayout,
            "translationX",
            0f,
            flyoutX
        )
        // 定义移动动画，目标是头像的位置
        val moveToAnimatorX = ObjectAnimator.ofFloat(
            ringPortraitLayout,
            "translationX",
            flyoutX,
            (animDx - portraitLocX).toFloat()  // 使用动态计算的目标位置
        )
        // Starts from translation 0 even though the X move starts from flyoutX, because the
        // fly-out only changes translationX. Example: a left of 900 with animDx 440 gives a
        // translationX target of -460.
        val moveToAnimatorY = ObjectAnimator.ofFloat(
            ringPortraitLayout,
            "translationY",
            0f,
            (animDy - portraitLocY).toFloat()  // 使用动态计算的目标位置
        )
        // 定义缩放动画
        val scaleXAnimator = ObjectAnimator.ofFloat(
            ringPortraitLayout,
            "scaleX",
            1f,
            toScaleX
        )
        val scaleYAnimator = ObjectAnimator.ofFloat(
            ringPortraitLayout,
            "scaleY",
            1f,
            toScaleY
        )

        // 设置动画持续时间
        flyoutAnimator.setDuration(flyInDuration)
        // The move and scale group lasts animDuration. The fly-out uses flyInDuration, so both
        // values are currently 300 ms.
        moveToAnimatorX.setDuration(animDuration)
        moveToAnimatorY.setDuration(animDuration)
        scaleXAnimator.setDuration(animDuration)
        scaleYAnimator.setDuration(animDuration)

        // 设置动画播放顺序和延迟
        animatorSet.play(moveToAnimatorX).with(moveToAnimatorY)
            .with(scaleXAnimator)
            .with(scaleYAnimator)
            .after(holdDelay) // 2秒后再播放这一组动画
        // With after(holdDelay), the timeline runs: fly-out from 0 to 300 ms, the layout waits off
        // to the left until 2000 ms, then it moves and scales from 2000 to 2300 ms.
        animatorSet.play(flyoutAnimator)
        animatorSet.start()

        // 移动动画的回调
        moveToAnimatorY.addListener(object : Animator.AnimatorListener {
            // When the move begins, the ringing effects are hidden, and the card and background
            // start their 300 ms entrance at the same moment.
            override fun onAnimationStart(animation: Animator) {
                MethodTracer.i(30849)
                phoneEffectView?.setGone()
                ringApertureEffectView?.setGone()
                slideInCard()
                fadeInBackground()
                MethodTracer.o(30849)
            }

            // After landing, the ring layout is hidden only if the dialog is still showing. The
            // card's own head portrait remains in its place.
            override fun onAnimationEnd(animation: Animator) {
                MethodTracer.i(30847)
                // 动画结束时如果对话框显示，隐藏相关布局
                if (isShowing() == true) {
                    ringPortraitLayout?.setGone()
                }
                MethodTracer.o(30847)
            }

            // A cancelled move also hides the ring layout, so it is not left partway across the
            // screen.
            override fun onAnimationCancel(animation: Animator) {
                MethodTracer.i(30848)
                ringPortraitLayout?.setGone()
                MethodTracer.o(30848)
            }

            override fun onAnimationRepeat(animation: Animator) {
                MethodTracer.i(30846)
                MethodTracer.o(30846)
            }
        })
        MethodTracer.o(30858)
    }

    /**
     * The layout is inflated without a parent. The root is kept in rootView because both card
     * animations read its height as the slide distance.
     */
    override fun createContentView(): View {
        MethodTracer.i(30850)
        val root = LayoutInflater.from(context)
            .inflate(R.layout.voicecall_dialog_voice_call_answer, null)
        rootView = root

        // 初始化视图
        bgView = root.findViewById<View>(R.id.bg_view)
        cardView = root.findViewById<CardView>(R.id.card_view)
        contentLayout = root.findViewById<ConstraintLayout>(R.id.cl_content)
        titleLayout = root.findViewById<ConstraintLayout>(R.id.cl_title)
        bgPortraitView = root.findViewById<ImageView>(R.id.iv_bg_portrait)
        closeIcon = root.findViewById<IconFontTextView>(R.id.ic_close)
        countDownView = root.findViewById<TextView>(R.id.tv_count_down)
        matchDescView = root.findViewById<TextView>(R.id.tv_match_desc)
        headApertureView = root.findViewById<ImageView>(R.id.iv_head_aperture)
        headPortraitView = root.findViewById<ImageView>(R.id.iv_head_portrait)
        invitationDescView = root.findViewById<TextView>(R.id.tv_invitation_desc)
        nickView = root.findViewById<TextView>(R.id.tv_nick)
        timbreView = root.findViewById<TextView>(R.id.tv_timbre)
        personaView = root.findViewById<TextView>(R.id.tv_persona)
        ageView = root.findViewById<TextView>(R.id.tv_age)
        answerEffectView = root.findViewById<CommonEffectWalrusView>(R.id.cew_answer)
        ringPortraitLayout = root.findViewById<FrameLayout>(R.id.fl_ring_portrait)
        portraitView = root.findViewById<ImageView>(R.id.iv_portrait)
        phoneEffectView = root.findViewById<CommonEffectWalrusView>(R.id.cew_phone)
        ringApertureEffectView = root.findViewById<CommonEffectWalrusView>(R.id.cew_ring_aperture)
        gameTipsView = root.findViewById<TextView>(R.id.tvGameTips)

        // 启动SVGA动画
        startAnim()

        // 初始化点击监听器
        initListener()

        MethodTracer.o(30850)
        return root
    }

    /**
     * 初始化点击事件监听器
     */
    private fun initListener() {
        // Both buttons send the same match ids and the bound user's id, and differ only in the
        // last argument: 2 for the close icon and 1 for the answer effect. The isExiting check
        // means no request is sent once the exit animation has started. Both then call dismiss.
        MethodTracer.i(30854)
        // 关闭按钮点击事件
        closeIcon?.click(clickIntervalMs) {
            if (isExiting) return@click
            MethodTracer.i(30831)
            ModuleServiceUtil.MatchService.matchModuleService.requestFreeVoiceCallMatchAcceptOperate(
                matchResultId,
                callBizId,
                callBizType,
                targetUserId,
                2
            )
            dismiss()
            MethodTracer.o(30831)
        }

        // 接听效果点击事件
        answerEffectView?.click(clickIntervalMs) {
            if (isExiting) return@click
            MethodTracer.i(30833)
            ModuleServiceUtil.MatchService.matchModuleService.requestFreeVoiceCallMatchAcceptOperate(
                matchResultId,
                callBizId,
                callBizType,
                targetUserId,
                1
            )
            dismiss()
            MethodTracer.o(30833)
        }
        MethodTracer.o(30854)
    }

    /**
     * 检查当前是否满足显示[gameTipsView]的条件
     *
     * 该方法通过调用LiveService的isWerewolfGameAndPlaying方法来确定
     * 当前是否是狼人杀游戏直播并且游戏正在进行中。如果满足条件，
     * 则gameTipsView将变为可见，否则保持隐藏。
     */
    private fun updateGameTipsVisibility() {
        // The visibility follows the mini-game service's isMiniGamePlaying result. It is checked
        // only when bindUser runs and is not refreshed while the dialog stays open.
        MethodTracer.i(30861)
        // 判断当前是否是狼人杀游戏直播且游戏正在进行中
        val hasGameTips = ModuleServiceUtil.MiniGameService.miniGameModuleService.isMiniGamePlaying()
        // 根据判断结果设置gameTipsView的可见性
        gameTipsView?.quickVisible(hasGameTips)
        MethodTracer.o(30861)
    }

    /**
     * Clears isExiting so a dialog shown again accepts clicks. The runnable is cancelled before it
     * is posted, so showing twice does not run two countdown chains at double speed. The countdown
     * continues from the current timeOut; it does not start over.
     */
    override fun onShow() {
        MethodTracer.i(30855)
        super.onShow()
        isExiting = false
        // 启动倒计时
        MyTaskExecutor.cancel(mRunnable)
        MyTaskExecutor.postToMain(mRunnable)
        // 播放入场动画
        ringPortraitLayout?.post { playEnterAnimation() }
        MethodTracer.o(30855)
    }

    /**
     * A dialog that is not showing returns at once. This makes a late tick, event or click
     * harmless once the window has closed.
     */
    override fun dismiss() {
        MethodTracer.i(30862)
        if (!isShowing()) {
            MethodTracer.o(30862)
            return
        }
        // Set before anything else, so a button pressed during the exit animation does not send
        // another request.
        isExiting = true
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // 清除所有动画
        ringPortraitLayout?.clearAnimation()
        cardView?.clearAnimation()

        // Stops the countdown so the timer cannot call dismiss again while the exit animation
        // runs.
        MyTaskExecutor.cancel(mRunnable)

        // 播放退场动画
        playExitAnimation()
        MethodTracer.o(30862)
    }

    /**
     * 重写onCreate，在创建时注册事件总线监听器
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers for close and logout events once per instance; dismiss unregisters it.
        MethodTracer.i(30852)
        super.onCreate(savedInstanceState)

        // 注册对本对象的事件总线监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 设置对话框不可取消，且不能通过触摸外部取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // 设置对话框窗口参数
        val window = getWindow()
        // The window is anchored to the bottom and sized to match its parent in both directions,
        // so the background covers the screen and the card slides in from the bottom edge.
        window?.let { it.setGravity(Gravity.BOTTOM) }

        // 全屏
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        MethodTracer.o(30852)
    }

    /**
     * 接收关闭弹窗事件并处理
     *
     * @param event 关闭弹窗事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDialogCloseEvent(event: FreeVoiceCallAnswerDialogCloseEvent) {
        // Delivered on the main thread. It goes through the dismiss override, so the timer stops
        // and the exit animation plays.
        MethodTracer.i(30857)
        dismiss()
        MethodTracer.o(30857)
    }

    /**
     * 接收用户登出事件并处理
     *
     * @param event 用户登出事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginOutEvent(event: LoginOutEvent) {
        // Logging out closes the dialog by the same dismiss path, without sending an answer or
        // decline request.
        MethodTracer.i(30856)
        dismiss()
        MethodTracer.o(30856)
    }

    /**
     * Loads the same portrait thumbnail into the ring portrait, the background portrait and the
     * head portrait. It records the target user for the buttons and the report.
     */
    fun bindUser(user: ZalneRaBusiness.structPPSimpleUser) {
        MethodTracer.i(30853)
        // 加载用户头像
        LZImageLoader.getInstance().displayImage(
            Photo.getPbPhotoThumbUrl(user.portrait),
            portraitView
        )
        LZImageLoader.getInstance().displayImage(
            Photo.getPbPhotoThumbUrl(user.portrait),
            bgPortraitView
        )
        LZImageLoader.getInstance().displayImage(
            Photo.getPbPhotoThumbUrl(user.portrait),
            headPortraitView
        )
        targetUserId = user.userId

        // 设置用户年龄
        if (user.age < 0) {
            ageView?.setGone()
        } else {
            ageView?.setVisible()
            ageView?.text = PPResUtil.getString4(
                R.string.voicecall_call_user_age,
                user.age
            )
        }

        // 设置用户音色
        if (TextUtils.isNullOrEmpty(user.voice)) {
            // Null or empty voice and setting values hide their labels instead of showing empty
            // tags.
            timbreView?.setGone()
        } else {
            timbreView?.setVisible()
            timbreView?.text = user.voice
        }

        // 设置用户性格
        if (TextUtils.isNullOrEmpty(user.userSetting)) {
            personaView?.setGone()
        } else {
            personaView?.setVisible()
            personaView?.text = user.userSetting
        }

        // 设置匹配描述
        if (user.gender == 0) {
            // Only gender 0 uses the first description string; any other value, including unknown
            // ones, uses the second.
            matchDescView?.text = PPResUtil.getString4(R.string.voicecall_call_match_target_male_des)
        } else {
            matchDescView?.text = PPResUtil.getString4(R.string.voicecall_call_match_target_female_des)
        }

        // 设置用户昵称
        nickView?.text = user.name

        // 检查并更新游戏提示信息的可见性
        updateGameTipsVisibility()

        // Reports the dialog with targetUserId, which was set from user.userId earlier in this
        // method.
        VoiceCallCobubEventUtil.reportAnswerDialog(targetUserId)
        MethodTracer.o(30853)
    }

    /**
     * 语聊匹配状态变化监听接口，方便其他组件监听接听/挂断状态变化
     */
    interface VoiceCallStateChangedListener {
        /**
         * 匹配到接听回调
         */
        fun onAgree(matchResultId: Long, targetUid: Long, waitTimes: Long): Boolean

        /**
         * 匹配到拒绝回调
         */
        fun onRefused(type: Int, matchResultId: Long, targetUid: Long)
    }
}
