/*
 * Shows a team-specific button animation and, on request, plays a one-shot send-gift effect in a
 * second player drawn around and above the button. bindViewModel stores the model, and
 * refreshPlayback picks the button asset, replaying only when the team or the entity object
 * changes. playUserSendGiftEffect returns a request id, adds the overlay player, optionally loads
 * an avatar bitmap off the main thread, then plays. The shared requestId lets the state callbacks
 * and the avatar coroutine ignore stale work. Finish, cancel, failure, rebind, detach and a newer
 * play all end the current request through clearEffect, which empties requestId and removes the
 * overlay.
 */
package com.zentezo.bizarch.dolphin.roundui.quickgift

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayStateDelegate
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerDynamicEntity
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerParams
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerProtocol
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayerScaleType
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DolphinRoundQuickGiftButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<DolphinRoundQuickGiftButtonViewModel> {

    companion object {

        /**
         * Width in dp used by onMeasure; the height of 94 dp is written inline there.
         */
        private const val size = 86
        /**
         * Negative dp offsets move the 120x220 dp overlay left of and above the button;
         * clipChildren = false in init lets it draw outside the 86x94 dp bounds.
         */
        private const val leftMarginDp = -17
        private const val topMarginDp = -173

        /**
         * UNKNOWN falls back to the team A asset, so a bound model never lacks a choice.
         */
        private fun selectButtonPag(
            viewModel: DolphinRoundQuickGiftButtonViewModel,
            teamType: DolphinRoundUITeamType
        ): String {
            return when (teamType) {
                DolphinRoundUITeamType.TEAM_A -> viewModel.buttonTeamAPagURI
                DolphinRoundUITeamType.TEAM_B -> viewModel.buttonTeamBPagURI
                DolphinRoundUITeamType.UNKNOWN -> viewModel.buttonTeamAPagURI
            }
        }
    }

    var delegate: DolphinRoundQuickGiftButtonViewDelegate? = null
    var onClick: (() -> Unit)? = null

    /**
     * Button player filling the whole frame; its cached inputs are teamType and dynamicEntity.
     */
    private val effectPlayer = DolphinEffectPlayer(context)
    private var viewModel: DolphinRoundQuickGiftButtonViewModel? = null
    /**
     * teamType and dynamicEntity record what the button player last played; null forces the next
     * refreshPlayback to replay.
     */
    private var teamType: DolphinRoundUITeamType? = null
    private var dynamicEntity: DolphinEffectPlayerDynamicEntity? = null
    /**
     * Empty means no active send-gift effect; otherwise it holds the id returned by the latest
     * successful playUserSendGiftEffect.
     */
    private var requestId = ""
    private var playJob: Job? = null

    /**
     * Overlay player, created on the first send and reused; clearEffect removes it from the frame
     * but keeps the instance.
     */
    private val sendGiftEffectAnimView: DolphinEffectPlayer by lazy {
        DolphinEffectPlayer(context).apply {
            isClickable = false
            isFocusable = false
        }
    }

    /**
     * Coroutines resume on the main thread, so playAvatarEffect touches views on the UI thread
     * after the IO load.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each callback returns early when requestId is empty, so events arriving after clearEffect
     * are not reported.
     */
    private val internalEffectDelegate = object : DolphinEffectPlayStateDelegate {
        override fun effectPlayStateStart(player: DolphinEffectPlayerProtocol) {
            val id = requestId.takeIf { it.isNotEmpty() } ?: return
            DLog.i(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(message = "sendGiftEffect start", metadata = mapOf("requestID" to id))
            )
            delegate?.sendGiftEffectDidStart(this@DolphinRoundQuickGiftButtonView, id)
        }

        override fun effectPlayStateFinished(player: DolphinEffectPlayerProtocol) {
            val id = requestId.takeIf { it.isNotEmpty() } ?: return
            DLog.i(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(message = "sendGiftEffect finished", metadata = mapOf("requestID" to id))
            )
            // Clearing before notifying means a delegate that starts a new effect from this
            // callback keeps its new requestId instead of having it wiped afterwards.
            clearEffect()
            delegate?.sendGiftEffectDidFinish(this@DolphinRoundQuickGiftButtonView, id)
        }

        override fun effectPlayStateCancel(player: DolphinEffectPlayerProtocol) {
            val id = requestId.takeIf { it.isNotEmpty() } ?: return
            DLog.i(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(message = "sendGiftEffect cancelled by system", metadata = mapOf("requestID" to id))
            )
            clearEffect()
            delegate?.sendGiftEffectDidCancel(this@DolphinRoundQuickGiftButtonView, id)
        }

        override fun effectPlayStateFailed(player: DolphinEffectPlayerProtocol, error: Throwable?) {
            val id = requestId.takeIf { it.isNotEmpty() } ?: return
            DLog.w(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(
                    message = "sendGiftEffect failed",
                    metadata = mapOf("requestID" to id, "error" to (error?.message ?: "unknown"))
                )
            )
            clearEffect()
            delegate?.sendGiftEffectDidFail(this@DolphinRoundQuickGiftButtonView, id, error)
        }
    }

    /**
     * Both players are non-clickable so taps fall through to this frame's own listener, which
     * forwards to onClick.
     */
    init {
        clipChildren = false
        clipToPadding = false
        addView(effectPlayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        effectPlayer.isClickable = false
        effectPlayer.isFocusable = false
        isClickable = true
        isFocusable = true
        setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun bindViewModel(viewModel: DolphinRoundQuickGiftButtonViewModel) {
        // unbindViewModel clears requestId without notifying, so an in-flight effect is reported
        // as cancelled first.
        requestId.takeIf { it.isNotEmpty() }?.let { oldId ->
            delegate?.sendGiftEffectDidCancel(this, oldId)
        }
        // Unbinding nulls the cached team and entity, so refreshPlayback below always replays for
        // the new model.
        unbindViewModel()
        DLog.i("DolphinRoundQuickGiftButtonView", DLog.format(message = "bind quick gift button viewModel"))
        this.viewModel = viewModel
        resetState()
        refreshPlayback()
    }

    /**
     * Sends no delegate callbacks itself; callers that need a cancel event report it before
     * calling this.
     */
    override fun unbindViewModel() {
        DLog.i("DolphinRoundQuickGiftButtonView", DLog.format(message = "unbind quick gift button viewModel"))
        effectPlayer.stopAnim()
        clearEffect()
        viewModel = null
        teamType = null
        dynamicEntity = null
    }

    /**
     * Always returns an id. On early failure the id is a fresh UUID passed only to
     * sendGiftEffectDidFail, and any running effect is left untouched.
     */
    fun playUserSendGiftEffect(
        isFromCurrentUser: Boolean,
        avatarURI: String?
    ): String {
        val vm = viewModel ?: run {
            val failId = UUID.randomUUID().toString()
            DLog.w(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(
                    message = "sendGiftEffect failed: viewModel is null",
                    metadata = mapOf("requestID" to failId)
                )
            )
            delegate?.sendGiftEffectDidFail(
                this,
                failId,
                IllegalStateException("viewModel is null")
            )
            return failId
        }

        // Own sends use the team asset, with UNKNOWN falling back to team A; other users' sends
        // share one asset.
        val pagAsset = if (isFromCurrentUser) {
            when (vm.teamType) {
                DolphinRoundUITeamType.TEAM_A -> vm.effectTeamAPagURI
                DolphinRoundUITeamType.TEAM_B -> vm.effectTeamBPagURI
                DolphinRoundUITeamType.UNKNOWN -> vm.effectTeamAPagURI
            }
        } else {
            vm.otherUserEffectPagURI
        }

        if (pagAsset.isEmpty()) {
            val failId = UUID.randomUUID().toString()
            DLog.w(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(
                    message = "sendGiftEffect failed: pagAsset is empty",
                    metadata = mapOf("requestID" to failId)
                )
            )
            delegate?.sendGiftEffectDidFail(
                this,
                failId,
                IllegalStateException("pagAsset is empty")
            )
            return failId
        }

        // Only one effect plays at a time: the old request gets a cancel event and is cleared
        // before the new id is set.
        val oldId = requestId.takeIf { it.isNotEmpty() }
        if (oldId != null) {
            DLog.i(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(
                    message = "sendGiftEffect interrupted by new play",
                    metadata = mapOf("oldRequestID" to oldId)
                )
            )
            delegate?.sendGiftEffectDidCancel(this, oldId)
            clearEffect()
        }

        val newID = UUID.randomUUID().toString()
        requestId = newID

        // With density 2.75 the overlay is 330x605 px; margins are -17*2.75 = -46.75 → -47 px and
        // -173*2.75 = -475.75 → -476 px.
        val density = resources.displayMetrics.density
        val widthPx = (120 * density).roundToInt()
        val heightPx = (220 * density).roundToInt()
        val lp = LayoutParams(widthPx, heightPx)
        lp.leftMargin = (leftMarginDp * density).roundToInt()
        lp.topMargin = (topMarginDp * density).roundToInt()
        sendGiftEffectAnimView.layoutParams = lp

        // The parent is null on first use and after clearEffect. Index 0 draws the overlay beneath
        // the button player.
        if (sendGiftEffectAnimView.parent == null) {
            addView(sendGiftEffectAnimView, 0)
        }

        // Reattached on every play because clearEffect sets it to null.
        sendGiftEffectAnimView.delegate = internalEffectDelegate

        // With a non-empty avatar, any previous load is cancelled and playback waits for the
        // bitmap. Otherwise playback starts synchronously before this method returns.
        avatarURI?.takeIf { it.isNotEmpty() }?.let { avatar ->
            playJob?.cancel()
            val job = scope.launch {
                // A failed avatar load still plays the effect, just without the avatar.
                val bitmap = withContext(Dispatchers.IO) {
                    try {
                        DolphinImageLoader.loadBitmap(context, avatar)
                    } catch (e: Exception) { null }
                }
                playAvatarEffect(newID, pagAsset, bitmap)
            }
            playJob = job
            // Drops the job reference once the load finishes or is cancelled.
            job.invokeOnCompletion { playJob = null }
        } ?: playAvatarEffect(newID, pagAsset, null)

        return newID
    }

    /**
     * Runs either synchronously or after the avatar load; requestID is the id captured when the
     * request started.
     */
    private fun playAvatarEffect(requestID: String, pagAsset: String, avatarBitmap: Bitmap?) {
        // A newer request has replaced this one; drop the stale result.
        if (requestId != requestID) {
            DLog.i(
                "DolphinRoundQuickGiftButtonView",
                DLog.format(
                    message = "sendGiftEffect avatar discarded, requestID mismatch",
                    metadata = mapOf("requestID" to requestID, "activeID" to requestId)
                )
            )
            return
        }
        // With no bitmap there is no dynamic entity, and the effect plays without the avatar
        // layer.
        val entity = avatarBitmap?.let {
            DolphinEffectPlayerDynamicEntity().also { e ->
                e.addBitmap("avatar", it)
            }
        }
        DLog.i(
            "DolphinRoundQuickGiftButtonView",
            DLog.format(
                message = "sendGiftEffect playAnim",
                metadata = mapOf("requestID" to requestID, "pagAsset" to pagAsset)
            )
        )
        sendGiftEffectAnimView.playAnim(
            DolphinEffectPlayerParams(pagAsset).apply {
                dynamicEntity = entity
                // One loop, so a normal end reaches effectPlayStateFinished, which removes the
                // overlay. FIT_XY fills the 120x220 dp box.
                loopCount = 1
                smallPagAnim = true
                scaleType = DolphinEffectPlayerScaleType.FIT_XY
            }
        )
    }

    /**
     * Playback resumes on reattach because detaching clears the cached team and entity but keeps
     * the model. refreshPlayback returns early when no model is bound.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshPlayback()
    }

    /**
     * Cancels the avatar load and reports the active request as cancelled. It then unbinds but
     * restores the model, so onAttachedToWindow replays the button with the cached team and entity
     * cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playJob?.cancel()
        playJob = null
        effectPlayer.stopAnim()
        val oldId = requestId.takeIf { it.isNotEmpty() }
        if (oldId != null) {
            delegate?.sendGiftEffectDidCancel(this, oldId)
        }
        clearEffect()
        val boundViewModel = viewModel
        unbindViewModel()
        viewModel = boundViewModel
    }

    /**
     * Ignores the parent's specs and forces 86x94 dp; at density 3 that is 258x282 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val pxW = (size * density).roundToInt()
        val pxH = (94 * density).roundToInt()
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(pxW, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(pxH, View.MeasureSpec.EXACTLY)
        )
    }

    private fun resetState() {
    }

    /**
     * requestId is emptied and the delegate detached before stopping, so any callback raised by
     * stopAnim or destroy is ignored. The view is then removed, and the next play re-adds it.
     */
    private fun clearEffect() {
        requestId = ""
        sendGiftEffectAnimView.delegate = null
        sendGiftEffectAnimView.stopAnim()
        sendGiftEffectAnimView.destroy()
        val parentView = sendGiftEffectAnimView.parent as? ViewGroup
        parentView?.removeView(sendGiftEffectAnimView)
    }

    /**
     * No-op when unbound. The cached team and entity drive whether the button animation restarts.
     */
    private fun refreshPlayback() {
        val viewModel = viewModel ?: return
        val nextTeamType = viewModel.teamType
        val nextDynamicEntity = viewModel.effectEntity
        val buttonPagURI = selectButtonPag(viewModel, nextTeamType)
        // An empty asset stops the button but leaves the caches unchanged, so a later refresh with
        // the same inputs does not replay.
        if (buttonPagURI.isEmpty()) {
            effectPlayer.stopAnim()
            return
        }

        // The entity is compared by identity: a new object with equal content still restarts the
        // animation.
        if (nextTeamType != teamType || nextDynamicEntity !== dynamicEntity) {
            teamType = nextTeamType
            dynamicEntity = nextDynamicEntity
            playAnim(buttonPagURI, nextDynamicEntity)
        }
    }

    private fun playAnim(
        buttonPagURI: String,
        dynamicEntity: DolphinEffectPlayerDynamicEntity?
    ) {
        effectPlayer.playAnim(
            DolphinEffectPlayerParams(buttonPagURI).apply {
                this.dynamicEntity = dynamicEntity
                // The button uses -1 here, while the send-gift overlay uses 1.
                loopCount = -1
                smallPagAnim = true
            }
        )
    }
}
