/*
 * Renders one chat message row: a subclass supplies the content-area binding and `renderContent`,
 * and this base class places it in either the user-message container or the plain message
 * container. It also binds the shared chrome around it: avatar, avatar frame, time tip,
 * quoted-reply preview, bubble background, taillight effect, read receipt and send state. The
 * holder keeps the current message, config, callback and scrolling flag as mutable state. Because
 * `bind` reads that state, `setMessageItemConfig` and `setOperateCallback` should be called before
 * `bind`. A highlight "blink" animation and a per-message exposure report complete the row's
 * behaviour.
 */
package com.zalnera.social.biz.chat.privatechat.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setPaddingBottom
import com.zalnera.base.manager.UserInfoCacheManager
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider
import com.zalnera.common.glide.GlideUtils
import com.zalnera.social.R
import com.zalnera.social.base.utils.SocialCobubEventUtil
import com.zalnera.social.biz.chat.base.utils.RYMessageUtil
import com.zalnera.social.biz.chat.managers.PrivateChatStatusManager
import com.zalnera.social.biz.chat.models.bean.EmojiMessage
import com.zalnera.social.biz.chat.models.bean.LinkCardMessage
import com.zalnera.social.biz.chat.models.bean.PPEmotionMsg
import com.zalnera.social.biz.chat.privatechat.config.SocialMessageItemConfig
import com.zalnera.social.biz.chat.privatechat.config.SocialMsgBubbleStyle
import com.zalnera.social.biz.chat.privatechat.interf.SocialIChatMsgOperateCallBack
import com.zalnera.social.biz.chat.privatechat.utils.isBindPhoneRedExclamation
import com.zalnera.social.biz.chat.privatechat.utils.isReviewRiskFailed
import com.zalnera.social.biz.chat.views.widget.MessageListItem
import com.zalnera.social.biz.chat.views.widget.SocialReferenceMsgView
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.zalnera.social.databinding.SocialItemBaseChatMsgBinding
import com.zalnera.social.manager.CustomPrivateChatStyleManager
import com.zalnera.social.manager.SocialChatBubbleNineDrawableCache
import com.dorvinia.cylavik.common.base.models.bean.ChatLinkCard
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.imlib.model.Message
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.ReferenceMessage
import io.rong.message.TextMessage

import org.json.JSONException

/**
 * 基础消息 ViewHolder 封装整条消息的公共布局与交互逻辑，
 * 各子类只需负责内容区渲染即可。
 *
 * @property binding 对应的布局 ViewBinding
 */
