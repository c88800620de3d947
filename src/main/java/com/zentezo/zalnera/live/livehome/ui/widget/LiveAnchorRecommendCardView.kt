/*
 * A ConstraintLayout card shows one recommended anchor: avatar, name, online status, voice tag and
 * a voice clip with a seconds countdown. It is its own LifecycleOwner so it can observe the view
 * model's LiveData. setViewModel must be called before the view is attached, because
 * onAttachedToWindow moves the lifecycle to STARTED and subscribes to meetRecAnchorLiveData. The
 * find image and requestMeetRecAnchor ask the view model for a room, and the observer reports a
 * click, then opens a live room or a private chat. Playback UI (icon, countdown timer, duration
 * text) is shared state, and every stop path returns it to idle through resetPlayState.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeCobuber
import com.zentezo.zalnera.live.livehome.manager.LiveHomeLayoutConst
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.LiveHomeExposureSource
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.player.PPAudioController
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.bean.live.LiveRecAnchorInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.IconFontUtil
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveAnchorRecommendCardViewBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 首页-主播推荐 自定义卡片控件，包含 ViewModel 请求与进房逻辑。
 */
class LiveAnchorRecommendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LifecycleOwner {

    private lateinit var vb: LiveAnchorRecommendCardViewBinding
    /**
     * Chooses between the female and male drawables; it is set in renderData from gender.
     */
    private var isFemale = false

    private var anchorUserId = 0L
    /**
     * The countdown ticks once per second, so this value is used as seconds.
     */
    private var mediaDuration = 0
    private var anchorInfo: LiveRecAnchorInfo? = null
    private var tabId = ""
    private var selectedTabName = ""
    private var position = 0
    /**
     * Tag of the action behind the next report; reportRoomEntry sends it and then clears it.
     */
    private var source = ""

    /**
     * The init block calls bindPlayerListener, so this player is in fact created during
     * construction.
     */
    private val voicePlayer by lazy { VoicePlayer(context) }
    private var timerDisposable: Disposable? = null
    private var viewModel: HomeLiveRoomViewModel? = null

    /**
     * The registry starts in INITIALIZED, and the attach and detach callbacks move it forward.
     */
    private val mLifecycleRegistryHolder = lazy { LifecycleRegistry(this) }
    private val mLifecycleRegistry: LifecycleRegistry
        get() {
            MethodTracer.i(11026)
            val value = mLifecycleRegistryHolder.value
            MethodTracer.o(11026)
            return value
        }

    /**
     * Binding must be inflated first, because applyLayoutScale and the listener setup both read
     * vb.
     */
    init {
        vb = LiveAnchorRecommendCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        applyLayoutScale()
        bindPlayerListener()
    }

    override val lifecycle: Lifecycle = mLifecycleRegistry

    fun setViewModel(viewModel: HomeLiveRoomViewModel) {
        this.viewModel = viewModel
    }

    /**
     * The answer arrives only through the observer, which exists only while attached; source
     * "card" marks the origin.
     */
    fun requestMeetRecAnchor() {
        MethodTracer.i(11030)
        source = "card"
        viewModel?.meetRecAnchor(anchorUserId)
        MethodTracer.o(11030)
    }

    private fun bindPlayerListener() {
        MethodTracer.i(11028)
        // Both natural completion and a player reset return the icon and duration text to idle and
        // stop the countdown.
        voicePlayer.setMediaListener(object : SimpleMediaListener() {
            override fun onAutoCompletion() {
                MethodTracer.i(11008)
                super.onAutoCompletion()
                resetPlayState()
                MethodTracer.o(11008)
            }

            override fun onReset() {
                MethodTracer.i(11009)
                super.onReset()
                resetPlayState()
                MethodTracer.o(11009)
            }
        })
        MethodTracer.o(11028)
    }

    /**
     * The wrapper exists to assign the controller's mediaListener field.
     */
    inner class VoicePlayer(context: Context) : PPAudioController(context) {
        fun setMediaListener(listener: MediaListener) {
            MethodTracer.i(11007)
            mediaListener = listener
            MethodTracer.o(11007)
        }
    }

