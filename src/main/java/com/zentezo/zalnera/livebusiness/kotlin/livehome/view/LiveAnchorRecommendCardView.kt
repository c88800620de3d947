/*
 * A recommended-anchor card that shows an anchor's cover, nickname, online status, voice tag and a
 * short voice clip, and lets the user play the clip or go to the anchor's live room or private
 * chat. renderData fills the views and wires the click handlers. Card and find clicks set
 * clickSource and ask HomeLiveRoomViewModel for the anchor's live id. The observer registered in
 * bindObservers then logs the click and routes by that id. The view is its own LifecycleOwner:
 * attach moves it to STARTED and registers observers, detach moves it to DESTROYED and stops the
 * clip, and refreshMediaState plus an RxJava countdown keep the play icon and remaining-time text
 * in step.
 */
package com.zentezo.zalnera.livebusiness.kotlin.livehome.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.zentezo.zalnera.live.livehome.mvvm.LiveHomeLivePreviewViewModel
import com.zentezo.zalnera.livebusiness.kotlin.livehome.LiveHomeLayoutConst
import com.zentezo.zalnera.live.livehome.mvvm.viewmodel.HomeLiveRoomViewModel
import com.zentezo.zalnera.livebusiness.kotlin.utils.LiveHomeCobuber
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visibleOrGone
import com.zalnera.base.ext.viewModelOf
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

class LiveAnchorRecommendCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), LifecycleOwner {

    /** 性别 */
    private var isFemale = false
    /** 主播uid */
    private var anchorUid: Long = 0L
    /**
     * Clip length used as the countdown's starting value; the timer ticks in TimeUnit.SECONDS, so
     * it is counted in seconds, and refreshMediaState restores the text to it.
     */
    private var mediaDuration: Int = 0
    /**
     * Current countdown subscription; it is disposed before a new one starts and in
     * refreshMediaState, so the previous timer stops updating the text.
     */
    private var timerDisposable: Disposable? = null
    private var anchorInfo: LiveRecAnchorInfo? = null
    private var position: Int = 0
    private var viewModel: HomeLiveRoomViewModel? = null
    private val voicePlayer: VoicePlayer by lazy { VoicePlayer(context) }
    private var tabId: String = ""
    private var tabName: String = ""
    /**
     * Holds "card", "find" or "voice" while a click is pending, and is empty otherwise; the
     * live-id observer ignores emissions while it is empty, and reportExposure empties it after
     * logging.
     */
    private var clickSource: String = ""
    /**
     * Kept in a field so the exact instance registered in bindObservers can be removed in
     * onDetachedFromWindow; a true value stops this card's clip.
     */
    private val voiceOpenObserver = Observer<Boolean> {
        if (it) {
            stopPlayback()
        }
    }

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: Lifecycle = lifecycleRegistry