abstract class SocialBaseChatMsgViewHolder<T : ViewBinding> constructor(private val binding: SocialItemBaseChatMsgBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * 消息展示配置
     */
    private var messageItemConfig: SocialMessageItemConfig? = null

    /**
     * 操作回调接口
     */
    private var operateCallback: SocialIChatMsgOperateCallBack? = null

    /**
     * 是否处于滚动状态
     */
    private var scrolling = false

    /**
     * 回复消息预览控件
     */
    private var referenceMsgView: SocialReferenceMsgView? = null

    /**
     * 当前绑定的消息
     */
    private var message: Message? = null

    /**
     * 内容区 ViewBinding，懒加载
     */
    private val lazyBinding: T by lazy {
        // The lazy binding is first touched from `init` through `contentBinding`, so
        // `inflateBinding` runs during construction. It must not rely on subclass properties
        // initialised in the subclass constructor. The root is inflated without a parent and then
        // attached by hand in `init`.
        inflateBinding(LayoutInflater.from(binding.root.context))
    }

    /**
     * 创建内容区 ViewBinding
     */
    protected abstract fun inflateBinding(inflater: LayoutInflater): T

    /**
     * 是否是用户发的消息
     * 因为整体布局不一样需要
     * 用两套布局进行处理
     *
     * true 用个人消息容器布局(clUserMsgContainer)
     * false 用系统消息容器布局(flMsgContainer)
     */
    protected open fun isUserMsgLayout(): Boolean = true

    /**
     * 为 true 时内容区不使用气泡背景
     */
    protected open fun isReceiveLayout(): Boolean = true

    /**
     * 滚动状态回调
     * 用于终止或者开启因为滚动而终止的动画，比如头像框
     */
    open fun onScrollStateChanged(newState: Int) {
        // Both dragging and settling count as scrolling; only the idle state resumes avatar-frame
        // animation.
        scrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        // 处理头像框
        if (scrolling) {
            binding.caAvatarFrame.pauseWidgetAnimation()
        } else {
            binding.caAvatarFrame.resumeWidgetAnimation()
        }
    }

    init {
        // `isUserMsgLayout` is also called during construction. `removeAllViews` empties the
        // chosen container before the content root is added, so exactly one content view sits
        // inside it, and the unused container is hidden.
        if (isUserMsgLayout()) {
            binding.clUserMsgContainer.quickVisible(true)
            binding.flMsgContainer.quickVisible(false)
            val userMsgContainer = binding.flUserMsgContainer
            userMsgContainer.removeAllViews()
            userMsgContainer.addView(contentBinding.root)
        } else {
            binding.clUserMsgContainer.quickVisible(false)
            binding.flMsgContainer.quickVisible(true)
            val msgContainer = binding.flMsgContainer
            msgContainer.removeAllViews()
            msgContainer.addView(contentBinding.root)
        }

        // Listeners are set only after the content root is attached, because `initListener` also
        // targets `contentBinding.root`.
        initListener()
    }

    /**
     * Every handler reads the `message` field at click time, so one registration serves all later
     * binds. Long clicks return false when no callback is set, leaving the event unconsumed.
     */
    protected open fun initListener() {
        binding.clUserMsgContainerRoot.click {
            operateCallback?.onMsgItemClick(message)
        }
        binding.flUserMsgContainer.click {
            operateCallback?.onMsgItemClick(message)
        }
        binding.flMsgContainer.click {
            operateCallback?.onMsgItemClick(message)
        }
        binding.flUserMsgContainer.setOnLongClickListener {
            operateCallback?.onMsgLongClick(message) ?: false
        }
        binding.flMsgContainer.setOnLongClickListener {
            operateCallback?.onMsgLongClick(message) ?: false
        }
        binding.ivSendFail.click {
            operateCallback?.onResendMsg(message)
        }
        // The avatar image forwards its click to the frame, so both views end in
        // `onUserPortraitClick`.
        binding.ivAvatar.click {
            binding.caAvatarFrame.performClick()
        }
        binding.caAvatarFrame.click {
            operateCallback?.onUserPortraitClick(message)
        }
        contentBinding.run {
            root.setOnLongClickListener {
                operateCallback?.onMsgLongClick(message) ?: false
            }
            // 子类已设置点击事件时不再覆盖
            if (!root.hasOnClickListeners()) {
                root.click {
                    operateCallback?.onMsgItemClick(message)
                }
            }

        }

    }

    /**
     * A `JSONException` or any other throwable from here is caught by `bind`, which logs it and
     * skips the exposure report that follows.
     */
    @Throws(JSONException::class)
    protected abstract fun renderContent(message: Message)

    /**
     * 呼吸灯动画
     */
    private var animator: ValueAnimator? = null

    /**
     * 开始呼吸灯动画
     */
    fun startBlink() {
        // 启动呼吸灯新建之前先停止之前的动画
        animator?.cancel()
        // The animator is built once and reused until `stopBlink` clears it. It animates 0→1→0
        // over 2000 ms, and with repeatCount 1 it plays twice, about 4 s in all. The background
        // alpha follows 255×value, so a value of 0.5 gives alpha 127.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f, 0f).apply {
                duration = 2000L
                repeatCount = 1
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator() // 平滑渐变
                addUpdateListener { anim ->
                    val v = anim.animatedValue as Float
                    binding.clContentContainer.background?.alpha = (255 * v).toInt()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After the last repeat, or on cancel, the highlight background is dropped
                        // so no tint remains.
                        binding.clContentContainer.background = null
                    }
                })
            }
        }

        // 设置初始背景色
        val color = getColor(
            if (messageItemConfig?.isDarkMode == true) {
                R.color.nb_white_10
            } else {
                R.color.nb_black_5
            }
        )
        // The colour drawable is set after `cancel` above, because cancelling fires
        // `onAnimationEnd`, which would otherwise null this fresh background.
        binding.clContentContainer.background = ColorDrawable(color)

        animator?.start()
    }

    /**
     * 停止呼吸灯动画
     */
    fun stopBlink() {
        // Cancelling clears the background through the end listener; nulling the field makes the
        // next `startBlink` build a new animator.
        animator?.cancel()
        animator = null
    }

    /**
     * 绑定 ViewHolder
     */
    fun bind(
        message: Message,
        isShowTime: Boolean,
        isScrolling: Boolean,
        isShowHistoryNewMsgTips: Boolean
    ) {
        // `scrolling` is stored before `bindAvatarFrame` reads it, and `message` before
        // `adjustContentLayout` reads the field.
        this.scrolling = isScrolling
        this.message = message
        // The step order matters. Bottom tips are hidden before `renderContent` so a subclass can
        // show them again. Taillight and read receipt visibility are settled before
        // `adjustContentLayout` measures against them. The first throwing step aborts all steps
        // after it.
        runCatching {
            //加载头像
            loadAvatar(message)
            //加载时间戳
            bindTimeTips(message.sentTime, isShowTime, isShowHistoryNewMsgTips)
            hideBottomTips()
            renderSenderStyle(message)
            updateReadStatus(message)
            adjustContentLayout(Message.MessageDirection.RECEIVE == message.messageDirection)
            bindReferenceMsg(message)
            renderContent(message)
            reportCobubEvent(message)
        }.onFailure {
            SocialLogServiceProvider.get().getChatPrivateChat().e(it.message)
        }
    }

    /**
     * Returns the last bound message, or null before the first `bind`.
     */
    protected fun getMessage() = message

    /**
     * 获取全局配置项
     */
    protected fun getMessageItemConfig() = messageItemConfig

    /**
     * 是否处于滚动状态
     */
    protected fun isScrolling() = scrolling

    /**
     * 加载发送者头像
     */
    protected fun loadAvatar(message: Message) {
        // A non-numeric sender id throws here, which `bind` catches. The avatar URL prefers the
        // cached user's original portrait and falls back to the portrait URI carried in the
        // message content.
        val senderId = message.senderUserId.toLong()
        val user = UserInfoCacheManager.getInstance().getUser(senderId)
        val avatar = user?.portrait?.original?.file
            ?: message.content?.userInfo?.portraitUri?.toString()

        // Both placeholder arguments use the default cover, and a null URL is passed as an empty
        // string.
        GlideUtils.loadWithPlaceholders(
            binding.ivAvatar.context,
            avatar.orEmpty(),
            binding.ivAvatar,
            R.drawable.default_user_cover,
            R.drawable.default_user_cover,
        )
    }

    /**
     * 展示时间戳与历史新消息提示
     *
     * @param sentTime 消息发送时间（毫秒）
     */
    fun bindTimeTips(sentTime: Long, isShowTime: Boolean, isShowHistoryNewMsgTips: Boolean) {
        binding.tvTime.quickVisible(isShowTime)
        // With no config set, the light-mode colours are used.
        val isDarkMode = messageItemConfig?.isDarkMode ?: false
        if (isShowTime) {
            binding.tvTime.run {
                // `sentTime` is in milliseconds and is divided by 1000 before formatting, so 5_250
                // ms becomes 5 s.
                text = TimeTransUtils.formatTime(context, sentTime / 1000)
                setTextColor(getColor(if (isDarkMode) R.color.white_60 else R.color.black_30))
            }
        }
        binding.tvNewMsgTip.run {
            quickVisible(isShowHistoryNewMsgTips)
            if (isShowHistoryNewMsgTips) {
                setTextColor(getColor(if (isDarkMode) R.color.white_60 else R.color.black_30))
            }
        }
    }

    /**
     * 展示或隐藏回复引用信息
     *
     * @param message 当前消息
     */
    private fun bindReferenceMsg(message: Message) {
        val content = message.content
        // Only a `ReferenceMessage` shows the quoted preview; every other content type hides the
        // slot.
        if (content is ReferenceMessage) {
            binding.flReferenceMsg.quickVisible(true)
            withReferenceMsgView {
                val lp = binding.flReferenceMsg.layoutParams

                // Missing layout params throw, and `bind` catches this, skipping the remaining
                // steps.
                if (lp == null) {
                    throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                } else {
                    if (lp is ViewGroup.MarginLayoutParams) {
                        // The quote gets an 8 dp top gap in the no-bubble layout and no gap
                        // otherwise.
                        lp.topMargin = if (isReceiveLayout()) getDp(8.0f) else 0
                    }
                    binding.flReferenceMsg.layoutParams = lp
                    referenceMsgView?.run {
                        // Tapping the quote sends whichever message the preview passes back to
                        // `onMsgItemClick`.
                        bindMessage(message) {
                            operateCallback?.onMsgItemClick(it)
                        }
                        refreshReferenceStatus()
                    }
                }
            }
        } else {
            binding.flReferenceMsg.quickVisible(false)
        }
    }

    /**
     * 渲染 sender 相关的视觉元素，
     * 包括气泡背景、头像框、尾灯
     */
    private fun renderSenderStyle(message: Message) {
        val senderId = message.senderUserId.toLong()
        // 气泡背景
        applyBubbleBackground(senderId, message.messageDirection == Message.MessageDirection.RECEIVE)
        // 头像框
        bindAvatarFrame(senderId)
        // 尾灯
        updateTaillight(message, senderId)
    }

    /**
     * 设置气泡背景
     *
     * @param senderId 发送者id
     * @param isReceive 是否是接收消息
     */
    private fun applyBubbleBackground(senderId: Long, isReceive: Boolean) {
        // When `isReceiveLayout` is true, the bubble and its padding are removed and sender styles
        // are ignored.
        if (isReceiveLayout()) {
            // 不使用气泡背景
            binding.flUserMsgContainer.run {
                background = null
                setPadding(0, 0, 0, 0)
            }
        } else {
            val chatBubble = CustomPrivateChatStyleManager.getChatBubble(senderId)
            // A custom bubble is used only when its bitmap exists and is not recycled, since
            // drawing a recycled bitmap fails.
            if (chatBubble != null && chatBubble.bubble != null && !chatBubble.bubble.isRecycled) {
                val drawable = SocialChatBubbleNineDrawableCache.getNineDrawable(
                    binding.flUserMsgContainer.context,
                    senderId,
                    isReceive,
                    chatBubble.bubble
                )
                // 已经应用自定义气泡
                messageItemConfig?.let { config ->
                    config.bubbleStyle = if (isReceive) SocialMsgBubbleStyle(
                        leftBubbleTextColor = chatBubble.fontColor,
                    ) else SocialMsgBubbleStyle(
                        rightBubbleTextColor = chatBubble.fontColor
                    )
                }
                binding.flUserMsgContainer.background = drawable
            } else {
                messageItemConfig?.let {
                    it.bubbleStyle = null
                }

                // Without a background style, resource 0 clears the background.
                binding.flUserMsgContainer.setBackgroundResource(messageItemConfig?.backgroundStyle?.run {
                    if (isReceive) receiveItemBg else sendItemBg
                } ?: 0)
            }
        }
    }

    /**
     * 设置content的位置显示相关
     */
    private fun adjustContentLayout(isReceive: Boolean) {
        if (isUserMsgLayout()) {

            // Sent messages mirror the same constraint layout to RTL, which moves avatar and
            // status to the opposite side.
            binding.clUserMsgContainer.layoutDirection = if (isReceive) View.LAYOUT_DIRECTION_LTR else View.LAYOUT_DIRECTION_RTL
            binding.clUserMsgContainer.setPaddingBottom(
                if (isReceiveLayout()) {
                    getDp(12f)
                } else {
                    // In bubble layout, only quoted messages get bottom padding.
                    if (message?.content is ReferenceMessage) getDp(12f) else 0
                }
            )

            // 处理 clUserMsgContainerRoot
            binding.clUserMsgContainerRoot.apply {
                val params = layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (params is ConstraintLayout.LayoutParams) {
                    params.apply {
                        marginStart = if (isReceiveLayout()) getDp(12f) else 0
                        topMargin = if (!isReceiveLayout()) getDp(-12f) else 0
                        // Extra trailing room is reserved when the taillight or read receipt is
                        // visible, and both were set earlier in `bind`.
                        val trailingWidth = when {
                            binding.evTaillight.isVisible -> getDp(94.0f)
                            binding.tvMsgReadReceipt.isVisible -> getDp(94.0f)
                            else -> getDp(68.0f)
                        }
                        val screenWidth = ViewUtils.getScreenWidth(binding.root.context)
                        val avatarVisibleWidth = ((binding.caAvatarFrame.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + (binding.caAvatarFrame.layoutParams.width + binding.ivAvatar.layoutParams.width) / 2
                        // Suppose the screen is 1080 px, getDp(94f) yields 282, the avatar part is
                        // 0 + (150+120)/2 = 135, and getDp(32) yields 96. Then the bubble can grow
                        // to 1080−282−135+96 = 759 px.
                        val availableWidth = screenWidth - trailingWidth - avatarVisibleWidth + getDp(32)

                        matchConstraintMaxWidth = availableWidth
                    }
                }
                // The params are reassigned so the new margins and max width trigger a layout
                // pass.
                layoutParams = params
            }

            // 单独设置 clStatus.marginStart
            binding.clStatus.apply {
                val params = layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (params is ConstraintLayout.LayoutParams) {
                    // Only the bubble layout pulls the status view 32 dp toward the bubble.
                    params.marginStart = if (!isReceiveLayout()) {
                        getDp(-32)
                    } else {
                        0
                    }
                }
                layoutParams = params
            }
        }
    }

    /**
     * 动态挂载回复引用消息视图
     *
     * @param block 挂载完成后执行的逻辑
     */
    private fun withReferenceMsgView(block: () -> Unit) {
        // The stub's inflate listener fires synchronously inside `inflate`, so `referenceMsgView`
        // is set before `block` runs. If the inflated view has another type, the field stays null
        // and `block` skips its binding.
        if (referenceMsgView == null) {
            binding.vsReferenceMsg.run {
                setOnInflateListener { _, inflated ->
                    referenceMsgView = inflated as? SocialReferenceMsgView
                }
                inflate()
            }
            block()
        } else {
            block()
        }
    }

    /**
     * 更新尾灯显示逻辑，依赖发送者的特效数据。
     *
     * @param senderId 发送者id
     */
    private fun updateTaillight(message: Message, senderId: Long) {
        val effectData = CustomPrivateChatStyleManager.getEffectInfo(senderId)
        // 尾灯显示条件：存在尾灯特效、消息类型属于支持类型、发送成功且已正式落库。
        if (effectData != null && canShowTaillight(message) && RYMessageUtil.getSendState(message) == MessageListItem.SendState.SUCCESS && message.messageId != -1) {
            binding.evTaillight.quickVisible(true)
            binding.evTaillight.setEffectInfo(effectData)
        } else {
            binding.evTaillight.quickVisible(false)
        }
    }

    /**
     * 绑定头像框
     *
     * @param senderId 发送者id
     */
    private fun bindAvatarFrame(senderId: Long) {
        val avatarWeight = CustomPrivateChatStyleManager.getAvatarWeight(senderId)
        // Passing the scrolling flag lets the frame apply the new weight without animating during
        // a fling.
        binding.caAvatarFrame.setAvatarWeight(avatarWeight, scrolling)
    }

    /**
     * 隐藏底部提示
     */
    private fun hideBottomTips() {
        binding.tvBottomTips.quickVisible(false)
    }
    /**
     * 设置底部提示文本，文本为空时隐藏。
     *
     * @param tips 底部提示文案
     */
    protected fun setBottomTips(tips: String) {

        binding.tvBottomTips.run {
            // 设置文本并控制显隐
            if (tips.isNotEmpty()) {
                quickVisible(true)
                text = tips
                // 根据主题模式设置样式
                messageItemConfig?.let { config ->
                    if (config.isDarkMode) {
                        setNormaltextColor(getColor(R.color.nb_white_80))
                        setNormalBackgroundColor(R.color.nb_white_10)
                    } else {
                        setNormaltextColor(getColor(R.color.nb_black_50))
                        setNormalBackgroundColor(R.color.nb_black_3)
                    }
                } ?: run {
                    // 默认亮色模式
                    setNormaltextColor(getColor(R.color.nb_black_50))
                    setNormalBackgroundColor(R.color.nb_black_3)
                }
            } else {
                quickVisible(false)
            }

        }
    }

    /**
     * 根据消息类型和方向更新已读回执显示
     */
    protected fun updateReadStatus(message: Message) {
        val isSelfSend = message.messageDirection == Message.MessageDirection.SEND
        val isReadReceiptEnable = PrivateChatStatusManager.getInstance().isReadReceiptEnabled()
        // A receipt needs all of the following: the message was sent by this user, receipts are
        // enabled, the message is stored, it is not a risk message, and its type is in the
        // deliverable set.
        val showReadReceipt = isSelfSend && isReadReceiptEnable && message.messageId != -1 && !isRiskMessage(message) && isDeliverableType(message)
        binding.tvMsgReadReceipt.run {
            if (showReadReceipt) {
                // SENT shows the unread label, READ shows the read label, and every other status
                // hides the receipt.
                when (message.sentStatus) {
                    Message.SentStatus.SENT -> {
                        quickVisible(true)
                        text = getString(R.string.str_message_unread)
                        setTextColor(getColor(R.color.color_24ccff))
                    }

                    Message.SentStatus.READ -> {
                        quickVisible(true)
                        text = getString(R.string.str_message_readed)
                        setTextColor(getColor(R.color.black_30))
                    }

                    else -> {
                        quickVisible(false)
                    }
                }
            } else {
                quickVisible(false)
            }
        }

        // 发送状态的展示逻辑
        val isRiskMessage = isRiskMessage(message)
        // SENDING shows only the progress bar and FAILED shows the resend icon. For other
        // statuses, the icon and its frame appear only for risk messages; a SENT risk message, for
        // example, shows the icon without progress.
        when (message.sentStatus) {
            Message.SentStatus.SENDING -> setSendStateVisibility(true, true, false)
            Message.SentStatus.FAILED -> setSendStateVisibility(true, false, true)
            else -> setSendStateVisibility(isRiskMessage, false, isRiskMessage)
        }
    }

    /**
     * 是否是展示已读回执的消息类型
     */
    private fun isDeliverableType(message: Message): Boolean {
        // The set of `RYMessageUtil` type codes that can show a read receipt. The taillight set
        // below shares four codes, requires a big emotion for 26, and omits 15.
        val type = RYMessageUtil.getMessageType(message)
        return type == 0 ||
            type == 4 ||
            type == 9 ||
            type == 36 ||
            type == 26 ||
            type == 15
    }

    /**
     * 是否显示本条消息尾灯
     */
    private fun canShowTaillight(message: Message): Boolean {
        val type = RYMessageUtil.getMessageType(message)
        return type == 0 ||
            type == 4 ||
            type == 9 ||
            type == 36 ||
            (type == 26 && isBigEmotionMsg(message))
    }

    /**
     * 是否是大表情消息
     */
    private fun isBigEmotionMsg(message: Message): Boolean {
          // Only an emotion whose biz image has bizType 0 counts as big; a missing image gives
          // false.
          if (message.content is PPEmotionMsg) {
              val bizImage = (message.content as PPEmotionMsg).getBizImage()
              return bizImage != null && bizImage.getBizType() == 0
          }
        return false
    }

    /**
     * 消息发送状态控件
     * FrameLayout
     * ProgressBar
     * AppCompatImageView
     */
    private fun setSendStateVisibility(isVisibleLayout: Boolean, isVisibleProgress: Boolean, isVisibleIv: Boolean) {
        // The three flags set the outer frame, the progress bar and the resend icon independently.
        binding.flSendState.quickVisible(isVisibleLayout)
        binding.pbLoading.quickVisible(isVisibleProgress)
        binding.ivSendFail.quickVisible(isVisibleIv)
    }

    /**
     * 是否是风险消息
     */
    private fun isRiskMessage(message: Message?): Boolean {
        // A null message is never treated as a risk message.
        return message?.run {
            isReviewRiskFailed() || isBindPhoneRedExclamation()
        } ?: false
    }

    /**
     * 获取内容绑定后的控件
     */
    protected val contentBinding: T get() = lazyBinding

    /**
     * 设置包裹内容区的背景
     */
    protected fun setContentBackground(contentBgRes: Int) {
        // `bind` resets this background in `applyBubbleBackground` before `renderContent`, so only
        // a call from `renderContent` or later persists.
        binding.flUserMsgContainer.setBackgroundResource(contentBgRes)
    }

    /**
     * 获取操作回调
     */
    protected fun getOperateCallback() = operateCallback

    /**
     * 设置操作回调
     */
    fun setOperateCallback(operateCallback: SocialIChatMsgOperateCallBack?) {
        // The callback is read lazily by every listener, so replacing it takes effect without
        // rebinding.
        this.operateCallback = operateCallback
    }

    /**
     * 设置配置项
     */
    fun setMessageItemConfig(messageItemConfig: SocialMessageItemConfig?) {
        // Read during `bind` for dark mode, bubble style and backgrounds, so it should be set
        // before binding.
        this.messageItemConfig = messageItemConfig
    }

    /**
     * 被回收
     */
    fun onViewRecycled() {
        // Stops the highlight so a recycled holder does not carry a running tint into its next
        // message.
        stopBlink()
    }

    /**
     * 上报消息Cobub事件
     */
    private fun reportCobubEvent(message: Message) {

        // Failures here are logged separately and do not affect the rendering steps that already
        // ran.
        runCatching {
            val content = message.content
            // The preview defaults to the first push preview string, or empty if there is none.
            var notify = RYMessageUtil.buildPushPreview(
                message.conversationType,
                message.targetId,
                content
            ).getOrNull(0).orEmpty()
            // Most known types report their own `extra`, recall notices report an empty JSON
            // object, and unknown types fall back to the message's `extra`.
            val messageStr = when (content) {
                is TextMessage -> content.extra
                is InformationNotificationMessage -> content.extra
                is EmojiMessage -> content.extra
                is ImageMessage -> content.extra
                is HQVoiceMessage -> content.extra
                is LinkCardMessage -> {
                    val linkCard = content.linkCard
                    linkCard?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        val chatLinkCard = ChatLinkCard.parseJson(this)

                        // Link cards with actionType 1 also report a separate link-message event
                        // before the exposure.
                        if (chatLinkCard != null && chatLinkCard.card.actionType == 1) {
                            ShareBuriedPointServiceProvider.get().reportEeActivityLinkMessage(
                                content.taskId,
                                message.senderUserId,
                                message.targetId,
                            )
                        }
                    }
                    // For link cards the raw card JSON replaces the preview text; a null card
                    // throws here, so no exposure event is sent.
                    notify = linkCard!!
                    content.extra
                }
                is RecallNotificationMessage -> "{}"
                else -> message.extra
            }
            val msgType = RYMessageUtil.getMessageType(message)

            SocialCobubEventUtil.sendNewMessageExposure(
                binding.root.context,
                notify,
                message.senderUserId,
                messageStr,
                msgType
            )
        }.exceptionOrNull()?.let {
            Logz.e(it)
        }

    }

    companion object
}
