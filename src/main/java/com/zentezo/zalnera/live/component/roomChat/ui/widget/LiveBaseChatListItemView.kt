/*
 * Renders one chat list row for a LiveComment: it attaches a shared base layout to itself, puts
 * the subclass's content binding into that layout's container, and draws the avatar, avatar frame,
 * medals and highlight background. Construction inflates both bindings and wires the avatar
 * listeners. bindLiveComment stores the comment that those listeners and refreshAvatarFrame read
 * later. The scroll and visibility flags are only stored here, for subclasses to read.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.zentezo.zalnera.live.component.roomChat.ui.adapter.contract.LiveIChatItemClickListener
import com.zentezo.zalnera.live.service.common.manager.AvatarWidgetManager
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.randomInt
import com.zalnera.common.svga.SvgaLocalManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveItemViewBaseChatListBinding

/**
 * 列表项基类 View：负责通用点击事件、区域样式、头像与勋章渲染。
 *
 * 支持传入一个目标 ViewBinding 作为内容区域（[binding]）。
 */
abstract class LiveBaseChatListItemView<T : ViewBinding>
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /**
     * Set by bindLiveComment and null until the first bind; the click callbacks and
     * refreshAvatarFrame read it.
     */
    private var liveComment: LiveComment? = null

    /**
     * True whenever the last state given to setScrollState was non-zero.
     */
    private var scrolling: Boolean = false

    private var viewVisible: Boolean = false

    // 基础公共布局 binding
    private val baseBindingLazy = lazy {
        // The two-argument inflate attaches the base layout to this view.
        LiveItemViewBaseChatListBinding.inflate(LayoutInflater.from(context), this)
    }
    private val baseBinding: LiveItemViewBaseChatListBinding
        get() = baseBindingLazy.value

    // 扩展内容项的 binding，由子类通过 createBinding 提供
    private val bindingLazy = lazy {
        // Created in the constructor through initView, before subclass property initializers have
        // run.
        createBinding(LayoutInflater.from(context))
    }
    protected val binding: T
        get() = bindingLazy.value

    /**
     * Supplies the content view that initView adds to the base container.
     */
    abstract fun createBinding(inflater: LayoutInflater): T

    private var itemClickListener: LiveIChatItemClickListener? = null

    protected var mItemClickListener: LiveIChatItemClickListener?
        get() = itemClickListener
        set(value) {
            itemClickListener = value
        }

    protected var mLiveComment: LiveComment?
        get() = liveComment
        set(value) {
            liveComment = value
        }

    init {
        // Inflates both bindings immediately, so the content binding exists before any bind call.
        initView()
    }

    private fun initView() {
        // 将子类通过 createBinding 创建的内容 View 挂载到 base 的内容容器中
        baseBinding.containerLayout.removeAllViews()
        // Clearing the container first leaves the subclass root as its only child.
        baseBinding.containerLayout.addView(binding.root)

        baseBinding.avatarFrame.setNeedCache(true)
        // Each row gets its own delay, drawn from randomInt(50, 200).
        baseBinding.avatarFrame.setRandomDelay(true, randomInt(50, 200).toLong())
        baseBinding.avatarFrame.setCacheKey(SvgaLocalManager.getCacheKey())  // 设置专用的缓存Key
        bindClickListeners()
    }

    protected open fun bindClickListeners() {
        baseBinding.avatarLayout.setOnClickListener {
            // Before the first bind, the listener receives null.
            itemClickListener?.onUserAvatarClick(liveComment)
        }
        baseBinding.avatarLayout.setOnLongClickListener {
            itemClickListener?.onUserAvatarLongClick(liveComment)
            // Returning true consumes the long press, so no click follows it.
            true
        }
        // The image and its layout report to the same callbacks, so a tap on either is handled the
        // same way.
        baseBinding.avatarImage.setOnClickListener {
            itemClickListener?.onUserAvatarClick(liveComment)
        }
        baseBinding.avatarImage.setOnLongClickListener {
            itemClickListener?.onUserAvatarLongClick(liveComment)
            true
        }
    }

    fun setOnItemClickListener(listener: LiveIChatItemClickListener?) {
        itemClickListener = listener
    }

    protected fun isScrolling() = scrolling

    protected fun setScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    protected fun isViewVisible() = viewVisible

    protected fun setViewVisible(viewVisible: Boolean) {
        this.viewVisible = viewVisible
    }

    open fun setScrollState(newState: Int) {
        // Any non-zero state counts as scrolling; for example, 1 or 2 call onScrollStart and 0
        // calls onScrollStop.
        scrolling = newState != 0
        if (scrolling) {
            onScrollStart()
        } else {
            onScrollStop()
        }
    }

    fun setItemVisible(isVisible: Boolean) {
        viewVisible = isVisible
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    open fun bindLiveComment(liveComment: LiveComment, position: Int) {
        this.liveComment = liveComment

        // Row 0 gets (8, 16, 0, 8) dp padding and every other row gets (8, 5, 0, 8) dp.
        setPadding(8f.dp, (if (position == 0) 16f else 5f).dp, 0, 8f.dp)
        applyHighlight(liveComment)
        bindUser(liveComment)
    }

    private fun applyHighlight(liveComment: LiveComment) {
        if (liveComment.isHighLight) {
            ShapeUtils.of(0)
                .gradientColors(R.color.white_20, R.color.transparent)
                .gradientOrientation("LEFT_RIGHT")
                .into(this)
        } else {
            // Resource 0 removes any gradient left from an earlier highlighted comment when the
            // view is rebound.
            setBackgroundResource(0)
        }
    }

    private fun bindUser(liveComment: LiveComment) {
        val user = liveComment.user
        baseBinding.avatarImage.setUser(user)
        // A user with mic info in LiveMaskPlayWayManager has the avatar frame hidden, and the
        // medals get a null name config and id -1L.
        val hasGoldenCloudheadPlayer =
            user != null && LiveMaskPlayWayManager.getNormalMicInfo(user.id) != null
        baseBinding.avatarFrame.quickVisible(!hasGoldenCloudheadPlayer)

        // 加载用户勋章与昵称
        if (user != null) {
            baseBinding.medalLayout.apply {
                removeAllViews()
                populateMedals(
                    user.icons,
                    ModuleServiceUtil.SocialService.socialModuleService.getExpressionString(user.name).toString(),
                    if (hasGoldenCloudheadPlayer) null else user.nameTextConfig,
                    if (hasGoldenCloudheadPlayer) -1L else user.id
                )
            }
            // Reads this.liveComment, which bindLiveComment set before calling bindUser.
            refreshAvatarFrame()
        } else {
            // With no user, the medals are cleared and the frame is hidden, so nothing from the
            // previous comment remains.
            baseBinding.medalLayout.removeAllViews()
            baseBinding.avatarFrame.quickVisible(false)
        }
    }

    private fun refreshAvatarFrame() {
        // Returns without changes if no comment or user is bound.
        val currentComment = liveComment ?: return
        val user = currentComment.user ?: return
        val inDat =
            AvatarWidgetManager.getInstance().findWidget(WIDGET_TYPE_COMMENT, user.id)
        // Looks up the widget for the user's id under the comment widget type.
        baseBinding.avatarFrame.updateWidget(inDat)
    }

    /**
     * Each occurrence of the bound user's id triggers one refresh; with user 5 and the list [5, 7,
     * 5], the frame refreshes twice.
     */
    public fun refreshAvatarsFor(userIds: List<Long>) {
        val currentComment = liveComment ?: return
        if (currentComment.user == null) return
        for (userId in userIds) {
            if (currentComment.user?.id == userId) {
                refreshAvatarFrame()
            }
        }
    }

    private fun onScrollStart() {
    }

    private fun onScrollStop() {
    }

    companion object {
        /**
         * Widget type passed to AvatarWidgetManager.findWidget.
         */
        private const val WIDGET_TYPE_COMMENT = 1002  // 公屏评论类型
    }
}
