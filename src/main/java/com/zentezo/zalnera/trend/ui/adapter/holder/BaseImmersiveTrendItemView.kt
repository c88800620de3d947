/*
 * Renders one full-screen item of an immersive trend feed and handles its taps. Subclasses fill
 * three frame containers, and this base class draws the shared overlay: author, live badge, text,
 * like, comment, follow and share. bindData stores the item and position, then renderUI draws
 * them. Click handlers and like callbacks read and change that same trendInfo, so the counts on
 * screen follow it. animateTrackingViews fades the overlay against the duration layout and
 * remembers earlier visibilities. Follow events update the button only while the view is attached.
 */
package com.zentezo.zalnera.trend.ui.adapter.holder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.TrendItemViewImmersiveBinding
import com.zentezo.zalnera.trend.manager.TrendWalrusParamsManager
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendImmersivePlayViewModel
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendOperationViewModel
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.ValueAnimator
import com.zalnera.base.ext.bindGestureDetector
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.mvvm.PPVMOwnsProviders
import com.zalnera.common.mvvm.PPViewModelProviders
import com.zalnera.common.network.common.viewmodel.FollowViewModel
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.NumberUtil
import com.dorvinia.cylavik.common.base.events.FollowEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.common.base.models.bean.trend.TrendImmersiveShareBean
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The init block runs the three abstract setup methods during base construction, so they run
 * before any subclass property initializers have assigned their fields.
 */
