/*
 * Places short-lived bubble views over seat avatars in a room's seat list. Callers first set the
 * container that bubbles go into and the seat container, using the chained setters. Each public
 * show method waits and runs its checks and seat lookup in a background coroutine, then switches
 * to the main thread and passes a builder lambda to attachBubbleToSeat, which retries until the
 * avatar has been laid out. Shared flags keep the say-hi, follow and gift-reply bubbles from
 * colliding, coroutine jobs remove them after fixed delays, and removeAllBubbles and onCleared
 * tear everything down.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvvm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSayHiBubbleView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.ILiveFunSeatView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatitem.InteractiveSeatItemView
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.seatmode.BaseFunSeatContainerView
import com.zentezo.zalnera.live.component.roomSing.widget.CommonGuideBubbleView
import com.zentezo.zalnera.live.service.common.datastore.LiveCache
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomSeat.manager.FunModeManager
import com.zentezo.zalnera.live.service.roomToolbar.manager.LiveModeManager
import com.zalnera.base.ext.dp
import com.zalnera.common.mvvm.v2.viewmodel.BaseV2ViewModel
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.lzlogan.Logz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveSayHiViewModel : BaseV2ViewModel() {

    /**
     * Container that every bubble is added to and removed from; each show path stops early while
     * it is null.
     */
    private var dependView: ViewGroup? = null
    /**
     * Set only from a BaseFunSeatContainerView; the layout manager of its recyclerView maps a seat
     * number to that seat's item view.
     */
    private var seatView: BaseFunSeatContainerView? = null
    private var onShowUserCardListener: ((Long) -> Unit)? = null

    /**
     * 打招呼相关气泡模块
     */
    private var sayHiBubbleView: LiveSayHiBubbleView? = null
    /**
     * Auto-hide timer for the bubble held in sayHiBubbleView; scheduleDismissTask cancels the old
     * one before replacing it, so only the latest timer fires.
     */
    private var dismissJob: Job? = null
    /**
     * While true, the follow-enter-room, follow say-hi and greet paths all return without showing
     * anything; removeSayHiBubble resets it.
     */
    private var isSayHiBubbleShowing = false
    /**
     * Set only by the follow say-hi path; while it is true, showGreetBubbleEffect refuses
     * immediately, so a greet cannot replace the follow bubble.
     */
    private var isFollowBubbleShowing = false

    private var followEnterRoomBubble: CommonGuideBubbleView? = null
    private var followEnterRoomAnimator: ObjectAnimator? = null

    /**
     * Recomputed after each single removal, so it stays true while any reply bubble is still
     * listed.
     */
    private var isGainGiftReplyShowing = false
    /**
     * While this job is active, new showGainGiftReplyBubble calls are dropped, not queued.
     */
    private var gainGiftReplyJob: Job? = null
    /**
     * Reply bubbles this model still owns; each leaves either through its own timer or all at once
     * through clearReplyBubbles.
     */
    private val replyViews by lazy { ArrayList<View>() }

    fun setDependView(view: ViewGroup): LiveSayHiViewModel {
        dependView = view
        return this
    }

    /**
     * A view of any other type, or null, leaves the previous seat container in place.
     */
    fun setSeatView(seatView: View?): LiveSayHiViewModel {
        if (seatView is BaseFunSeatContainerView) {
            this.seatView = seatView
        }
        return this
    }

    fun setOnShowUserCardListener(l: (userId: Long) -> Unit) {
        this.onShowUserCardListener = l
    }

    /**
     * After 500 ms, gives up if a say-hi bubble is up, the mode is radio, the position is negative
     * or a view is missing; onDismiss runs only when the user taps the bubble.
     */
    fun showFollowEnterRoomBubble(position: Int, msg: String, onDismiss: () -> Unit) {
        viewModelScope.launch(Dispatchers.Default) {
            delay(500)
            if (isSayHiBubbleShowing) return@launch
            if (LiveModeManager.isRadio) return@launch
            val rootView = dependView
            if (position < 0 || rootView == null) return@launch
            // Only confirms that the seat list exists; attachBubbleToSeat resolves the position
            // itself later, on the main thread.
            seatView?.recyclerView ?: return@launch

            withContext(Dispatchers.Main) {
                showFollowEnterRoomBubbleInner(position, msg, rootView, onDismiss)
            }
        }
    }

    private fun showFollowEnterRoomBubbleInner(
        position: Int,
        msg: String,
        rootView: ViewGroup,
        onDismiss: () -> Unit
    ) {
        // Detaches any earlier follow-enter-room bubble, so repeated calls leave just one on
        // screen.
        followEnterRoomBubble?.let { rootView.removeView(it) }
        val bubbleView = CommonGuideBubbleView(rootView.context).apply {
            // The bubble lines up with the avatar's left edge, so its arrow is on the left.
            setContentArrowSide(msg, true)
        }
        bubbleView.alpha = 0f
        bubbleView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        followEnterRoomBubble = bubbleView
        bubbleView.setOnClickListener {
            onDismiss.invoke()
            removeFollowEnterRoomBubble()
        }

        // Aligns the bubble's left edge with the avatar and places its top 22 dp below the scaled
        // avatar; e.g. y=300, height 60 and scale 0.8 give 300 + 48 + 22 dp.
        attachBubbleToSeat(position) { avatar, scale ->
            val location = IntArray(2)
            avatar.getLocationInWindow(location)
            val avatarHeight = avatar.height * scale
            bubbleView.translationX = location[0].toFloat()
            bubbleView.translationY = location[1] + avatarHeight + ViewUtils.dpToPx(22f)

            ObjectAnimator.ofFloat(bubbleView, View.ALPHA, 0f, 1f).apply {
                duration = 1500L
                // Kept so that removeFollowEnterRoomBubble can strip its listeners and cancel the
                // fade.
                followEnterRoomAnimator = this
                start()
            }
            bubbleView
        }
    }

    /**
     * An empty list, or a reply sequence still running, means nothing is shown.
     */
    fun showGainGiftReplyBubble(targetUserIds: List<Long>) {
        if (targetUserIds.isEmpty()) return
        if (gainGiftReplyJob?.isActive == true) return

        gainGiftReplyJob = viewModelScope.launch(Dispatchers.Default) {
            showGainGiftReplyBubbleInner(targetUserIds)
        }
    }

    private suspend fun showGainGiftReplyBubbleInner(targetUserIds: List<Long>) {
        val rootView = dependView ?: return
        val liveId = LivePlayerHelper.getInstance().getLiveId()
        // Users are handled in list order, 50 ms apart; users not found on a seat are skipped
        // without waiting.
        targetUserIds.forEach {
            val findTargetSeatUser = findTargetSeatUser(liveId, it)
            if (findTargetSeatUser < 0) return@forEach
            withContext(Dispatchers.Main) {
                showGainGiftReplyBubbleView(findTargetSeatUser, rootView)
            }
            delay(50)
        }
    }

    /**
     * Detaches the views at once, with no fade; the job is cancelled even when no bubble is
     * showing, which stops a sequence still in progress.
     */
    private fun clearReplyBubbles() {
        if (isGainGiftReplyShowing) {
            replyViews.forEach {
                if (it.parent != null) {
                    dependView?.removeView(it)
                }
            }
            replyViews.clear()
            isGainGiftReplyShowing = false
        }
        // 取消进行中的任务
        gainGiftReplyJob?.cancel()
    }

    private fun showGainGiftReplyBubbleView(
        seatPosition: Int,
        rootView: ViewGroup
    ) {
        isGainGiftReplyShowing = true
        val bubbleView = createBubbleView(rootView.context)
        bubbleView.alpha = 0f
        replyViews.add(bubbleView)

        // Horizontal start is the centre of the unscaled avatar minus half its scaled width; e.g.
        // x=100, width 80 and scale 0.5 give 140 - 20 = 120. The bubble then rises 12 dp while
        // fading in.
        attachBubbleToSeat(seatPosition) { avatar, scale ->
            val location = IntArray(2)
            avatar.getLocationInWindow(location)
            val seatCenterX = location[0].toFloat() + avatar.width / 2f
            val avatarWidth = avatar.width * scale
            val avatarHeight = avatar.height * scale
            val translationX = seatCenterX - avatarWidth / 2
            val translationY = location[1] + avatarHeight
            bubbleView.translationX = translationX
            bubbleView.translationY = translationY
            bubbleView.animate()
                .alpha(1f)
                .translationY(translationY - 12.dp)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Each reply bubble has its own 3 s timer counted from the end of its
                        // fade-in; the timer is not stored in dismissJob, so removeSayHiBubble
                        // leaves it running.
                        startDismissTask(3000) {
                            removeGainGiftReplyBubble(bubbleView)
                        }
                    }
                }).start()
            bubbleView
        }
    }

    /**
     * Used by both the gift-reply path and the greet path; it fills the parent, with a 200 dp
     * square bubble area.
     */
    private fun createBubbleView(context: Context): LiveSayHiBubbleView {
        return LiveSayHiBubbleView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBubbleDirection(2)
                .setBubbleWidth(ViewUtils.dpToPx(200f))
                .setBubbleHeight(ViewUtils.dpToPx(200f))
        }
    }

    /**
     * Say-hi and reply bubbles go immediately, while the follow-enter-room removal is posted to
     * the main thread.
     */
    fun removeAllBubbles() {
        removeSayHiBubble()
        clearReplyBubbles()
        removeFollowEnterRoomBubble()
    }

    /**
     * 根据ID查个播放界面的坑位
     */
    private fun findTargetSeatUser(liveId: Long, mUserId: Long): Int {
        // Prefers the seats in this live's fun-mode data and falls back to FunSeatManager's list;
        // it returns the matching entry's seat field, not its list index.
        val liveFunData = FunModeManager.getInstance().getLiveFunData(liveId)
        val seats = liveFunData?.seats ?: FunSeatManager.getSeats()
        if (seats.isNullOrEmpty()) {
            Logz.tag("LiveSayHiViewModel").w("无麦上用户数据")
            return -1
        }
        for (i in seats.indices) {
            // Entries with a userId of zero or below never match, so a non-positive mUserId always
            // yields -1.
            if (seats[i].userId > 0 && seats[i].userId==mUserId) {
                return seats[i].seat
            }
        }
        Logz.tag("LiveSayHiViewModel").w("主播已不再麦上")
        return -1
    }

    override fun onCleared() {
        super.onCleared()
        dependView = null
        seatView = null
        // The pending reply sequence is cancelled inside clearReplyBubbles.
        dismissJob?.cancel()
        clearReplyBubbles()
        removeFollowEnterRoomBubble()
    }

    /**
     * After 600 ms, and only in entertainment or sing mode, shows the live's heartSpaceBubbleText
     * over the seat of the id that getLiveDuration returns. Missing or empty text, a bubble
     * already showing, or no matching seat ends the call.
     */
    fun showFollowSayHiBubble() {
        viewModelScope.launch(Dispatchers.Default) {
            delay(600)
            if (LiveModeManager.isEntertainment || LiveModeManager.isSing) {
                var liveId = LivePlayerHelper.getInstance().getLiveId()
                val live = LiveCache.getInstance().getLive(liveId)
                val mJoinMicBubbleText = live?.heartSpaceBubbleText ?: return@launch
                if (mJoinMicBubbleText.isEmpty()) return@launch
                if (isSayHiBubbleShowing) return@launch
                val liveCreatorUserId = LivePlayerHelper.getInstance().getLiveDuration()
                val mSeatPosition = findTargetSeatUser(liveId, liveCreatorUserId)
                if (mSeatPosition < 0) return@launch
                withContext(Dispatchers.Main) {
                    showFollowSayHiBubbleInner(mSeatPosition, mJoinMicBubbleText)
                }
            }
        }
    }

    private fun showFollowSayHiBubbleInner(mSeatPosition: Int, mJoinMicBubbleText: String) {
        val rootView = dependView ?: return
        // Reuses the single sayHiBubbleView; the click listener is set only when the view is
        // created here, and it asks for the id at tap time.
        val bubbleView = if (sayHiBubbleView == null) {
            LiveSayHiBubbleView(rootView.context).apply {
                sayHiBubbleView = this
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setOnClickListener {
                    onShowUserCardListener?.invoke(LivePlayerHelper.getInstance().getLiveDuration())
                }
            }
        } else {
            sayHiBubbleView
        }
        bubbleView?.let {
            it.setBubbleWidth(ViewUtils.dpToPx(130f))
                .setBubbleHeight(ViewUtils.dpToPx(50f))
            // Avatar and scale are ignored; showJoinMicBubble positions the content from the seat
            // number.
            attachBubbleToSeat(mSeatPosition) { _, _ ->
                it.showJoinMicBubble(mSeatPosition, mJoinMicBubbleText)
                it
            }
            // Marks this as the follow variant, which removeFollowSayHiBubble alone may remove and
            // which blocks greets for its 5 s lifetime.
            scheduleDismissTask(5000)
            isSayHiBubbleShowing = true
            isFollowBubbleShowing = true
        }
    }

    fun removeFollowSayHiBubble() {
        // A greet bubble leaves this flag false, so it survives this call.
        if (isFollowBubbleShowing) {
            removeSayHiBubble()
        }
    }

    fun showGreetBubbleEffect(bubbleText: String, svgaUrl: String?, targetUserId: Long) {
        if (isFollowBubbleShowing) {
            Logz.tag("LiveSayHiViewModel").w("打招呼气泡被拦截，因正在展示跟随进房气泡")
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            delay(600)
            if (isSayHiBubbleShowing) return@launch
            if (LiveModeManager.isRadio) return@launch
            val liveId = LivePlayerHelper.getInstance().getLiveId()
            val targetSeatPosition = findTargetSeatUser(liveId, targetUserId)
            val rootView = dependView
            // The layout manager is checked here only as a precondition; attachBubbleToSeat reads
            // it again on the main thread.
            val layoutManager = seatView?.recyclerView?.layoutManager
            if (targetSeatPosition < 0 || rootView == null || layoutManager == null) return@launch

            withContext(Dispatchers.Main) {
                showGreetBubbleEffectInner(targetSeatPosition, svgaUrl, bubbleText)
            }
        }
    }

    private fun removeSayHiBubble() {
        // The view object is kept after detaching, so the follow path can reuse it; both flags are
        // reset together.
        if (sayHiBubbleView != null) {
            dependView?.removeView(sayHiBubbleView)
            dismissJob?.cancel()
            isSayHiBubbleShowing = false
            isFollowBubbleShowing = false
        }
    }

    private fun removeGainGiftReplyBubble(b: View) {
        // Only views still listed fade out, so a bubble already cleared by clearReplyBubbles is
        // not animated again; detaching waits until the fade ends.
        if (replyViews.remove(b)) {
            b.animate()
                .alpha(0f)
                .translationYBy(12.dp.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dependView?.removeView(b)
                    }
                }).start()
        }
        isGainGiftReplyShowing = replyViews.isNotEmpty()
    }

    private fun showGreetBubbleEffectInner(
        targetSeatPosition: Int,
        svgaUrl: String?,
        bubbleText: String
    ) {
        val rootView = dependView ?: return
        // Replaces any current say-hi or follow bubble; the new view becomes sayHiBubbleView, so a
        // later follow bubble reuses it, resized.
        removeSayHiBubble()
        val bubbleView = createBubbleView(rootView.context)
        sayHiBubbleView = bubbleView
        if (svgaUrl != null) {
            bubbleView.setSvgaPath(svgaUrl)
        }
        attachBubbleToSeat(targetSeatPosition) { _, _ ->
            bubbleView.showJoinMicBubble(targetSeatPosition, bubbleText)
            bubbleView
        }
        // Shorter lifetime than the follow bubble; leaving isFollowBubbleShowing false lets a
        // newer greet replace this one.
        scheduleDismissTask(2000)
        isSayHiBubbleShowing = true
        isFollowBubbleShowing = false
    }

    /**
     * block must return the view to add and runs only once the avatar is attached with a non-zero
     * width; it receives the avatar and the seat item's scale.
     */
    private fun attachBubbleToSeat(
        mSeatPosition: Int,
        retry: Int = 0,
        block: (View, Float) -> View
    ) {
        val seatView = seatView?.recyclerView ?: return
        val layoutManager = seatView.layoutManager ?: return
        val view = layoutManager.findViewByPosition(mSeatPosition)
        val funSeatItemView = when (view) {
            is InteractiveSeatItemView -> view.funSeatItemView
            is ILiveFunSeatView -> view
            else -> null
        }
        val avatar = funSeatItemView?.getMAvatar()
        if (funSeatItemView != null && avatar != null && avatar.isAttachedToWindow && avatar.width > 0) {
            dependView?.addView(block.invoke(avatar, funSeatItemView.getScale()))
            return
        }
        // 座位视图未就绪时每50ms重试，最多16次
        if (retry >= 16) return
        // Retries are posted on the seat list, so they run on the main thread; after the last
        // retry nothing is added and no callback fires.
        seatView.postDelayed({
            attachBubbleToSeat(mSeatPosition, retry + 1, block)
        }, 50)
    }

    /**
     * Any earlier timer is cancelled first, so showing a new bubble restarts the countdown instead
     * of letting the old timer remove it early.
     */
    private fun scheduleDismissTask(timeMills: Long) {
        dismissJob?.cancel()
        dismissJob = startDismissTask(timeMills) {
            removeSayHiBubble()
        }
    }

    /**
     * Returns the launched Job; the wait runs on Default and taskBlock runs on Main, where views
     * may be touched.
     */
    private fun startDismissTask(timeMills: Long, taskBlock: () -> Unit) = viewModelScope.launch(Dispatchers.Default) {
        delay(timeMills)
        withContext(Dispatchers.Main) {
            taskBlock()
        }
    }

    private fun removeFollowEnterRoomBubble() {
        // Posting to Main lets callers on any thread use this; listeners are removed before
        // cancel, so no end callback runs on a detached view.
        viewModelScope.launch(Dispatchers.Main) {
            followEnterRoomBubble?.let { view ->
                followEnterRoomAnimator?.removeAllListeners()
                followEnterRoomAnimator?.removeAllUpdateListeners()
                followEnterRoomAnimator?.cancel()
                view.clearAnimation()
                dependView?.removeView(view)
            }
        }
    }

    companion object
}
