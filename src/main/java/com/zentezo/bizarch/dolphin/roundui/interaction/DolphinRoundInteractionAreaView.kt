package com.zentezo.bizarch.dolphin.roundui.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundCountdownView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundFeedbackView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundLyricCountdownView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundPhaseAnnounceView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundResultView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundScoreBreakdownView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundSingerInfoView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundSongInfoView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundTeamView
import com.zentezo.bizarch.dolphin.roundui.interaction.view.DolphinRoundTopSingInfoView

/**
 * The round PK's interaction area (the round PK area's middle part): its background, with the
 * two teams at the sides, the sing info, song, singer and countdown at the top, the lyrics in the
 * middle, and the phase announcement, feedback, score breakdown and result over them; each part
 * is the existing view of the area view model's child view model. The area hides while the view
 * model's visible flag is false.
 */
class DolphinRoundInteractionAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<DolphinRoundInteractionAreaViewModel> {

    private val backgroundImage = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val leftTeam = DolphinRoundTeamView(context)
    private val rightTeam = DolphinRoundTeamView(context)
    private val topSingInfo = DolphinRoundTopSingInfoView(context)
    private val songInfo = DolphinRoundSongInfoView(context)
    private val singerInfo = DolphinRoundSingerInfoView(context)
    private val countdown = DolphinRoundCountdownView(context)
    private val lyricCountdown = DolphinRoundLyricCountdownView(context)
    private val listeningLyric = DolphinLyricView(context)
    private val singingLyric = DolphinLyricView(context)
    private val phaseAnnounce = DolphinRoundPhaseAnnounceView(context)
    private val feedback = DolphinRoundFeedbackView(context)
    private val scoreBreakdown = DolphinRoundScoreBreakdownView(context)
    private val result = DolphinRoundResultView(context)

    private var viewModel: DolphinRoundInteractionAreaViewModel? = null

    private val visibleObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateVisibility()
        }
    }

    init {
        addView(backgroundImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(leftTeam, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(rightTeam, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        addView(topSingInfo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(songInfo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(singerInfo, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(countdown, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(lyricCountdown, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(listeningLyric, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(singingLyric, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(phaseAnnounce, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(feedback, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(scoreBreakdown, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(result, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun bindViewModel(viewModel: DolphinRoundInteractionAreaViewModel) {
        unbindViewModel()
        this.viewModel = viewModel
        viewModel.attachContext(context)
        showBackground(viewModel.backgroundImageRes)
        leftTeam.bindViewModel(viewModel.leftTeamViewModel)
        rightTeam.bindViewModel(viewModel.rightTeamViewModel)
        topSingInfo.bindViewModel(viewModel.topSingInfoViewModel)
        songInfo.bindViewModel(viewModel.songInfoViewModel)
        singerInfo.bindViewModel(viewModel.singerInfoViewModel)
        countdown.bindViewModel(viewModel.countdownViewModel)
        lyricCountdown.bindViewModel(viewModel.lyricCountdownViewModel)
        listeningLyric.bindViewModel(viewModel.listeningLyricViewModel)
        singingLyric.bindViewModel(viewModel.singingLyricViewModel)
        phaseAnnounce.bindViewModel(viewModel.phaseAnnounceViewModel)
        feedback.bindViewModel(viewModel.feedbackViewModel)
        scoreBreakdown.bindViewModel(viewModel.scoreBreakdownViewModel)
        result.bindViewModel(viewModel.resultViewModel)
        viewModel.visibleFlag.addOnPropertyChangedCallback(visibleObserver)
        updateVisibility()
    }

    override fun unbindViewModel() {
        val old = viewModel ?: return
        old.visibleFlag.removeOnPropertyChangedCallback(visibleObserver)
        leftTeam.unbindViewModel()
        rightTeam.unbindViewModel()
        topSingInfo.unbindViewModel()
        songInfo.unbindViewModel()
        singerInfo.unbindViewModel()
        countdown.unbindViewModel()
        lyricCountdown.unbindViewModel()
        listeningLyric.unbindViewModel()
        singingLyric.unbindViewModel()
        phaseAnnounce.unbindViewModel()
        feedback.unbindViewModel()
        scoreBreakdown.unbindViewModel()
        result.unbindViewModel()
        viewModel = null
    }

    private fun updateVisibility() {
        visibility = if (viewModel?.visibleFlag?.get() == false) View.GONE else View.VISIBLE
    }

    private fun showBackground(image: DolphinImageRes) {
        if (image.hasResId()) {
            backgroundImage.setImageResource(image.resID)
        } else {
            image.url?.let { DolphinImageLoader.loadImage(backgroundImage, it, DolphinImageLoadOptions()) }
        }
    }
}
