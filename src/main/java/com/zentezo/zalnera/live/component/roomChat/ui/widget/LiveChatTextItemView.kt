/*
 * Renders one live chat row: message text with expressions, a bubble background, a taillight
 * effect, two lazily inflated extras for auto say-hi and greet emotion, and a send-status icon.
 * bindLiveComment runs the render steps in a fixed sequence, and each step sets its own area both
 * visible and hidden, so a reused row holds nothing from the previous comment. The bound comment
 * in mLiveComment is also read by the asynchronous bubble loader and by the attach handler. The
 * sendStatusAnimator field is shared by renderSendStatus and cancelSendStatusAnimation, and the
 * detach handler stops it.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.utils.LiveMmKvUtils
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomChat.cache.LiveBubbleEffectCache
import com.zentezo.zalnera.live.service.roomChat.cache.LiveUserDecorationCache
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.toastShort
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader
import com.dorvinia.cylavik.common.base.utils.nineParsers.NineDrawableTool
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.library.glide.listener.ImageLoadingListener
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewChatTextBinding
import zalnera.kotlin.util.PrivacyMethodProcessor

/**
 * 聊天文本项控件
 *
 * 负责渲染普通聊天消息、自动打招呼、问候表情以及发送状态等视图。
 *
 * 通过 [LiveBaseChatListItemView.bind] 进行具体数据绑定，视图控件通过 ViewBinding 管理。
 */
class LiveChatTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LiveBaseChatListItemView<LiveItemViewChatTextBinding>(context, attrs) {

    /** 自动打招呼的互动控件视图（懒加载） */
    private var chatInteractView: ChatInteractView? = null

    /** 打招呼表情视图（懒加载） */
    private var greetEmotionView: LiveChatGreetEmotionView? = null

    /** 发送状态刷新动画 */
    private var sendStatusAnimator: ObjectAnimator? = null

    init {
        // Automatic lifecycle handling is turned off so that this view drives the effect itself:
        // onDetachedFromWindow interrupts it and onAttachedToWindow replays it through
        // renderTaillight.
        binding.taillightEffect.setAutoLifecycleManagement(false)
    }

    override fun createBinding(inflater: LayoutInflater): LiveItemViewChatTextBinding {
        return LiveItemViewChatTextBinding.inflate(inflater)
    }

    /**
     * 绑定气泡长按与发送失败重试的点击事件。
     */
    override fun bindClickListeners() {
        super.bindClickListeners()
        // Returning true consumes the long press so no click follows it, and the trace start and
        // report calls bracket the menu display.
        binding.contentLayout.setOnLongClickListener {
            CobraClickReport.startTrace(it)
            showLongClickMenu()
            CobraClickReport.reportSafely(0)
            true
        }

        binding.sendStatusIcon.click {
            mLiveComment?.let {
                // Only status 2, the one renderSendStatus shows with the fail glyph, forwards a
                // retry; taps on the spinning or hidden icon do nothing.
                if (it.sendStatus == 2) {
                    mItemClickListener?.onSendFail(mLiveComment)
                }
            }
        }
    }

    /**
     * View 附着到窗口时恢复尾灯动画。
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching interrupted the taillight and cancelled the spinner, so both are rebuilt from
        // the still-bound comment, with the same say-hi exclusion used in bindLiveComment.
        mLiveComment?.let {
            renderTaillight(it)
            if (!it.isAutoSayHi && !it.isEnterSayHiComment) {
                renderSendStatus(it)
            }
        }
    }

    /**
     * View 从窗口移除时中断尾灯动画。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.taillightEffect.interruptAnim()
        cancelSendStatusAnimation()
    }

    /**
     * 绑定 [LiveComment] 数据，按类型刷新各区域视图。
     */
    override fun bindLiveComment(itemData: LiveComment, position: Int) {
        super.bindLiveComment(itemData, position)

        val spannable =
            ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(itemData.content)
        val contentView = binding.contentText
        // The stored size is multiplied by 1.0f so the Float overload of setTextSize is called.
        contentView.setTextSize(LiveMmKvUtils.getChatTextSize() * 1.0f)
        contentView.text = spannable

        renderBubble(itemData)
        renderAutoSayHi(itemData)
        renderGreetEmotion(itemData)
        renderTaillight(itemData)
        // 自动打招呼和打招呼表情不展示发送状态
        if (!itemData.isAutoSayHi && !itemData.isEnterSayHiComment) {
            renderSendStatus(itemData)
        } else {
            // A reused row may still hold a running spinner from a previous comment, so it is
            // stopped before the icon is hidden.
            cancelSendStatusAnimation()
            binding.sendStatusIcon.quickVisible(false)
        }
    }