    private fun observeMeetRecAnchor() {
        MethodTracer.i(11027)
        // Bound to this view's lifecycle, so values are delivered only after attach (STARTED);
        // once the view is DESTROYED on detach, LiveData drops the observer.
        viewModel?.meetRecAnchorLiveData?.observe(this, Observer {
            MethodTracer.i(11010)
            reportRoomEntry(it)
            // A positive value is treated as a live id and opens the room. Zero or a negative
            // value opens private chat with the anchor, for example 0 leads to chat.
            if (it > 0) {
                // Resets the home report under "recommend_" plus the tab name, with type 12 and
                // the target uid.
                ModuleServiceUtil.LiveService.liveCommonModuleService.resetLiveHomeReport("", "recommend_$selectedTabName", LiveHomeExposureSource.ComeServerSource.ofTypeAndMap(12, mapOf("tgtUid" to anchorUserId)))
                context?.let { ctx ->
                    ModuleServiceUtil.LiveService.liveModuleService.startLiveStudioActivityForHomePage(ctx, it, anchorUserId)
                }
            } else {
                ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, anchorUserId, "others")
            }
            MethodTracer.o(11010)
        })
        MethodTracer.o(11027)
    }

    /**
     * 绑定推荐数据并刷新 UI。
     */
    fun renderData(tabId: String, selectedTabName: String, position: Int, liveRecAnchorInfo: LiveRecAnchorInfo?) {
        MethodTracer.i(11029)
        anchorInfo = liveRecAnchorInfo
        this.tabId = tabId
        this.selectedTabName = selectedTabName
        this.position = position

        // With null data the UI and old click handlers stay as they were, but tab, name and
        // position are already overwritten.
        anchorInfo?.let {
            IconFontUtil.applyRubikBoldFont(vb.mediaDurationText)
            val userStatus = it.userStatus
            // Status 2 shows the online text and 1 shows the playing text; null or any other value
            // hides the badge.
            if (userStatus != null && userStatus == 2) {
                vb.onlineStatusLayout.quickVisible(true)
                vb.onlineStatusText.text = context.getString(R.string.on_line)
            } else if (userStatus != null && userStatus == 1) {
                vb.onlineStatusLayout.quickVisible(true)
                vb.onlineStatusText.text = context.getString(R.string.str_user_playing)
            } else {
                vb.onlineStatusLayout.quickVisible(false)
            }
            // A missing user id falls back to 0, which is then sent to meetRecAnchor.
            anchorUserId = it.userInfo?.userId ?: 0
            vb.nicknameText.text = it.userInfo?.name ?: ""
            GlideUtils.loadRoundedCorners(context, it.userInfo?.avator ?: "", vb.coverImage, 12, 12, 25, 12)
            val voiceText = it.userInfo?.timbre ?: ""
            vb.voiceText.text = voiceText
            vb.voiceText.quickVisible(voiceText.isNotEmpty())
            mediaDuration = it.commonMedia?.duration ?: 0
            vb.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, mediaDuration.toString())
            // If no URL is present, the player keeps whatever URL it had before.
            it.commonMedia?.url?.let { url -> voicePlayer.setUrl(url) }
            // A missing gender defaults to 1, so the card uses female styling.
            isFemale = (it.userInfo?.gender ?: 1) == 1
            if (isFemale) {
                vb.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_female)
                vb.toFindImage.setImageResource(R.drawable.ic_recommend_to_find_female)
            } else {
                vb.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_male)
                vb.toFindImage.setImageResource(R.drawable.ic_recommend_to_find_male)
            }
            // One click reports with source "voice" whether it starts or stops playback; the
            // report uses the user id, because no live id is passed.
            vb.mediaControllerImage.click {
                MethodTracer.i(11014)
                val isPlaying = voicePlayer.isPlaying
                source = "voice"
                reportRoomEntry()
                if (isPlaying) stopPlayback() else startPlayback()
                MethodTracer.o(11014)
            }
            vb.toFindImage.click {
                MethodTracer.i(11016)
                source = "find"
                viewModel?.meetRecAnchor(anchorUserId)
                MethodTracer.o(11016)
            }
        }
        MethodTracer.o(11029)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(11037)
        super.onAttachedToWindow()
        // STARTED is needed for LiveData to dispatch to this owner.
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED
        observeMeetRecAnchor()
        MethodTracer.o(11037)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(11038)
        super.onDetachedFromWindow()
        // Moving to DESTROYED removes the observer; playback is also stopped, so audio does not
        // continue off-screen.
        mLifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        stopPlayback()
        MethodTracer.o(11038)
    }

    private fun applyLayoutScale() {
        MethodTracer.i(11039)
        val scale = LiveHomeLayoutConst.viewScale
        // At scale 1 the XML sizes are kept unchanged.
        if (scale == 1f) {
            MethodTracer.o(11039)
            return
        }

        vb.rootContainer.layoutParams?.height = LiveHomeLayoutConst.cardWidth
        vb.coverImage.layoutParams?.width = LiveHomeLayoutConst.viewWidth
        vb.coverImage.layoutParams?.height = LiveHomeLayoutConst.cardWidth
        // Sizes are scaled, then truncated to whole pixels; at scale 0.9, 81dp becomes 72.9dp
        // worth of pixels, rounded down.
        vb.toFindImage.layoutParams?.width = (81.dp * scale).toInt()
        vb.toFindImage.layoutParams?.height = (49.dp * scale).toInt()
        vb.bottomCover.layoutParams?.height = (90.dp * scale).toInt()
        // The textSize setter takes sp, so scale 0.9 gives 12.6sp for the name.
        vb.nicknameText.textSize = scale * 14
        vb.voiceText.textSize = scale * 10
        vb.mediaDurationText.textSize = scale * 14

        // The cast assumes the controller image sits directly in a ConstraintLayout.
        val lp = vb.mediaControllerImage.layoutParams as LayoutParams
        lp.width = (28.dp * scale).toInt()
        lp.height = (28.dp * scale).toInt()
        lp.bottomMargin = (8.dp * scale).toInt()
        MethodTracer.o(11039)
    }

    private fun startPlayback() {
        MethodTracer.i(11033)
        // During a voice call the click does nothing: no audio, no icon change, no timer.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            MethodTracer.o(11033)
            return
        }
        voicePlayer.play3()
        vb.mediaControllerImage.setImageResource(if (isFemale) R.drawable.ic_anchor_recommend_play_female else R.drawable.ic_anchor_recommend_play_male)
        startCountdown(mediaDuration)
        MethodTracer.o(11033)
    }

    fun stopPlayback() {
        MethodTracer.i(11034)
        // The player is stopped only when it is playing and has a media interface; the UI is reset
        // in every case.
        if (voicePlayer.isPlaying && voicePlayer.hasMediaInterface()) {
            voicePlayer.stop2()
        }
        resetPlayState()
        MethodTracer.o(11034)
    }

    private fun startCountdown(duration: Int) {
        MethodTracer.i(11035)
        timerDisposable?.dispose()
        // The previous timer is disposed first, so two countdowns never write the same text.
        // intervalRange emits 0 through duration, the first value immediately; with duration 5 the
        // text shows 5, 4, 3, 2, 1, 0.
        timerDisposable = Flowable.intervalRange(0, duration + 1L, 0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                MethodTracer.i(11021)
                // The value is clamped at 0, so the text never shows a negative number.
                vb.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, (duration - it).coerceAtLeast(0L).toString())
                MethodTracer.o(11021)
            }
        MethodTracer.o(11035)
    }

    private fun resetPlayState() {
        MethodTracer.i(11036)
        timerDisposable?.dispose()
        // Restores the full clip length, not the remaining time.
        vb.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, mediaDuration.toString())
        vb.mediaControllerImage.setImageResource(if (isFemale) R.drawable.ic_anchor_recommend_pause_female else R.drawable.ic_anchor_recommend_pause_male)
        MethodTracer.o(11036)
    }

    private fun reportRoomEntry(liveId: Long = -1L) {
        MethodTracer.i(11031)
        // With no anchor data nothing is reported, and source keeps its value.
        val info = anchorInfo ?: run {
            MethodTracer.o(11031)
            return
        }
        // A positive live id is reported in preference to the user id; without a user id an empty
        // string is sent.
        val idValue = if (liveId > 0) liveId.toString() else (info.userInfo?.userId?.toString() ?: "")
        LiveHomeCobuber.reportPageClick("进房玩", "home", idValue, tabId, "", position, "0", "0", "", selectedTabName, "recommend_for_u", "", source)
        // Cleared so a later report does not reuse a stale origin tag.
        source = ""
        MethodTracer.o(11031)
    }
}
