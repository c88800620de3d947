/*
 * Renders one trend item as a ConstraintLayout that inflates a shared binding and leaves the
 * type-specific middle section to subclasses through inflateTypeContent and bindTypeContent.
 * setData is the entry point: it stores the TrendInfo that every click handler later reads, then
 * fills the header, bottom bar, type content, topic tag and share-activity card, and wires the
 * jump tag. A like click goes through onLikeClicked, which sends the request, plays an effect and
 * reports the click; a successful result changes that same TrendInfo and refreshes the counts
 * through updateTrendNum, which also pushes it into the TrendInfoActivity LiveData that
 * onAttachedToWindow observes. Sharing first hides the animated parts (hideForShare), captures
 * contentContainer to a bitmap on a later main-thread message, then restores the views with
 * resetViews. Detaching cancels vibration, animations and the share job, and recycles the captured
 * bitmap.
 */
package com.zentezo.zalnera.trend.ui.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.ITrendNumInfoBean
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendShareActivitiesBean
import com.zentezo.zalnera.trend.buried.TrendBuriedReportUtil
import com.zentezo.zalnera.trend.databinding.SocialTrendItemViewBinding
import com.zentezo.zalnera.trend.mvvm.component.ILikeOperationComponent
import com.zentezo.zalnera.trend.mvvm.component.ITrendInfoComponent
import com.zentezo.zalnera.trend.mvvm.viewmodel.LikeOperationPresenter
import com.zentezo.zalnera.trend.mvvm.viewmodel.TrendInfoPresenter
import com.zentezo.zalnera.trend.ui.activity.TrendInfoActivity
import com.zentezo.zalnera.trend.ui.fragment.TopicTrendListFragment
import com.zentezo.zalnera.trend.ui.fragment.TrendShareTrendFragment
import com.zentezo.zalnera.trend.utils.ClickableMovementMethod
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zentezo.walrus.bridge.WalrusAnimType
import com.zentezo.walrus.bridge.listener.WalrusAnimListenerDelegate
import com.zentezo.walrus.bridge.model.WalrusAnimParams
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isDestroy
import com.zalnera.base.ext.toDrawable
import com.zalnera.base.ext.click
import com.zalnera.base.ext.findFragmentActivity
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.base.resx.PPResxManager
import com.zalnera.base.widgets.BaseDialogFragment
import com.zalnera.common.buriedPoint.ShareBuriedPointServiceProvider
import com.zalnera.common.manager.user.UserNoteManager
import com.zalnera.common.utils.ActionJumpUtils
import com.zalnera.common.utils.LifecycleOwnerRegistry
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.BitmapUtils
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Subclasses supply the middle content. inflateTypeContent is called from this class's init block,
 * which runs before any subclass property initializers, so an implementation must not rely on its
 * own fields being set yet.
 */