    /**
     * Declared before init, so the inflated views already exist when applyLayoutScale runs.
     */
    private val binding = LiveAnchorRecommendCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyLayoutScale()
        setupMediaListener()
    }

    /**
     * Exists only to let this view assign the player's mediaListener through a setter.
     */
    inner class VoicePlayer(context: Context) : PPAudioController(context) {
        fun setMediaListener(listener: MediaListener) {
            mediaListener = listener
        }
    }

    /**
     * Natural completion and reset both return the control to the paused icon and the full
     * duration.
     */
    private fun setupMediaListener() {
        this.voicePlayer.setMediaListener(object : SimpleMediaListener() {
            override fun onAutoCompletion() {
                super.onAutoCompletion()
                refreshMediaState()
            }

            override fun onReset() {
                super.onReset()
                refreshMediaState()
            }
        })
    }

    private fun bindObservers() {
        viewModel?.userLiveIdLiveData?.let {
            // Bound to this view's lifecycle, so it is delivered only while the view is attached.
            // LiveData hands its latest value to each newly added observer, and the clickSource
            // check stops that replay from logging or navigating again.
            it.observe(this) { liveId ->
                if (clickSource.isEmpty()) return@observe
                reportExposure(liveId)
                // A positive id means the anchor is live: reset the home report source and open
                // the live studio. An id of 0 or less opens a private chat with anchorUid instead.
                if (liveId > 0L) {
                    ModuleServiceUtil.LiveService.liveHomeReportService.resetLiveHomeReport(
                        "",
                        "recommend_$tabName",
                        LiveHomeExposureSource.ComeServerSource.create(
                            12,
                            mapOf("tgtUid" to anchorUid)
                        )
                    )
                    context?.let { context ->
                        ModuleServiceUtil.LiveService.liveStudioService.startLiveStudioActivityForHomePage(
                            context,
                            liveId,
                            anchorUid
                        )
                    }
                } else {
                    ModuleServiceUtil.SocialService.socialModuleService.startPrivateChatActivity(context, anchorUid, "others")
                }
            }
        }

        // Uses the hosting activity as owner, so the context must be a FragmentActivity for the
        // cast; this registration outlives the view's own lifecycle and is removed by hand on
        // detach.
        viewModelOf(LiveHomeLivePreviewViewModel::class.java)?.voiceOpenLiveData?.observe(context as FragmentActivity, voiceOpenObserver)
    }

    /**
     * Target id is the live id when positive, otherwise the anchor's user id, or an empty string
     * when that id is missing. Without anchorInfo it returns before logging, and clickSource is
     * left unchanged.
     */
    private fun reportExposure(liveId: Long) {
        val anchorInfo = anchorInfo ?: return
        val targetId = if (liveId > 0) {
            liveId.toString()
        } else {
            anchorInfo.userInfo?.userId?.toString() ?: ""
        }
        LiveHomeCobuber.logLiveHomeEvent(
            "进房玩",
            "home",
            targetId,
            tabId,
            "",
            position,
            "0",
            "0",
            "",
            tabName,
            "recommend_for_u",
            "",
            clickSource
        )
        clickSource = ""
    }

    /**
     * Stops the countdown, shows the full duration again and sets the paused icon for the stored
     * gender.
     */
    private fun refreshMediaState() {
        this.timerDisposable?.dispose()
        binding.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, this.mediaDuration.toString())
        if (this.isFemale) {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_female)
        } else {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_male)
        }
    }

    fun setViewModel(viewModel: HomeLiveRoomViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * 点击卡片
     */
    fun onCardClicked() {
        clickSource = "card"
        viewModel?.queryUserLiveId(this.anchorUid)
    }

    /**
     * At scale 1.0 the layout's own sizes are kept. Otherwise the root and cover follow
     * LiveHomeLayoutConst's card width, and the other sizes scale their dp base and truncate: if
     * 28.dp is 84 px and the scale is 0.9, the play icon becomes 75 px.
     */
    private fun applyLayoutScale() {
        val instance = LiveHomeLayoutConst
        if (instance.viewScale == 1.0f) return

        binding.rootContainer.layoutParams?.height = instance.getCardWidth()
        binding.coverImage.layoutParams?.apply {
            width = instance.viewWidth
            height = instance.getCardWidth()
        }
        binding.toFindImage.layoutParams?.apply {
            width = (81.dp * instance.viewScale).toInt()
            height = (49.dp * instance.viewScale).toInt()
        }
        binding.bottomCover.layoutParams?.height = (90.dp * instance.viewScale).toInt()
        binding.nicknameText.textSize = 14f * instance.viewScale
        binding.voiceText.textSize = 10 * instance.viewScale
        binding.mediaDurationText.textSize = 14f * instance.viewScale
        // This cast assumes the play icon sits directly in a ConstraintLayout, so its bottom
        // margin can be set.
        val playIconLayoutParams = binding.mediaControllerImage.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        playIconLayoutParams.width = (28.dp * instance.viewScale).toInt()
        playIconLayoutParams.height = (28.dp * instance.viewScale).toInt()
        playIconLayoutParams.bottomMargin = (8.dp * instance.viewScale).toInt()
    }

    /**
     * 设置数据
     */
    fun renderData(tabId: String, selectedTabName: String, position: Int, liveRecAnchorInfo: LiveRecAnchorInfo?) {
        this.anchorInfo = liveRecAnchorInfo
        this.tabId = tabId
        this.tabName = selectedTabName
        this.position = position
        liveRecAnchorInfo ?: return
        IconFontUtil.applyFont(binding.mediaDurationText)
        // Status 2 shows the online label, 1 shows the playing label, and any other value hides
        // the badge.
        when (liveRecAnchorInfo.userStatus) {
            2 -> {
                binding.onlineStatusLayout.visibleOrGone(true)
                binding.onlineStatusText.text = context.getString(R.string.on_line)
            }
            1 -> {
                binding.onlineStatusLayout.visibleOrGone(true)
                binding.onlineStatusText.text = context.getString(R.string.str_user_playing)
            }
            else -> {
                binding.onlineStatusLayout.visibleOrGone(false)
            }
        }
        // A missing user id becomes 0, and that value is what the click handlers query with.
        anchorUid = liveRecAnchorInfo.userInfo?.userId ?: 0L
        binding.nicknameText.text = liveRecAnchorInfo.userInfo?.name ?: ""
        GlideUtils.loadRoundCornerImage(
            context,
            liveRecAnchorInfo.userInfo?.avator ?: "",
            binding.coverImage,
            12,
            12,
            25,
            12
        )
        val timbre = liveRecAnchorInfo.userInfo?.timbre ?: ""
        binding.voiceText.text = timbre
        binding.voiceText.visibleOrGone(timbre.isNotEmpty())
        mediaDuration = liveRecAnchorInfo.commonMedia?.duration ?: 0
        binding.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, mediaDuration.toString())
        liveRecAnchorInfo.commonMedia?.url?.let {
            this.voicePlayer.setDataSource(it)
        }
        // A missing gender defaults to 1, which counts as female and selects the female icons.
        this.isFemale = (liveRecAnchorInfo.userInfo?.gender ?: 1) == 1
        if (this.isFemale) {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_female)
            binding.toFindImage.setImageResource(R.drawable.ic_recommend_to_find_female)
        } else {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_pause_male)
            binding.toFindImage.setImageResource(R.drawable.ic_recommend_to_find_male)
        }
        // The voice click logs with -1, so the logged target is the user id. It then toggles
        // playback based on the player state.
        binding.mediaControllerImage.onClick {
            val isPalying = this.voicePlayer.isPlaying()
            this.clickSource = "voice"
            reportExposure(-1L)
            if (isPalying) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        // Takes the same route as onCardClicked, with a different clickSource.
        binding.toFindImage.onClick {
            clickSource = "find"
            viewModel?.queryUserLiveId(anchorUid)
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // The player is stopped only when it is both playing and prepared. The UI is reset in
        // every case.
        if (this.voicePlayer.isPlaying() && this.voicePlayer.isPrepared()) {
            this.voicePlayer.stop()
        }
        refreshMediaState()
    }

    /**
     * 开始播放
     */
    private fun startPlayback() {
        // While a voice call is active, it returns without playing, changing the icon or starting
        // the timer.
        val voiceCallService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        if (voiceCallService.isInVoiceCall(true)) {
            return
        }
        this.voicePlayer.play()
        if (this.isFemale) {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_play_female)
        } else {
            binding.mediaControllerImage.setImageResource(R.drawable.ic_anchor_recommend_play_male)
        }
        startProgressTimer(this.mediaDuration)
    }

    /**
     * intervalRange emits 0 through duration, starting at once and then once per second. For
     * duration 5 the text reads 5, 4, 3, 2, 1, 0. The count runs on its own clock, apart from the
     * real playback position, and is updated on the main thread.
     */
    private fun startProgressTimer(duration: Int) {
        this.timerDisposable?.dispose()
        // 每秒刷新剩余时长
        this.timerDisposable = Flowable.intervalRange(0L, duration + 1L, 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.mediaDurationText.text = context.getString(R.string.live_anchor_recommend_media_duration, (duration - it).coerceAtLeast(0L).toString())
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // STARTED makes the observer bound to this view active.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED)
        // Observers are registered on every attach. The view itself is the lifecycle owner, so the
        // userLiveId observer is removed at DESTROYED, and the voiceOpenLiveData observer, tied
        // to the hosting activity, is removed on detach.
        bindObservers()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // DESTROYED removes the observer bound to this view. The stop that follows resets the icon
        // and text even when nothing is playing.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
        viewModelOf(LiveHomeLivePreviewViewModel::class.java)?.voiceOpenLiveData?.removeObserver(voiceOpenObserver)
        stopPlayback()
    }
}