abstract class BaseImmersiveTrendItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The player view model is resolved per activity, so all items in that activity share one
     * instance. The operation and follow view models are assigned inside provider callbacks and
     * stay null until those run. Every use goes through ?., so while they are null the action is
     * skipped.
     */
    protected var playerViewModel: TrendImmersivePlayViewModel? = null
    protected var operationViewModel: TrendOperationViewModel? = null
    protected var followViewModel: FollowViewModel? = null

    /**
     * Holds the running overlay fade, so that a new animateTrackingViews call can cancel it before
     * starting another.
     */
    private var animator: ValueAnimator? = null
    /**
     * Snapshot of overlay visibilities taken when the overlay is hidden. Null means no snapshot,
     * and isViewVisibleBeforeAnim then treats every view as visible.
     */
    private var originalVisibilities: Map<View, Int>? = null

    protected var vb: TrendItemViewImmersiveBinding

    /**
     * Starts as an empty TrendInfo, so handlers that fire before bindData read default fields
     * instead of null.
     */
    protected var trendInfo: TrendInfo = TrendInfo()
        set(value) {
            MethodTracer.i(37833)
            field = value
            MethodTracer.o(37833)
        }
    /**
     * True only after a single tap has paused playback. resumePlayback clears it.
     */
    protected var isPauseByClick = false
    private var position = 0

    /**
     * 是否双击点赞
     */
    private var doubleClickLiked = false

    /**
     * Written asynchronously once tvTopicContent is laid out. Until then,
     * getTrackingTouchAnimViews sees the value left over from the previous bind.
     */
    protected var isAllHintVisible = false

    init {
        playerViewModel = PPViewModelProviders.withActivityOf(context, TrendImmersivePlayViewModel::class.java)
        PPVMOwnsProviders.of(this@BaseImmersiveTrendItemView, TrendOperationViewModel::class.java) {
            operationViewModel = it
        }
        PPVMOwnsProviders.of(this@BaseImmersiveTrendItemView, FollowViewModel::class.java) {
            followViewModel = it
        }

        setBackgroundColor(getColor(R.color.nb_black))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Inflating with this as parent attaches the layout directly into this view. vb must be
        // assigned before the setup calls and initListeners, which both read it.
        vb = TrendItemViewImmersiveBinding.inflate(LayoutInflater.from(context), this)
        // Paints a top-to-bottom gradient behind the info area, from transparent to the
        // nb_black_30 color.
        ShapeUtils.of(0).gradient(R.color.transparent, R.color.nb_black_30).gradientOrientation("TOP_BOTTOM").into(vb.viewInfoGradientCover)

        setupContentContainer(vb.contentContainer)
        setupIndicatorContainer(vb.indicatorContainer)
        setupMediaNameContainer(vb.mediaNameContainer)

        initListeners()
    }

    protected abstract fun setupContentContainer(contentContainer: FrameLayout)

    protected abstract fun setupIndicatorContainer(indicatorContainer: FrameLayout)

    protected abstract fun setupMediaNameContainer(mediaNameContainer: FrameLayout)

    /**
     * Writes isLike into trendInfo but not the count, so callers adjust likeCount first. A count
     * of zero or below shows the str_like label instead of a number.
     */
    private fun updateLikeState(isLike: Boolean, likeCount: Int) {
        MethodTracer.i(37854)
        trendInfo.isLike = isLike
        if (isLike) {
            vb.ivLikeIcon.setImageResource(R.drawable.trend_icon_immersive_like)
        } else {
            vb.ivLikeIcon.setImageResource(R.drawable.trend_icon_immersive_dislike)
        }
        if (likeCount > 0) {
            vb.tvLikeCount.text = formatCount(likeCount)
        } else {
            vb.tvLikeCount.text = getString(R.string.str_like)
        }
        MethodTracer.o(37854)
    }

    /**
     * 更新播放暂停状态的UI
     */
    private fun updatePlayState(isPlaying: Boolean) {
        MethodTracer.i(37855)
        // The play-state icon is shown only while paused.
        if (isPlaying) {
            vb.ivPlayState.setGone()
        } else {
            vb.ivPlayState.setVisible()
        }
        MethodTracer.o(37855)
    }

    private fun renderUI(trendInfo: TrendInfo) {
        MethodTracer.i(37850)
        val context = vb.root.context
        val author = trendInfo.author

        // Falls back to a single white color when the author has no name color list.
        if (!author?.nameTextConfig?.textColors.isNullOrEmpty()) {
            vb.tvUsername.setGradientColorList(author?.nameTextConfig?.textColors!!)
        } else {
            vb.tvUsername.setGradientColorList(mutableListOf("#ffffff"))
        }
        UserNoteManager.setNoteNameText(vb.tvUsername, author?.userId, author?.name)

        // An empty URL is passed when the author or portrait is missing.
        GlideUtils.loadWithDefault(context, author?.portrait?.thumbUrl ?: "", vb.ivAvatar)

        // Live means statusCode is 1 or 2. The badge animations start then, and otherwise they are
        // stopped and hidden, so a previous item's animation does not keep running after
        // rebinding.
        val isLive = isLiveStatus()
        vb.clLiveStatus.quickVisible(isLive)
        vb.tvLiveStatus.text = trendInfo.ppUserStatus?.status ?: ""
        if (isLive) {
            TrendWalrusParamsManager.getInstance().playAnim("key_trend_immersive_live_wave", vb.walrusAnimAvatar, 0)
            vb.waLiveStatus.setVisible()
            vb.waLiveStatus.playAnim(
                WalrusAnimType.TYPE_SVGA,
                WalrusAnimParams("assets://svga/anim_live_playing.svga").apply { loop = -1 }
            )
        } else {
            vb.walrusAnimAvatar.stopAnim()
            vb.walrusAnimAvatar.setGone()
            vb.waLiveStatus.stopAnim()
            vb.waLiveStatus.setGone()
        }

        val topicContent = trendInfo.content
        // The hint is hidden first, so a stale hint stays hidden until the new text is measured.
        vb.tvAllHint.setGone()
        if (topicContent.isNullOrEmpty()) {
            vb.tvTopicContent.setGone()
        } else {
            vb.tvTopicContent.setVisible()
            // Line breaks become spaces for display. The width check then compares the measured
            // content against the laid-out width: for example, 900px of text in a 600px view shows
            // the hint.
            vb.tvTopicContent.text = topicContent.toString().replace(Regex("[\\n\\r]"), " ")
            vb.tvTopicContent.isLaidOut { w, _ ->
                isAllHintVisible = topicContent.run {
                    vb.tvTopicContent.paint.measureText(toString()) > w
                }
                vb.tvAllHint.quickVisible(isAllHintVisible)
            }
        }

        // A comment count of zero shows the trend_immersive_comment label instead of a number.
        if (trendInfo.commentCount > 0) {
            vb.tvCommentCount.text = formatCount(trendInfo.commentCount)
        } else {
            vb.tvCommentCount.text = getString(R.string.trend_immersive_comment)
        }

        updateLikeState(trendInfo.isLike, trendInfo.likeCount)

        updateFollowState(trendInfo.isFollowUser())

        // The share button is visible only when state equals 2.
        updateShareVisibility(trendInfo.state)
        MethodTracer.o(37850)
    }

    /**
     * Like passes 2, unlike passes 2 as the last argument, and the effect plays at once, before
     * the response. On success the local count moves by one and the icon is redrawn. On failure
     * refreshLikeView redraws from the unchanged trendInfo. Both paths clear doubleClickLiked, so
     * a later double tap can like again. With no operation view model, nothing happens, not even
     * the effect.
     */
    private fun requestLike(like: Boolean, trendId: Long) {
        MethodTracer.i(37858)
        operationViewModel?.run {
            if (like) {
                requestLikeOperation(1, trendId, 1) { success ->
                    if (success) {
                        trendInfo.likeCount += 1
                        updateLikeState(true, trendInfo.likeCount)
                    } else {
                        refreshLikeView()
                    }
                    doubleClickLiked = false
                }
                playLikeEffect()
            } else {
                requestLikeOperation(1, trendId, 2) { success ->
                    if (success) {
                        trendInfo.likeCount -= 1
                        updateLikeState(false, trendInfo.likeCount)
                    } else {
                        refreshLikeView()
                    }
                    doubleClickLiked = false
                }
                showDislikeEffect()
            }
        }
        MethodTracer.o(37858)
    }

    /**
     * Here this only shows the pause icon; overriding classes can add more.
     */
    open fun onPause() {
        MethodTracer.i(37837)
        updatePlayState(false)
        MethodTracer.o(37837)
    }

    /**
     * The position is kept for reportClickEvent.
     */
    open fun bindData(data: TrendInfo, position: Int) {
        MethodTracer.i(37838)
        this.trendInfo = data
        this.position = position
        renderUI(trendInfo)
        MethodTracer.o(37838)
    }

    /**
     * Seven views are always included. The hint, live badge, follow button and topic text are
     * added only when currently shown, so the fade never reveals a hidden one. For example, a live
     * author who is not followed, with empty text and no hint, gives ten views.
     */
    protected open fun getTrackingTouchAnimViews(): ArrayList<View> {
        MethodTracer.i(37843)
        val views = arrayListOf<View>().apply {
            add(vb.clFakeEditTextLayout)
            add(vb.btnShare)
            add(vb.tvCommentCount)
            add(vb.tvLikeCount)
            add(vb.ivLikeIcon)
            add(vb.ivAvatar)
            add(vb.tvUsername)
        }
        if (isAllHintVisible) {
            views.add(vb.tvAllHint)
        }
        if (isLiveStatus()) {
            views.add(vb.clLiveStatus)
            views.add(vb.walrusAnimAvatar)
        }
        if (!trendInfo.isFollowUser()) {
            views.add(vb.btnFollow)
        }
        if (!vb.tvTopicContent.text.isNullOrEmpty()) {
            views.add(vb.tvTopicContent)
        }
        MethodTracer.o(37843)
        return views
    }

    /**
     * Puts back every snapshotted visibility with full alpha, then drops the snapshot so the next
     * hide takes a fresh one.
     */
    private fun restoreViewVisibility() {
        MethodTracer.i(37842)
        originalVisibilities?.forEach { (view, visibility) ->
            view.visibility = visibility
            view.alpha = 1f
        }
        originalVisibilities = null
        vb.durationLayout.alpha = 1f
        MethodTracer.o(37842)
    }

    /**
     * Returns true when there is no snapshot or the view is not in it. INVISIBLE counts as visible
     * here, and restoreViewVisibility later sets it back to INVISIBLE.
     */
    private fun isViewVisibleBeforeAnim(view: View): Boolean {
        MethodTracer.i(37841)
        val originalVisibilities = this.originalVisibilities
        if (originalVisibilities == null) {
            MethodTracer.o(37841)
            return true
        }
        val visibility = originalVisibilities[view]
        if (visibility == null) {
            MethodTracer.o(37841)
            return true
        }
        val isVisible = visibility == View.VISIBLE || visibility == View.INVISIBLE
        MethodTracer.o(37841)
        return isVisible
    }

    /**
     * Like and dislike share effectViewLike. Interrupting first lets a repeated tap restart the
     * animation rather than overlap it.
     */
    private fun showDislikeEffect() {
        MethodTracer.i(37847)
        vb.effectViewLike.interruptAnim()
        TrendWalrusParamsManager.getInstance().playAnim("key_music_detail_dislike", vb.effectViewLike)
        MethodTracer.o(37847)
    }

    private fun playDoubleClickEffect() {
        MethodTracer.i(37848)
        vb.effectViewDoubleClickLike.interruptAnim()
        TrendWalrusParamsManager.getInstance().playAnim("key_music_detail_double_click_like", vb.effectViewDoubleClickLike)
        MethodTracer.o(37848)
    }

    private fun playLikeEffect() {
        MethodTracer.i(37846)
        vb.effectViewLike.interruptAnim()
        TrendWalrusParamsManager.getInstance().playAnim("key_music_detail_like", vb.effectViewLike)
        MethodTracer.o(37846)
    }

    protected open fun initListeners() {
        MethodTracer.i(37839)

        // Tapping the text forwards to the hint, which opens the detail activity unless the type
        // is 10.
        vb.tvTopicContent.click {
            vb.tvAllHint.performClick()
        }
        vb.tvAllHint.click {
            if (trendInfo.type != 10) {
                TrendInfoActivity.start(context, trendInfo.trendId, 0L, false)
            }
        }

        vb.tvUsername.click {
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(vb.root.context, trendInfo.author?.userId ?: 0L, "livehome")
        }

        // The live badge and animated avatar forward to the avatar, which opens the status action
        // when live and the user page otherwise.
        vb.clLiveStatus.click {
            vb.ivAvatar.performClick()
        }
        vb.walrusAnimAvatar.click {
            vb.ivAvatar.performClick()
        }
        vb.ivAvatar.click {
            // For statusCode 1 or 2 with no action JSON, the tap does nothing. In the other
            // branch, a missing author opens user id 0.
            if (trendInfo.ppUserStatus?.statusCode == 1
                || trendInfo.ppUserStatus?.statusCode == 2
            ) {
                trendInfo.ppUserStatus?.statusActionJson?.let {
                    ActionJumpUtils.openActionWithParams(vb.root.context, it)
                }
            } else {
                ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(vb.root.context, trendInfo.author?.userId ?: 0L, "livehome")
            }
        }
        vb.walrusAnimAvatar.click {
            vb.ivAvatar.performClick()
        }
        vb.tvUsername.click {
            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(vb.root.context, trendInfo.author?.userId ?: 0L, "livehome")
        }
        // 单击切换播放，双击点赞
        vb.contentContainer.bindGestureDetector({
            togglePause()
        }, {
            handleDoubleClick(it.x, it.y)
        })
        // 点赞
        vb.ivLikeIcon.click(800L) {
            requestLike(!trendInfo.isLike, trendInfo.trendId)
            reportClickEvent("点赞")
        }
        vb.tvLikeCount.click {
            vb.ivLikeIcon.performClick()
        }
        vb.effectViewLike.click {
            vb.ivLikeIcon.performClick()
        }

        // 分享
        vb.btnShare.click {
            shareTrend()
        }

        // 评论
        vb.tvCommentCount.click {
            // The comment buttons pass jumpAction values: 0 by default here, then 3, 2, 1 and 4
            // for the bottom-bar controls.
            openCommentPage(pageSource = "作品详情页评论按钮")
            reportClickEvent("评论")
        }
        vb.btnPic.click {
            openCommentPage(3, pageSource = "作品详情页评论底栏")
            reportClickEvent("评论底栏")
        }
        vb.btnEmoji.click {
            openCommentPage(2, pageSource = "作品详情页评论底栏")
            reportClickEvent("评论底栏")
        }
        vb.btnAt.click {
            openCommentPage(1, pageSource = "作品详情页评论底栏")
            reportClickEvent("评论底栏")
        }
        vb.clFakeEditTextLayout.click {
            openCommentPage(4, pageSource = "作品详情页评论底栏")
            reportClickEvent("评论底栏")
        }

        // 点赞动效
        vb.effectViewLike.setAnimListener(object : WalrusAnimListenerDelegate() {
            override fun onAnimationStart() {
                super.onAnimationStart()
                vb.ivLikeIcon.setInVisible()
            }

            override fun onAnimationEnd() {
                super.onAnimationEnd()
                vb.effectViewLike.setGone()
                vb.ivLikeIcon.setVisible()
            }
        })

        // 双击点赞动效
        vb.effectViewDoubleClickLike.setAnimListener(object : WalrusAnimListenerDelegate() {
            override fun onAnimationEnd() {
                super.onAnimationEnd()
                vb.effectViewDoubleClickLike.setGone()
            }
        })
        // The button is not updated here. It changes when onFollowEvent receives the matching
        // FollowEvent.
        vb.btnFollow.click {
            followViewModel?.follow(trendInfo.author?.userId ?: 0L, -1, 0L)
        }
        MethodTracer.o(37839)
    }

    /**
     * With isMaskVisible true, the overlay fades in and durationLayout fades out. With false,
     * visibilities are snapshotted, the overlay fades out and is removed at the end. Cancelling
     * the previous animator first runs its cancel branch, which settles that fade before the new
     * one starts. At 150ms the value is 0.5, so both sides sit at alpha 0.5. Showing without an
     * earlier hide has no snapshot, so every listed view is revealed.
     */
    protected fun animateTrackingViews(isMaskVisible: Boolean) {
        MethodTracer.i(37840)
        animator?.cancel()
        // The list is captured once per call. Later changes to the item's state do not affect this
        // fade.
        val views = getTrackingTouchAnimViews()
        if (!isMaskVisible) {
            originalVisibilities = views.associateWith { it.visibility }
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener { animator ->
                val alpha = animator.animatedValue as Float
                if (isMaskVisible) {
                    vb.durationLayout.alpha = 1 - alpha
                    views.forEach { view ->
                        if (isViewVisibleBeforeAnim(view)) {
                            view.alpha = alpha
                        }
                    }
                } else {
                    vb.durationLayout.alpha = alpha
                    views.forEach { view ->
                        view.alpha = 1 - alpha
                    }
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // durationLayout visibility is set at the start, so it can fade while already
                    // shown.
                    vb.durationLayout.quickVisible(!isMaskVisible)
                    if (isMaskVisible) {
                        views.forEach { view ->
                            if (isViewVisibleBeforeAnim(view)) {
                                view.setVisible()
                            }
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    vb.durationLayout.quickVisible(!isMaskVisible)
                    if (!isMaskVisible) {
                        views.forEach { view ->
                            view.setGone()
                        }
                    } else {
                        restoreViewVisibility()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    // A cancelled show restores the snapshot at once. A cancelled hide jumps
                    // straight to the hidden end state.
                    if (isMaskVisible) {
                        restoreViewVisibility()
                    } else {
                        vb.durationLayout.quickVisible(true)
                        views.forEach { view ->
                            view.setGone()
                        }
                    }
                }
            })
            start()
        }
        MethodTracer.o(37840)
    }

    /**
     * Registration is paired with attach and detach, so a detached view receives no FollowEvent.
     */
    override fun onAttachedToWindow() {
        MethodTracer.i(37834)
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        MethodTracer.o(37834)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(37835)
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        MethodTracer.o(37835)
    }

    private fun formatCount(count: Int): String {
        MethodTracer.i(37861)
        val s = NumberUtil.formatNumber(count, 1, 10000, 0, "w")
        MethodTracer.o(37861)
        return s
    }

    /**
     * Drops any running like effect and redraws from trendInfo, which the failed request left
     * unchanged.
     */
    private fun refreshLikeView() {
        MethodTracer.i(37859)
        vb.effectViewLike.interruptAnim()
        vb.effectViewLike.setGone()
        vb.ivLikeIcon.setVisible()
        updateLikeState(trendInfo.isLike, trendInfo.likeCount)
        MethodTracer.o(37859)
    }

    private fun isLiveStatus(): Boolean {
        MethodTracer.i(37851)
        val isLiveStatus = trendInfo.ppUserStatus?.statusCode == 1
                || trendInfo.ppUserStatus?.statusCode == 2
        MethodTracer.o(37851)
        return isLiveStatus
    }

    /**
     * A missing author falls back to id 0. The value 2 is always passed before pageSource.
     */
    private fun openCommentPage(jumpAction: Int = 0, topCommentId: Long = 0L, pageSource: String = "其他") {
        MethodTracer.i(37856)
        ModuleServiceUtil.TrendService.trendModuleService.run {
            startTrendCommentListPageFromMusic(
                vb.root.context,
                trendInfo.trendId, trendInfo.author?.userId ?: 0L,
                topCommentId, jumpAction, 2, pageSource
            )
        }
        MethodTracer.o(37856)
    }

    /**
     * Type 10 shares a fixed text; other types share the trend content. If the top activity is not
     * a FragmentActivity, it returns without showing the dialog or reporting.
     */
    private fun shareTrend() {
        MethodTracer.i(37860)
        val type = trendInfo.type
        val content = if (type == 10) {
            "[音乐]"
        } else {
            trendInfo.content?.toString() ?: ""
        }
        val activity = ActivityTaskManager.instance.findTopAliveActivity() as? FragmentActivity
        if (activity == null) {
            MethodTracer.o(37860)
            return
        }
        ModuleServiceUtil.TrendService.trendModuleService.showShareDialogFragment(
            activity, trendInfo.trendId, content,
            null,
            trendInfo.shareUrl,
            { chatId: Long ->
                when (type) {
                    // Type 10 sends the music bean only when present. Other types send a JSON card
                    // whose cover is the video cover for type 5, and otherwise the first image URL
                    // or an empty string.
                    10 -> {
                        trendInfo.musicBean?.let { music ->
                            ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivityForShareMusic(activity, chatId, music)
                        }
                    }
                    else -> {
                        val cover = if (type == 5) {
                            trendInfo.trendVideo?.videoCover ?: ""
                        } else {
                            trendInfo.trendImages?.getOrNull(0)?.url ?: ""
                        }
                        val params = TrendImmersiveShareBean.toJson(
                            trendInfo.trendId, trendInfo.type, cover,
                            trendInfo.author?.name ?: "",
                            trendInfo.author?.portrait?.thumbUrl ?: "",
                            trendInfo.content?.toString() ?: ""
                        )
                        ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(activity, chatId, params)
                    }
                }
            },
            {
                // The second callback opens the publish screen with the trend id, author name and
                // the same share text.
                ModuleServiceUtil.TrendService.trendModuleService?.startPublishTrendActivityV2(activity, trendInfo.trendId, trendInfo.author?.name ?: "", content)
            }
        )
        reportClickEvent("分享")
        MethodTracer.o(37860)
    }

    private fun updateShareVisibility(state: Int) {
        MethodTracer.i(37852)
        vb.btnShare.quickVisible(state == 2)
        MethodTracer.o(37852)
    }

    /**
     * The follow button is always gone on the current user's own trend; otherwise it shows only
     * while not followed.
     */
    private fun updateFollowState(isFollow: Boolean) {
        MethodTracer.i(37853)
        if (!LoginUserInfoUtil.isCurrentUser(trendInfo.author?.userId)) {
            vb.btnFollow.quickVisible(!isFollow)
        } else {
            vb.btnFollow.setGone()
        }
        MethodTracer.o(37853)
    }

    /**
     * Handled on the main thread, and only for the author of the bound trend. It sets userRelation
     * to 1 or 0 and redraws from isFollowUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        MethodTracer.i(37862)
        if (event.userId == trendInfo.author?.userId) {
            trendInfo.userRelation = if (event.follow) 1 else 0
            updateFollowState(trendInfo.isFollowUser())
        }
        MethodTracer.o(37862)
    }

    /**
     * The report is sent before acting. When pausing, the flag flips after onPause, so an override
     * of onPause still sees false.
     */
    protected fun togglePause() {
        MethodTracer.i(37845)
        if (isPauseByClick) {
            reportClickEvent("播放")
            resumePlayback()
        } else {
            reportClickEvent("暂停")
            onPause()
            isPauseByClick = !isPauseByClick
        }
        MethodTracer.o(37845)
    }

    /**
     * Centers the effect horizontally on the tap and puts its bottom at the tap. For a 200x200
     * effect and a tap at (500, 800), it lands at (400, 600). The effect and the report happen on
     * every double tap, but the like request is sent only when not liked and no double-tap like is
     * pending.
     */
    protected fun handleDoubleClick(x: Float, y: Float) {
        MethodTracer.i(37844)
        val doubleClickView: View = vb.effectViewDoubleClickLike
        doubleClickView.x = x - doubleClickView.layoutParams.width / 2
        doubleClickView.y = y - doubleClickView.layoutParams.height
        playDoubleClickEffect()
        if (!trendInfo.isLike && !doubleClickLiked) {
            doubleClickLiked = true
            requestLike(true, trendInfo.trendId)
        }
        reportClickEvent("双击点赞")
        MethodTracer.o(37844)
    }

    /**
     * Clears the pause flag, so the next single tap pauses again.
     */
    open fun resumePlayback() {
        MethodTracer.i(37836)
        isPauseByClick = false
        updatePlayState(true)
        MethodTracer.o(37836)
    }

    /**
     * Sends the fixed value 8 with the position from bindData. A missing author or status falls
     * back to 0.
     */
    protected fun reportClickEvent(menu: String) {
        MethodTracer.i(37849)
        TrendBuriedReportUtil.reportTrendItemClick(
            8,
            trendInfo.trendId,
            trendInfo.author?.userId ?: 0L,
            menu,
            trendInfo.ppUserStatus?.statusCode ?: 0,
            trendInfo.type,
            position,
            trendInfo.reportJson,
            trendInfo.hasAtUser
        )
        MethodTracer.o(37849)
    }
}