abstract class BaseTrendItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by setData. The handlers registered in init read this field at click time rather
     * than capturing a value, so they act on whatever item is bound now, and they do nothing
     * before the first bind.
     */
    protected var trendInfo: TrendInfo? = null

    /**
     * Written by renderBottom and sent as the position in each item-click report.
     */
    protected var position: Int = 0
    /**
     * Set by the owner. Spider events are reported only when it is above 0, the value 5 disables
     * the topic-tag click, and 2 hides the chat entry. It is also passed unchanged to
     * TrendBuriedReportUtil.
     */
    var pageCode: Int = 0
    var mLikePresenter = LikeOperationPresenter()

    lateinit var vb: SocialTrendItemViewBinding

    /**
     * Share-capture coroutine. It is cancelled on every setData, before a new share launch and on
     * detach, so a pending reset cannot outlive its binding.
     */
    private var trendJob: Job? = null
    /**
     * Last capture of contentContainer. It is recycled on detach unless it is already recycled.
     */
    private var contentBitmap: Bitmap? = null

    /**
     * Obtained in vibrate and kept, so startDislikeAnim and onDetachedFromWindow can cancel a buzz
     * that is still running.
     */
    private var vibrator: Vibrator? = null

    var onMusicPlayBtnClickListener: ((TrendInfo) -> Unit)? = null
    var onMoreItemClickListener: OnOperationClickListener? = null

    /**
     * Lazy, so the presenter is created only the first time a share or forward needs a server-side
     * state check.
     */
    private val trendInfoPresenter by lazy { TrendInfoPresenter() }

    private val tagOptions by lazy {
        ImageLoaderOptions.Builder().build()
    }

    /**
     * Listeners set here are attached once per view instance, while setData re-registers its own
     * listeners on every bind.
     */
    init {
        // attachToParent is true, so the inflated root becomes a child of this layout and vb stays
        // valid for the life of the view.
        vb = SocialTrendItemViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Automatic lifecycle handling is turned off. This class interrupts the effect before each
        // new one and in stopAllAnims on detach.
        vb.effectViewLike.setAutoLifecycleManagement(false)
        // Opens only the first topic, and only when the context itself is an AppCompatActivity. A
        // wrapped context fails the check and the tap does nothing.
        vb.rclTopicTag.click {
            if (pageCode == 5) {
                return@click
            }
            trendInfo?.topicList?.getOrNull(0)?.let {
                if (context is AppCompatActivity) {
                    TopicTrendListFragment.show(
                        context.supportFragmentManager, it, "动态话题标签"
                    )
                }
            }
        }
        // Opens the card's action when it has one, but reports the card click whether or not an
        // action exists. The author id falls back to 0 when the author is missing.
        vb.shareActivitiesView.click {
            trendInfo?.shareActivitiesBean?.let { shareActivity ->
                shareActivity.action?.let {
                    ActionJumpUtils.openActionWithParams(context, it)
                }
                ShareBuriedPointServiceProvider.get().reportActivityCard(
                    trendInfo?.author?.userId ?: 0L,
                    shareActivity.activityId,
                    TrendBuriedReportUtil.getTrendSourceName(pageCode)
                )
            }
        }
        // The stored action JSON has escaped quotes, so `{\"type\":1}` becomes `{"type":1}` before
        // parsing. runCatching swallows any parse or dispatch error, and then the click report is
        // skipped as well.
        vb.trendJumpTag.click {
            trendInfo?.jumpTag?.let { jumpTag ->
                runCatching {
                    val action = jumpTag.action.replace("\\\"", "\"")
                    val originAction = Action.parseJson(JSONObject(action), "")
                    originAction.source = "我也要测按钮"
                    ModuleServiceUtil.HostService.actionService?.action(originAction, context)
                    TrendBuriedReportUtil.reportJumpTagClick(jumpTag, pageCode)
                }
            }
        }
        // Swaps the static like icon and the effect view: the icon is hidden while the effect
        // plays, then the effect view is hidden and the icon restored when it ends.
        vb.effectViewLike.setAnimListener(object : WalrusAnimListenerDelegate() {
            override fun onAnimationStart() {
                super.onAnimationStart()
                vb.ivTrendLike.setInVisible()
            }

            override fun onAnimationEnd() {
                super.onAnimationEnd()
                vb.effectViewLike.setInVisible()
                vb.ivTrendLike.setVisible()
            }
        })
        // The returned View is not used here, so the content appears in llSocialTrendTypeContent
        // only if the implementation adds it to the given group.
        vb.llSocialTrendTypeContent.apply { inflateTypeContent(this) }
    }

    abstract fun inflateTypeContent(viewGroup: ViewGroup): View
    /**
     * Called from setData after the header and bottom bar are rendered, with the same TrendInfo
     * that was just stored.
     */
    abstract fun bindTypeContent(trendInfo: TrendInfo)

    /**
     * The TextView whose ClickableSpans decide, in setData, whether ClickableMovementMethod is
     * attached. Returning null skips that step.
     */
    protected abstract fun getContentView(): TextView?

    private fun sendLikeOperation(oct: Int, trendInfo: TrendInfo) {
        // The first argument and 0L are fixed. oct is 1 to like and 2 to unlike, as chosen in
        // onLikeClicked from the state before the toggle.
        mLikePresenter.requestLikeOperation(1,
            oct,
            trendInfo.trendId,
            0L,
            object : ILikeOperationComponent.onLikeCallBack {
                // The result is written back into the shared TrendInfo and then pushed through
                // updateTrendNum. On failure nothing is rolled back, and the animation already
                // played stays.
                override fun onLikeSucessed() {
                    trendInfo.isLike = true
                    // Example: a likeCount of 999 becomes 1000, which updateTrendNum shows as
                    // "999+".
                    trendInfo.likeCount += 1
                    updateTrendNum()
                }

                override fun onUnLikeSucessed() {
                    trendInfo.isLike = false
                    trendInfo.likeCount -= 1
                    updateTrendNum()
                }

                override fun onError() {
                }
            })
    }

    /**
     * Undoes hideForShare. It clears the bitmap and ring masks, resumes the avatar frame, shows
     * the chat entry again and takes the live card out of share mode. It also runs on detach and
     * when the capture cannot proceed.
     */
    internal fun resetViews() {
        vb.liveStateMask.setImageBitmap(null)
        vb.avatarFrameMask.setImageBitmap(null)

        if (!vb.avatarFrame.isFrameEmpty()) {
            vb.avatarFrame.resumeFrameAnim()
        }

        vb.llTrendChat.setVisible()
        // Only views whose animation is still running are shown again, matching hideForShare,
        // which hid only running ones and put a static mask in their place.
        if (vb.cewTrendLiveState.isRunning()) {
            vb.cewTrendLiveState.setVisible()
        }

        if (vb.cewLiveStateRing.isRunning()) {
            vb.cewLiveStateRing.setVisible()
        }
        vb.liveStateRingMask.setImageDrawable(null)
        setLiveCardShown(false)
    }

    /**
     * The order matters: renderBottom stores position before bindTypeContent and the click
     * handlers use it, and renderLiveState, called from the header, can override the online dot
     * set earlier in renderHeader.
     */
    fun setData(trendInfo: TrendInfo, position: Int) {
        this.trendInfo = trendInfo
        // 数据绑定
        renderHeader(trendInfo, position)
        renderBottom(trendInfo, position)
        bindTypeContent(trendInfo)
        renderTopicTag(trendInfo)
        renderShareActivities(trendInfo.shareActivitiesBean)
        // The 1000 ms argument debounces repeated taps on the whole card. Each tap forwards the
        // content click and sends the user-home moment report.
        vb.clTrendRoot.click(1000L) {
            onMoreItemClickListener?.onContentClick(trendInfo)
            reportUserHomeMomentClick(trendInfo)
        }
        // Cancels a share reset still queued from an earlier binding, because a recycled view may
        // now show another trend.
        trendJob?.cancel()
        // ClickableMovementMethod is attached only when the text is Spanned and has at least one
        // ClickableSpan. Otherwise movementMethod is cleared, so a method left from an earlier
        // bind does not carry over.
        getContentView()?.apply {
            if (text is Spanned) {
                val spans =
                    (text as Spanned).getSpans(0, text.length, ClickableSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    ClickableMovementMethod.attach(this)
                } else {
                    movementMethod = null
                }
            } else {
                movementMethod = null
            }
        }
        val jumpTag = trendInfo.jumpTag
        val imageUrl = jumpTag?.imageUrl
        // The jump-tag image is shown only when the tag has a non-null imageUrl. Otherwise the tag
        // view is gone and its click handler from init cannot be reached.
        if (imageUrl != null) {
            LZImageLoader.getInstance().displayImage(imageUrl, vb.trendJumpTag, tagOptions)
            vb.trendJumpTag.setVisible()
        } else {
            vb.trendJumpTag.setGone()
        }
    }

    // 点赞评论数刷新后的回调
    protected open fun onBindExtra() {
    }

    /**
     * Runs after hideForShare has taken effect. If the capture returns null or the activity is
     * destroyed, the views are restored at once. Otherwise resetViews runs on Main from a job on
     * the activity's lifecycleScope, so it is dropped if the activity ends first.
     */
    private fun onShareContentPosted(activity: FragmentActivity, userId: Long, trendId: Long) {
        contentBitmap = getTrendContentContainerBitmap()
        if (contentBitmap == null || activity.isDestroy()) {
            resetViews()
            return
        }

        trendJob?.cancel()
        trendJob = activity.lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                resetViews()
            }
        }
    }

    /**
     * Replaces moving parts with still images so the capture shows a stable frame. A running live
     * wave gets a static drawable, the avatar frame is paused and its current SVGA drawable is
     * copied into a mask, and a running ring gets a static image.
     */
    private fun hideForShare() {

        if (vb.cewTrendLiveState.isRunning()) {
            vb.cewTrendLiveState.setInVisible()
            val maskBm = R.drawable.common_ic_playing_white_wave.toDrawable()
            vb.liveStateMask.setImageDrawable(maskBm)
        }

        if (!vb.avatarFrame.isFrameEmpty()) {
            vb.avatarFrame.pauseFrameAnim()
        }

        val inMemoryDrawable = vb.avatarFrame.getSVGADrawable()
        if (inMemoryDrawable != null) {
            // The frame is rendered at a fixed 60 dp by 60 dp into avatarFrameMask, which
            // resetViews clears afterwards.
            val bitmap = BitmapUtils.drawableToBitmap(inMemoryDrawable, 60.dp, 60.dp)
            vb.avatarFrameMask.setImageBitmap(bitmap)
        }

        vb.llTrendChat.setInVisible()

        if (vb.cewLiveStateRing.isRunning()) {
            vb.cewLiveStateRing.setInVisible()
            val dra = R.drawable.trend_living_wave.toDrawable()
            vb.liveStateRingMask.setImageDrawable(dra)
        }

        setLiveCardShown(true)
    }

    /**
     * Draws contentContainer onto the nb_white background as ARGB_8888. A null result makes
     * onShareContentPosted abort and restore the views.
     */
    internal fun getTrendContentContainerBitmap(): Bitmap? {
        val backgroundColor = getColor(R.color.nb_white)
        val bitmap = BitmapUtils.captureViewWithBackground(
            vb.contentContainer, backgroundColor, Bitmap.Config.ARGB_8888
        )
        return bitmap
    }

    /**
     * hideForShare runs at once. Posting the capture to contentContainer defers it to a later
     * main-thread message, after the visibility and drawable changes made here.
     */
    private fun shareTrendMessage(fragmentActivity: FragmentActivity, userId: Long, trendId: Long) {
        hideForShare()
        vb.contentContainer.post {
            onShareContentPosted(fragmentActivity, userId, trendId)
        }
    }

    /**
     * Has no effect on item types without a live card, because getTrendShareLiveCardView returns
     * null for them.
     */
    private fun setLiveCardShown(shown: Boolean) {
        val liveCardView = getTrendShareLiveCardView()
        liveCardView?.setShareMode(shown)
    }

    private fun getTrendShareLiveCardView(): TrendShareLiveCardView? {
        // Only TrendShareLiveItemView and TrendForwardTrendItemView have a shareLiveCardView, so
        // every other subclass skips the lookup.
        if (this !is TrendShareLiveItemView && this !is TrendForwardTrendItemView) {
            return null
        }
        val liveCardView2: TrendShareLiveCardView? =
            vb.contentContainer.findViewById(R.id.shareLiveCardView)
        return liveCardView2
    }

    /**
     * Needs a FragmentActivity reachable from the context, or nothing is shown. The dialog gets
     * the content as a string, the first image URL if any, and the share URL.
     */
    private fun showShareTrendFragment(trendInfo: TrendInfo) {
        val activity = context.findFragmentActivity()
        if (activity == null) {
            return
        }
        val shareFragment: BaseDialogFragment = TrendShareTrendFragment.newInstance(
            trendInfo.trendId, trendInfo.content?.toString(),
            trendInfo.trendImages?.firstOrNull()?.url, trendInfo.shareUrl, {
                // The value passed by the dialog is forwarded as the userId, so the capture is
                // taken for that share.
                shareTrendMessage(activity, it, trendInfo.trendId)
            }, { forwardTrend(trendInfo) })
        shareFragment.show(activity.supportFragmentManager, "TrendShareTrendFragment")
    }

    // 播放取消点赞的动画
    private fun startDislikeAnim() {
        // A type of 10 skips the effect, matching renderBottom, which hides the bottom bar and
        // effect view for that type.
        if (trendInfo?.type == 10) {
            return
        }

        // Stops any buzz left from a preceding like before the unlike effect.
        vibrator?.cancel()

        // The running effect is interrupted before the resource lookup, so a slow or missing
        // resource still ends the previous animation.
        vb.effectViewLike.interruptAnim()

        // The callback may arrive later. A null file does nothing, and playback needs an activity
        // that is at least STARTED. Main.immediate runs the block without re-posting when the
        // callback is already on the main thread.
        PPResxManager.queryResource("key_trend_list_dislike") { file ->
            if (file == null) {
                return@queryResource
            }
            context.findFragmentActivity()?.let { activity ->
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        vb.effectViewLike.setVisible()
                        vb.effectViewLike.showEffectWithResource(CommonEffectInfo(type = 3), file)
                    }
                }
            }
        }
    }

    /**
     * 播放点赞的动画
     */
    private fun startLikeAnim() {
        // Same flow as startDislikeAnim, except that it vibrates first instead of cancelling
        // vibration.
        if (trendInfo?.type == 10) {
            return
        }
        vibrate()

        vb.effectViewLike.interruptAnim()
        PPResxManager.queryResource("key_trend_list_like") { file ->
            if (file == null) {
                return@queryResource
            }
            context.findFragmentActivity()?.let { activity ->
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    activity.lifecycleScope.launch(Dispatchers.Main.immediate) {
                        vb.effectViewLike.setVisible()
                        vb.effectViewLike.showEffectWithResource(CommonEffectInfo(type = 3), file)
                    }
                }
            }
        }
    }

    /**
     * Does nothing without the VIBRATE permission or without vibrator hardware. It gives a 60 ms
     * one-shot at default amplitude on O and later, and the legacy 60 ms call below that.
     * runCatching swallows any error thrown.
     */
    private fun vibrate() {
        runCatching {
            if (ContextCompat.checkSelfPermission(
                    context, Manifest.permission.VIBRATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return@runCatching
            }
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.takeIf { it.hasVibrator() }?.apply {
                // Cancels a buzz still in progress, so fast repeated likes restart the 60 ms pulse
                // instead of queuing.
                cancel()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrate(
                        VibrationEffect.createOneShot(
                            60, VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {
                    vibrate(60)
                }
            }
        }
    }

    /**
     * Called only from onDetachedFromWindow. The avatar effect is released here and applied again
     * through applyAvatarWeight in renderHeader on the next setData.
     */
    private fun stopAllAnims() {
        vb.avatarFrame.releaseEffect()

        vb.effectViewLike.interruptAnim()
        vb.cewTrendLiveState.stopAnim()
        vb.cewLiveStateRing.interruptAnim()
    }

    /**
     * A trend marked isLocal is checked with the server first, and the share dialog opens only if
     * it is public. Each other state shows a toast. Non-local trends open the dialog directly.
     */
    private fun checkLocalTrendAndShow(trendInfo: TrendInfo) {
        if (trendInfo.isLocal) {
            trendInfoPresenter.requestTrendInfo(trendInfo.trendId,
                object : ITrendInfoComponent.OnCheckTrendInfoCallBack {
                    override fun isPublic() {
                        showShareTrendFragment(trendInfo)
                    }

                    override fun isNotPublc() {
                        ShowUtils.showToastIfNotEmpty(
                            context, getString(R.string.social_trend_list_trend_sending_waiting)
                        )
                    }

                    override fun isDeleted() {
                        ShowUtils.showToastIfNotEmpty(
                            context, getString(R.string.trend_origin_trend_deleted)
                        )
                    }

                    override fun isAuditFail() {
                        ShowUtils.showToastIfNotEmpty(
                            context,
                            getString(R.string.social_trend_list_trend_audit_fail)
                        )
                    }
                })
        } else {
            showShareTrendFragment(trendInfo)
        }
    }

    /**
     * A null trend shows the deleted toast without any request. On a public result, result
     * receives this view's bound trendInfo as it is when the response arrives, and is skipped if
     * none is bound.
     */
    private fun checkTrendLegal(
        trendInfo: TrendInfo?, result: (trendInfo: TrendInfo) -> Unit
    ) {
        if (trendInfo == null) ShowUtils.showToastIfNotEmpty(
            context, PPResUtil.getString4(R.string.trend_origin_trend_deleted)
        )
        else trendInfoPresenter.requestTrendInfo(trendInfo.trendId,
            object : ITrendInfoComponent.OnCheckTrendInfoCallBack {
                override fun isPublic() {
                    this@BaseTrendItemView.trendInfo?.let(result)
                }

                override fun isNotPublc() {
                    ShowUtils.showToastIfNotEmpty(
                        context, getString(R.string.social_trend_list_trend_sending_waiting)
                    )
                }

                override fun isDeleted() {
                    ShowUtils.showToastIfNotEmpty(
                        context, getString(R.string.trend_origin_trend_deleted)
                    )
                }

                override fun isAuditFail() {
                    ShowUtils.showToastIfNotEmpty(
                        context, getString(R.string.social_trend_list_trend_audit_fail)
                    )
                }
            })
    }

    private fun forwardTrend(trendInfo: TrendInfo) {
        // A type of 9 forwards originTrendInfo. If that is null, checkTrendLegal shows the deleted
        // toast instead of sending a request.
        val realTrendInfo = if (trendInfo.type == 9) {
            trendInfo.originTrendInfo
        } else trendInfo

        // The lambda ignores the value checkTrendLegal passes and uses realTrendInfo, which was
        // captured before the request.
        checkTrendLegal(realTrendInfo) { ForwardTrendCallback(realTrendInfo, this).invoke(true) }
    }

    /**
     * 刷新点赞评论数
     */
    internal fun updateTrendNum() {
        (context as? TrendInfoActivity)?.let { activity ->
            activity.mTrendNumLiveData?.value = trendInfo
        }
        // The LiveData is set above before the view update here, so every observer registered in
        // onAttachedToWindow redraws too. Counts over 999 show as "999+" (for example 1000).
        // onBindExtra runs last, after the like icon is updated.
        trendInfo?.let { info ->
            vb.likeCountText.text =
                if (info.likeCount > 999) "999+" else info.likeCount.toString()
            vb.ivTrendLike.setImageDrawable(
                ContextCompat.getDrawable(
                    context, if (info.isLike) R.drawable.trend_like else R.drawable.trend_dislike
                )
            )
        }
        onBindExtra()
    }

    // 渲染底部的点赞评论转发
    private fun renderBottom(trendInfo: TrendInfo, position: Int) {
        this.position = position
        // For type 10 the bar and like effect are hidden, and the method returns before any bottom
        // click handler is registered for this bind.
        if (trendInfo.type == 10) {
            vb.clBottomLayout.setGone()
            vb.effectViewLike.setGone()
            return
        }
        vb.clBottomLayout.setVisible()
        vb.effectViewLike.setVisible()
        // 如果超过999，显示999+
        vb.likeCountText.text =
            if (trendInfo.likeCount > 999) "999+" else trendInfo.likeCount.toString()
        vb.commentCountText.text =
            if (trendInfo.commentCount > 999) "999+" else trendInfo.commentCount.toString()
        // Unlike the like and comment counts, the share count has no 999+ cap.
        vb.forwardCountText.text = trendInfo.shareCount.toString()
        // 点赞图标
        trendInfo.apply {
            vb.ivTrendLike.setImageDrawable(
                ContextCompat.getDrawable(
                    context, if (isLike) R.drawable.trend_like else R.drawable.trend_dislike
                )
            )
        }
        // 点赞
        vb.clTrendLike.click(1000L) {
            // The 1000 ms debounce on clTrendLike limits how fast likes can be toggled and
            // requests sent.
            onLikeClicked()
        }
        // 评论
        vb.llSocialTrendComment.click(1000L) {
            // The Spider comment event is sent only for positive page codes. runCatching keeps a
            // failed report from blocking the listener call and the item report below.
            if (pageCode > 0) {
                val eventId = "EVENT_MOMENT_FEED_COMMENT_CLICK"
                val commentMap = mapOf(
                    "page" to pageCode.toString()
                )
                runCatching {
                    SpiderBuriedPointManager.get().reportEvent(eventId, JSONObject(commentMap), false)
                }
            }
            onMoreItemClickListener?.onCommentBtnClick(trendInfo)
            TrendBuriedReportUtil.reportTrendItemClick(
                pageCode = pageCode,
                trendId = trendInfo.trendId,
                userId = trendInfo.author?.userId ?: 0L,
                menu = "评论",
                liveState = trendInfo.ppUserStatus?.statusCode ?: 0,
                trendType = trendInfo.type,
                position = position,
                reportJson = trendInfo.reportJson,
                hasAtUser = trendInfo.hasAtUser
            )
        }

        // The browse count is shown only to a logged-in user viewing their own trend. Example: a
        // viewCount of 999 shows "999", and 1000 shows "999+".
        if (!LoginUserInfoUtil.isLoggedIn() || !LoginUserInfoUtil.isCurrentUser(
                trendInfo.author?.userId ?: 0L
            )
        ) {
            vb.llBrowseCount.setGone()
        } else {
            vb.llBrowseCount.setVisible()
            vb.browseCountText.text =
                if (trendInfo.viewCount <= 999) trendInfo.viewCount.toString() else "999+"
        }

        // 私聊
        if (pageCode == 2) {
            // A pageCode of 2 always hides the chat entry. Otherwise it is hidden when there is no
            // author, when nobody is logged in, or when the author is the current user.
            vb.llTrendChat.setGone()
        } else {
            val author = trendInfo.author
            if (author == null) {
                vb.llTrendChat.setGone()
            } else {
                if (!LoginUserInfoUtil.isLoggedIn() || LoginUserInfoUtil.getUserId() == author.userId) {
                    vb.llTrendChat.setGone()
                } else {
                    vb.llTrendChat.setVisible()
                    vb.llTrendChat.click(1000L) {
                    }
                }
            }
        }
        // No debounce argument is given here. The click reports first, then goes through
        // checkLocalTrendAndShow before any dialog opens.
        vb.llSocialTrendForward.click {
            TrendBuriedReportUtil.reportTrendItemClick(
                pageCode = pageCode,
                trendId = trendInfo.trendId,
                userId = trendInfo.author?.userId ?: 0L,
                menu = "转发",
                liveState = trendInfo.ppUserStatus?.statusCode ?: 0,
                trendType = trendInfo.type,
                position = position,
                reportJson = trendInfo.reportJson,
                hasAtUser = trendInfo.hasAtUser
            )
            checkLocalTrendAndShow(trendInfo)
        }
    }

    /**
     * runCatching keeps a resource lookup failure from breaking the header bind. The boy and girl
     * helpers set the background, the glyph text and the color.
     */
    private fun showBoyGender() {
        runCatching {
            vb.tvSocialTrendGender.background = ContextCompat.getDrawable(
                context, R.drawable.trend_card_item_gender_boy
            )
            vb.tvSocialTrendGender.text = vb.tvSocialTrendGender.context.getString(
                R.string.trend_card_item_gender_ic_boy
            )
            vb.tvSocialTrendGender.setTextColor(getColor(R.color.color_3dbeff))
        }
    }

    private fun showGirlGender() {
        runCatching {
            vb.tvSocialTrendGender.background = ContextCompat.getDrawable(
                context, R.drawable.trend_card_item_gender_girl
            )
            vb.tvSocialTrendGender.text = vb.tvSocialTrendGender.context.getString(
                R.string.trend_card_item_gender_ic_girl
            )
            vb.tvSocialTrendGender.setTextColor(getColor(R.color.color_ff528b))
        }
    }

    private fun showUndefinedGender() {
        runCatching {
            vb.tvSocialTrendGender.background = ContextCompat.getDrawable(
                context, R.drawable.bg_user_gender_undefine
            )
            // The undefined style sets only a background and 4 dp horizontal padding, and leaves
            // the text unchanged.
            vb.tvSocialTrendGender.setPadding(4f.dp, 0, 4f.dp, 0)
        }
    }

    // 渲染顶部用户信息
    private fun renderHeader(trendInfo: TrendInfo?, position: Int) {
        // Accepts a null trendInfo. The avatar widget and online dot are still updated, the author
        // part is skipped, and location, time and icons fall back to hidden or empty.
        vb.avatarFrame.applyAvatarWeight(trendInfo?.userAvatarWidget)
        // The dot follows isOnlineStatus and is gone when there is no status. renderLiveState,
        // called later in this method, hides it again when the live badge is shown.
        trendInfo?.ppUserStatus?.let {
            vb.onlineStatusView.quickVisible(it.isOnlineStatus)
        } ?: vb.onlineStatusView.setGone()

        trendInfo?.let {
            // 用户信息
            trendInfo.author?.let { author ->
                vb.ivSocialTrendUserCover.loadSimpleUser(author, true)
                // With statusCode 1 or 2 and a non-empty action JSON, the tap dispatches that
                // action. An action of type 16 also resets the live-home report and logs a live
                // click. With any other code the tap opens the user page, and failures are logged.
                // The head-click event is reported afterwards in every branch when pageCode is
                // above 0.
                vb.ivSocialTrendUserCover.click(1000L) {
                    runCatching {
                        val status = trendInfo.ppUserStatus?.statusCode
                        if (status == 1 || status == 2) {
                            val statusActionJson = trendInfo.ppUserStatus?.statusActionJson
                            if (!statusActionJson.isNullOrEmpty()) {
                                val action = Action.parseJson(JSONObject(statusActionJson), "")
                                val actionService = ModuleServiceUtil.HostService.actionService
                                if (action != null && actionService != null) {
                                    actionService.action(action, context, "")
                                    if (action.type == 16) {
                                        val liveCommonModuleService =
                                            ModuleServiceUtil.LiveService.liveCommonModuleService
                                        liveCommonModuleService?.resetLiveHomeReport(
                                            "",
                                            "trend",
                                            LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                                                3, mapOf("tgtUid" to trendInfo.author?.userId)
                                            )
                                        )
                                        if (pageCode > 0) {
                                            val eventId = "EVENT_MOMENT_FEED_LIVE_CLICK"
                                            val innerMap = mapOf(
                                                "liveId" to action.id.toString(),
                                                "buttonName" to (trendInfo.ppUserStatus?.status
                                                    ?: ""),
                                                "page" to pageCode.toString(),
                                                "toUserId" to (trendInfo.author?.userId?.toString()
                                                    ?: ""),
                                                "momentId" to trendInfo.trendId.toString(),
                                            )
                                            runCatching {
                                                SpiderBuriedPointManager.get().reportEvent(
                                                    eventId, JSONObject(innerMap), true
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                                context, author.userId, "others"
                            )
                        }
                    }.onFailure {
                        Logz.e(it)
                    }
                    if (pageCode > 0) {
                        val eventId = "EVENT_MOMENT_FEED_HEAD_CLICK"
                        val innerMap = mapOf(
                            "toUserId" to author.userId.toString(),
                            "page" to pageCode.toString(),
                            "momentId" to trendInfo.trendId.toString(),
                        )
                        runCatching {
                            SpiderBuriedPointManager.get().reportEvent(
                                eventId, JSONObject(innerMap), false
                            )
                        }
                    }
                }
                // Falls back to an empty name when the author has none. The manager gets the user
                // id as well as the name.
                UserNoteManager.setNoteNameText(
                    vb.tvSocialTrendUserName, author.userId, author.name ?: ""
                )

                // 昵称炫彩，未配置时使用黑色
                author.nameTextConfig?.textColors.takeIf { it?.isNotEmpty() == true }?.let {
                    // The gradient is used only for a non-empty color list. Otherwise the name is
                    // reset to plain black, so a gradient from a recycled binding does not stay.
                    vb.tvSocialTrendUserName.setGradientColorList(it)
                } ?: vb.tvSocialTrendUserName.setTextColor(getColor(R.color.color_000000))

                // With genderConfig 0, the badge appears only for a positive age and uses the
                // undefined style. Otherwise the badge is made visible whatever the age, and
                // gender 0 picks the boy style while any other value picks the girl style.
                if (author.genderConfig == 0) {
                    vb.tvSocialTrendGender.setGone()
                    if (author.age > 0) {
                        vb.tvSocialTrendGender.setVisibility(VISIBLE)
                        showUndefinedGender()
                    } else {
                        vb.tvSocialTrendGender.setVisibility(GONE)
                    }
                } else {
                    vb.tvSocialTrendGender.setVisible()
                    if (author.age > 0) {
                        vb.tvSocialTrendGender.setVisibility(VISIBLE)
                    }
                    if (author.gender == 0) {
                        showBoyGender()
                    } else {
                        showGirlGender()
                    }
                }

                // Runs only when an author is present, after the rest of the author fields are
                // set.
                renderLiveState(trendInfo)
            }
        }
        // A null or blank city hides both the location text and its icon.
        if (trendInfo?.city.isNullOrBlank()) {
            vb.tvSocialTrendLocation.setGone()
            vb.iconLocation.setGone()
        } else {
            vb.tvSocialTrendLocation.setVisible()
            vb.iconLocation.setVisible()
            vb.tvSocialTrendLocation.text = trendInfo?.city ?: ""
        }
        vb.publishTimeText.text = trendInfo?.let { TimeTransUtils.formatDate(it.timestamp) }
        // 置顶图标
        vb.tvIsTop.quickVisible(trendInfo?.isTop ?: false)
        // 官方图标
        vb.tvOfficialIcon.quickVisible(trendInfo?.isOfficial ?: false)
        // 不可转发的动态下，隐藏转发按钮
        vb.llSocialTrendForward.quickVisible(trendInfo?.canShare ?: false)
    }

    /**
     * statusCode 1 or 2 starts the looping SVGA badge and requests the ring effect. Any other
     * code, or no status, hides both. The status text is set whenever a status exists, even while
     * the badge is gone.
     */
    fun renderLiveState(trendInfo: TrendInfo) {
        trendInfo.ppUserStatus?.let { ppUserStatus ->
            if (ppUserStatus.statusCode == 1 || ppUserStatus.statusCode == 2) {
                vb.cewTrendLiveState.playAnim(
                    WalrusAnimType.TYPE_SVGA,
                    WalrusAnimParams("assets://svga/anim_live_playing.svga").apply {
                        loop = -1
                    }
                )
                // The ring resource arrives through a callback. A null resource leaves the ring
                // visible with no new effect.
                PPResxManager.queryResource("key_trend_list_live_status") {
                    it?.let {
                        vb.cewLiveStateRing.showEffectWithResource(CommonEffectInfo(type = 3), it)
                    }
                }
                vb.clTrendLiveState.setVisible()
                vb.cewLiveStateRing.setVisible()

            } else {
                vb.clTrendLiveState.setGone()
                vb.cewLiveStateRing.setGone()
            }

            vb.trendLiveStateText.text = ppUserStatus.status
            vb.clTrendLiveState.click {
                // The status is checked again at tap time, because the view keeps this listener
                // until the next bind. Unlike the avatar path, the live click event here is sent
                // regardless of pageCode.
                if (ppUserStatus.statusCode == 1 || ppUserStatus.statusCode == 2) {
                    ppUserStatus.statusActionJson?.let {
                        val action = Action.parseJson(JSONObject(it), "")
                        val actionService = ModuleServiceUtil.HostService.actionService
                        if (action != null && actionService != null) {
                            actionService.action(action, context, "")
                            if (action.type == 16) {
                                runCatching {
                                    ModuleServiceUtil.LiveService.liveCommonModuleService?.resetLiveHomeReport(
                                        "",
                                        "trend",
                                        LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(
                                            3, mapOf("tgtUid" to trendInfo.author?.userId)
                                        )
                                    )
                                }
                                val eventId = "EVENT_MOMENT_FEED_LIVE_CLICK"
                                val innerMap = mapOf(
                                    "liveId" to action.id.toString(),
                                    "buttonName" to (trendInfo.ppUserStatus?.status
                                        ?: ""),
                                    "page" to pageCode.toString(),
                                    "toUserId" to (trendInfo.author?.userId?.toString()
                                        ?: ""),
                                    "momentId" to trendInfo.trendId.toString(),
                                )
                                runCatching {
                                    SpiderBuriedPointManager.get().reportEvent(
                                        eventId, JSONObject(innerMap), true
                                    )
                                }
                            }
                        }
                    }
                }
            }
        } ?: kotlin.run {
            vb.clTrendLiveState.setGone()
            vb.cewLiveStateRing.setGone()
        }

        // Runs after the online dot was set in renderHeader, so a visible live badge always hides
        // the dot.
        if (vb.clTrendLiveState.visibility == VISIBLE) {
            vb.onlineStatusView.quickVisible(false)
        }
    }

    // 渲染话题标签
    private fun renderTopicTag(trendInfo: TrendInfo) {
        // Only the first topic is shown, and a type of 10 hides the tag even when topics exist.
        val topic = trendInfo.topicList?.getOrNull(0)
        if (topic == null || trendInfo.type == 10) {
            vb.rclTopicTag.setGone()
        } else {
            vb.rclTopicTag.setVisible()
            vb.topicText.text = topic.name
        }
    }

    // 渲染分享活动卡片
    private fun renderShareActivities(shareActivitiesBean: TrendShareActivitiesBean?) {
        vb.shareActivitiesView.setData(shareActivitiesBean)
    }

    /**
     * Children added without explicit params get match_parent width instead of the
     * ConstraintLayout default.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        layoutParams.width = LayoutParams.MATCH_PARENT
        return layoutParams
    }

    // 点赞按钮点击事件
    protected fun onLikeClicked() {
        // Returns when nothing is bound. The like request is asynchronous, so isLike still holds
        // the state before the toggle for everything below.
        val trendInfo = this.trendInfo ?: return
        // Example: with isLike true, oct 2 is sent, the dislike effect plays, and the reports
        // carry the unlike menu and str_like status, both chosen from the state before the toggle.
        if (trendInfo.isLike) {
            sendLikeOperation(2, trendInfo)
            startDislikeAnim()
        } else {
            sendLikeOperation(1, trendInfo)
            startLikeAnim()
        }

        TrendBuriedReportUtil.reportTrendItemClick(
            pageCode = pageCode,
            trendId = trendInfo.trendId,
            userId = trendInfo.author?.userId ?: 0L,
            menu = if (trendInfo.isLike) "取消点赞" else "点赞",
            liveState = trendInfo.ppUserStatus?.statusCode ?: 0,
            trendType = trendInfo.type,
            position = position,
            reportJson = trendInfo.reportJson,
            hasAtUser = trendInfo.hasAtUser
        )

        if (pageCode > 0) {
            val eventId = "EVENT_MOMENT_FEED_PRAISE_CLICK"
            val innerMap = mapOf(
                "status" to context.resources.getString(
                    if (trendInfo.isLike) R.string.str_like else R.string.str_unlike
                ),
                "page" to pageCode.toString(),
                "toUserId" to (trendInfo.author?.userId?.toString()
                    ?: ""),
                "momentId" to trendInfo.trendId.toString(),
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    eventId, JSONObject(innerMap), true
                )
            }
        }
    }

    /**
     * LifecycleOwnerRegistry ensures the observer is added only once per view across attach
     * cycles. Only a TrendInfoActivity context supplies the LiveData, and the observer redraws the
     * like and comment counts with the same 999+ cap plus the like icon.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (LifecycleOwnerRegistry.isAttached(this)) return
        val activity = context as? TrendInfoActivity
        activity?.mTrendNumLiveData?.let { liveData ->
            liveData.observe(LifecycleOwnerRegistry.attach(this)) { trendBean: ITrendNumInfoBean ->
                vb.likeCountText.text =
                    if (trendBean.likeCount > 999) "999+" else trendBean.likeCount.toString()
                vb.commentCountText.text =
                    if (trendBean.commentCount > 999) "999+" else trendBean.commentCount.toString()
                vb.ivTrendLike.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (trendBean.isLike) R.drawable.trend_like else R.drawable.trend_dislike
                    )
                )
            }
        }
    }

    /**
     * Order on detach: stop vibration, undo any share-mode state, stop effects, recycle the
     * capture, and cancel the pending share job.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vibrator?.cancel()
        vibrator = null

        resetViews()
        stopAllAnims()

        // The field is not cleared after recycling, and the isRecycled check stops a second detach
        // from recycling the same bitmap again.
        if (contentBitmap != null && contentBitmap?.isRecycled == false) {
            contentBitmap?.recycle()
        }
        trendJob?.cancel()
    }

    /**
     * Sent only when pageCode is above 0. momentType is the value TrendInfo.convert returns for
     * the trend's type, not the raw type.
     */
    internal fun reportUserHomeMomentClick(trendInfo: TrendInfo) {
        if (pageCode > 0) {
            val eventId = "EVENT_PUBLIC_USERHOME_MOMENT_CLICK"
            val innerMap = mapOf(
                "momentId" to trendInfo.trendId.toString(),
                "page" to pageCode.toString(),
                "momentType" to TrendInfo.convert(
                    trendInfo.type
                ).toString(),
                "toUserId" to (trendInfo.author?.userId?.toString() ?: ""),
            )
            runCatching {
                SpiderBuriedPointManager.get().reportEvent(
                    eventId, JSONObject(innerMap), true
                )
            }
        }
    }

    companion object

    /**
     * Implemented by the owner and set through onMoreItemClickListener. This class calls
     * onCommentBtnClick from the comment button and onContentClick from the root click, each with
     * the bound TrendInfo.
     */
    interface OnOperationClickListener {
        /**
         * 点击评论
         */
        fun onCommentBtnClick(trendInfo: TrendInfo?)

        /**
         * 点击动态内容
         */
        fun onContentClick(trendInfo: TrendInfo?)

        /**
         * 点击更多按钮
         */
        fun onMoreItemClick(trendInfo: TrendInfo?)
    }
}