    /**
     * 渲染聊天气泡的背景与文字颜色，支持九宫格资源。
     *
     * - 优先使用气泡特效配置的背景图，没有则使用默认资源；
     * - 根据是否使用默认背景调整尾灯视图的外边距与位移；
     * - 文本颜色优先取气泡特效配置，其次使用消息自带颜色。
     */
    private fun renderBubble(itemData: LiveComment) {
        val bubbleEffect = LiveBubbleEffectCache.getInstance()
            .findEffect(itemData.bubbleEffectId)

        val textColor = bubbleEffect?.textColor ?: itemData.textColor
        val bubbleBackground = bubbleEffect?.backgroundImage
        val useDefaultBubble = bubbleBackground.isNullOrEmpty()

        // The default background is set first; a custom bubble replaces it only once its image
        // has loaded.
        binding.contentLayout.setBackgroundResource(R.drawable.bg_live_comment_bubble_normal)
        if (!useDefaultBubble) {
            // The load is asynchronous, and the bitmap becomes a nine-patch only after it arrives.
            // A failed load is ignored, and a null nine-patch is skipped in setBubbleBackground,
            // so the layout keeps the default background set above.
            LiveImageLoader.newBuilder()
                .setUrl(bubbleBackground)
                .loadWithListener(object : ImageLoadingListener {
                    override fun onResourceReady(url: String?, view: View?, loadedImage: Bitmap?) {
                        NineDrawableTool.loadCommentBubbleNineDrawable(context, loadedImage) { ninePatch ->
                            if (mLiveComment === itemData) {
                                setBubbleBackground(ninePatch)
                            }
                        }
                    }

                    override fun onException(url: String?, view: View?, e: Exception?) {}
                })
        }

        val textColorResolved = parseTextColor(textColor, getColor(R.color.nb_white))
        binding.contentText.setTextColor(textColorResolved)

        // A custom bubble gets margin 0 and a -6dp shift on the taillight; the default bubble gets
        // a 6dp margin and no shift. Reassigning layoutParams makes the margin change take effect.
        val lp = binding.taillightEffect.layoutParams
        if (lp is ConstraintLayout.LayoutParams) {
            lp.marginStart = if (useDefaultBubble) getDp(6) else 0
        }
        binding.taillightEffect.layoutParams = lp
        binding.taillightEffect.translationX = if (useDefaultBubble) 0f else getDp(-6).toFloat()
    }

    /**
     * 设置自定义气泡背景。
     */
    private fun setBubbleBackground(drawable: NinePatchDrawable?) {
        if (drawable != null) {
            binding.contentLayout.background = drawable
        }
    }

    /**
     * 解析气泡文本颜色，失败时回退默认色值。
     */
    private fun parseTextColor(textColor: Long, defaultColor: Int): Int {
        // Zero or negative means no color is set, so the white default is used without parsing.
        if (textColor <= 0L) {
            return defaultColor
        }
        // For example, 0xFF00FF00 is above 0xFFFFFF and formats as "#ff00ff00", which keeps its
        // alpha. A value above 0xFFFFFFFF formats to more than 8 digits, so parseColor throws and
        // the catch returns the default.
        return try {
            // The value is padded to 6 hex digits, or 8 when it carries alpha, because parseColor
            // only accepts 6 or 8 hex digits; 0x00FF00 becomes "#00ff00".
            Color.parseColor(String.format(if (textColor > 0xFFFFFFL) "#%08x" else "#%06x", textColor))
        } catch (e: Exception) {
            e.printStackTrace()
            defaultColor
        }
    }

    /**
     * 懒加载自动打招呼互动视图，加载完成后执行 [block]。
     */
    private fun withChatInteractView(block: () -> Unit) {
        // ViewStub.inflate calls the inflate listener before it returns, so on the first call
        // block runs inside onChatInteractInflated. Later calls find the cached view and run block
        // directly.
        if (null == chatInteractView) {
            binding.sayHiStub.apply {
                setOnInflateListener { stub, inflated ->
                    onChatInteractInflated(block, stub, inflated)
                }
                inflate()
            }
        } else {
            block()
        }
    }

    /**
     * 用户问候互动视图初始化完成后的回调，记录实例并执行上层操作。
     */
    private fun onChatInteractInflated(
        block: () -> Unit,
        stub: ViewStub?,
        inflated: View?
    ) {
        // block runs only when the inflated root has the expected type; otherwise the field stays
        // null and nothing is rendered.
        if (inflated is ChatInteractView) {
            chatInteractView = inflated
            block()
        }
    }

    /** 打招呼表情懒加载。 */
    private fun withGreetEmotionView(block: () -> Unit) {
        if (null == greetEmotionView) {
            binding.greetEmotionStub.apply {
                setOnInflateListener { stub, inflated ->
                    onGreetEmotionInflated(block, stub, inflated)
                }
                inflate()
            }
        } else {
            block()
        }
    }

    private fun onGreetEmotionInflated(
        block: () -> Unit,
        stub: ViewStub?,
        inflated: View?
    ) {
        if (inflated is LiveChatGreetEmotionView) {
            greetEmotionView = inflated
            block()
        }
    }

    /**
     * A null or empty list is never a match; otherwise the check uses equals against the logged-in
     * user id.
     */
    private fun isCurrentUserInList(userList: List<Any?>?): Boolean {
        if (userList.isNullOrEmpty()) {
            return false
        }
        return userList.contains(LoginUserInfoUtil.getUserId())
    }

    /**
     * 渲染自动打招呼逻辑，当前用户在目标列表中时展示互动视图。
     */
    private fun renderAutoSayHi(itemData: LiveComment) {
        if (itemData.isAutoSayHi) {
            withChatInteractView {
                binding.sayHiStub.quickVisible(true)
                // The stub area is shown for every auto say-hi comment, but the interaction view
                // is filled and shown only when the current user is one of the targets.
                if (isCurrentUserInList(itemData.toUserList)) {
                    chatInteractView?.setAndrefreshUI(itemData.user)
                    chatInteractView?.quickVisible(true)
                } else {
                    chatInteractView?.quickVisible(false)
                }
            }
        } else {
            binding.sayHiStub.quickVisible(false)
        }
    }

    /**
     * 渲染尾灯动画，有缓存特效时播放，否则隐藏尾灯视图。
     */
    private fun renderTaillight(itemData: LiveComment) {
        val effectId = itemData.taillightEffectId
        // A missing decoration entry, or one without a real effect, hides the taillight instead of
        // leaving an old effect playing.
        val pageEffect = LiveUserDecorationCache.get()
            .getDecorationInfo(effectId)?.getRealEffect()
        if (pageEffect != null) {
            binding.taillightEffect.apply {
                // The optimize flag is set before showEffect so that it applies to this effect.
                mPagOptimize = true
                quickVisible(true)
                showEffect(pageEffect)
            }
        } else {
            binding.taillightEffect.quickVisible(false)
        }
    }

    /**
     * 打招呼表情视图渲染及点击事件转发。
     */
    private fun renderGreetEmotion(itemData: LiveComment) {
        if (itemData.isEnterSayHiComment) {
            withGreetEmotionView {
                binding.greetEmotionStub.quickVisible(true)
                greetEmotionView?.renderData(itemData)
                // The callback is set again on every bind, so it forwards the comment passed by
                // the view rather than one captured earlier.
                greetEmotionView?.setOnGreetItemClickCallback { comment, emotion ->
                    mItemClickListener?.onGreetItemClick(comment, emotion)
                }
            }
        } else {
            binding.greetEmotionStub.quickVisible(false)
        }
    }

    /**
     * 展示长按菜单，选择“复制”时将文本复制到剪贴板。
     */
    private fun showLongClickMenu() {
        val options = context.resources.getStringArray(R.array.chat_message_long_click_options)
        val dialog = CommonDialog.createChoiceDialogNoSelection(
            context,
            getString(R.string.radio_list_item_more),
            options
        ) { _, which ->
            if (which in options.indices && options[which] == getString(R.string.live_message_long_click_copy)) {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboardManager?.let {
                    PrivacyMethodProcessor.setPrimaryClip(
                        it,
                        ClipData.newPlainText(
                            getString(R.string.app_name),
                            binding.contentText.text
                        )
                    )
                    R.string.has_copy_chat_content.toastShort()
                }
            }
        }
        // The dialog is shown only from a BaseActivity context; in any other context the long
        // press does nothing visible.
        if (context is BaseActivity) {
            SafeDialog(context as BaseActivity, dialog).showSafely()
        }
    }

    /**
     * 更新发送状态，控制刷新动画与失败提示。
     */
    private fun renderSendStatus(itemData: LiveComment) {
        // Status 1 shows the refresh glyph spinning a full turn every second without end, 2 shows
        // a static fail glyph, and 3 and every other value hide the icon.
        when (itemData.sendStatus) {
            2 -> {
                cancelSendStatusAnimation()
                binding.sendStatusIcon.quickVisible(true)
                binding.sendStatusIcon.setText(getString(R.string.ic_my_live_send_status_fail))
            }

            1 -> {
                binding.sendStatusIcon.quickVisible(true)
                binding.sendStatusIcon.setText(getString(R.string.ic_refresh))
                // The previous animator is stopped before a new one is stored, so repeated binds
                // with status 1 leave only one spinner running.
                cancelSendStatusAnimation()
                sendStatusAnimator = ObjectAnimator.ofFloat(
                    binding.sendStatusIcon,
                    "rotation",
                    0f,
                    360f
                ).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    // With auto-cancel set, starting this animator cancels any other
                    // ObjectAnimator on the same target and property.
                    setAutoCancel(true)
                    start()
                }
            }

            3 -> {
                cancelSendStatusAnimation()
                binding.sendStatusIcon.quickVisible(false)
            }

            else -> {
                cancelSendStatusAnimation()
                binding.sendStatusIcon.quickVisible(false)
            }
        }
    }

    /**
     * 取消发送状态刷新动画。
     */
    private fun cancelSendStatusAnimation() {
        sendStatusAnimator?.let {
            clearAnimation()
            // Listeners are removed before end and cancel, so no end or cancel callback runs
            // during the stop.
            it.removeAllListeners()
            it.end()
            it.cancel()
        }
    }
}
