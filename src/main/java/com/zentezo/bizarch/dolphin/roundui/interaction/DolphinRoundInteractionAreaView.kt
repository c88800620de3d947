/*
 * Builds a fixed stack of views once in init, and bindViewModel only rewires data. bindViewModel
 * first drops any earlier view model, then points every part view at the matching child view model
 * and subscribes to two observable flags. Those flags' callbacks re-read the bound view model and
 * toggle visibility. The viewModel field is the only shared state, and both apply methods read it.
 * Pair each bind with unbindViewModel so the flags stop calling back into this view.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.commonui.lyric.DolphinLyricView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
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
 * The round's interaction area: the teams' rows on either side, and over the area's background the
 * part views of the phases (top sing info, song info, countdown, phase announce, singer info, the
 * listening and singing lyrics, the lyric countdown, feedback, score breakdown, result). Binding a
 * [DolphinRoundInteractionAreaViewModel] attaches the context and binds each part view to the area's
 * part view model; the area shows while its visible flag is set, the lyric views while it has a
 * lyric.
 *
 * Written from its callers (PPDolphinRoundPKAreaView's `bindViewModel`/`unbindViewModel`, the
 * round PK layout) and the part views and view models of this package.
 */
class DolphinRoundInteractionAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<DolphinRoundInteractionAreaViewModel> {

    /**
     * Added first in init, so it draws beneath the team row and the part column; CENTER_CROP fills
     * the area and crops whatever overflows.
     */
    private val backgroundView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val leftTeamView = DolphinRoundTeamView(context)
    private val rightTeamView = DolphinRoundTeamView(context)
    private val topSingInfoView = DolphinRoundTopSingInfoView(context)
    private val songInfoView = DolphinRoundSongInfoView(context)
    private val countdownView = DolphinRoundCountdownView(context)
    private val phaseAnnounceView = DolphinRoundPhaseAnnounceView(context)
    private val singerInfoView = DolphinRoundSingerInfoView(context)
    private val listeningLyricView = DolphinLyricView(context)
    private val singingLyricView = DolphinLyricView(context)
    private val lyricCountdownView = DolphinRoundLyricCountdownView(context)
    private val feedbackView = DolphinRoundFeedbackView(context)
    private val scoreBreakdownView = DolphinRoundScoreBreakdownView(context)
    private val resultView = DolphinRoundResultView(context)

    /** The part views bound to the area's part view models (the countdown view takes its own type). */
    private val partViews: List<Pair<IDolphinView<IDolphinViewModel>, (DolphinRoundInteractionAreaViewModel) -> IDolphinViewModel>> =
        listOf(
            leftTeamView to { it.leftTeamViewModel },
            rightTeamView to { it.rightTeamViewModel },
            topSingInfoView to { it.topSingInfoViewModel },
            songInfoView to { it.songInfoViewModel },
            phaseAnnounceView to { it.phaseAnnounceViewModel },
            singerInfoView to { it.singerInfoViewModel },
            listeningLyricView to { it.listeningLyricViewModel },
            singingLyricView to { it.singingLyricViewModel },
            lyricCountdownView to { it.lyricCountdownViewModel },
            feedbackView to { it.feedbackViewModel },
            scoreBreakdownView to { it.scoreBreakdownViewModel },
            resultView to { it.resultViewModel }
        )

    /**
     * Non-null only between bindViewModel and unbindViewModel; the observers and apply methods
     * read this field, so they act on the current binding.
     */
    private var viewModel: DolphinRoundInteractionAreaViewModel? = null

    /**
     * Fires on any change of visibleFlag and re-reads the value through viewModel rather than
     * through the sender.
     */
    private val visibleObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            applyVisible()
        }
    }

    /**
     * Only the two lyric views follow this flag; the other part views keep their own visibility.
     */
    private val hasLyricObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            applyHasLyric()
        }
    }

    /**
     * FrameLayout stacks children in add order at the top-start corner, so the team row and the
     * part column both start at the top and the column, added last, draws over the row.
     */
    init {
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val teams = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Zero width with weight 1 on each side gives each team exactly half of the row's width.
        teams.addView(leftTeamView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        teams.addView(rightTeamView, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(teams, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Each part view gets full width and its own height, stacked in this order; a view that
        // goes GONE gives its space to the ones below.
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOf<View>(
            topSingInfoView, songInfoView, countdownView, phaseAnnounceView, singerInfoView,
            listeningLyricView, singingLyricView, lyricCountdownView, feedbackView,
            scoreBreakdownView, resultView
        ).forEach { column.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Removing the observers from any previous view model first means a rebind never leaves two
     * view models driving this view.
     */
    override fun bindViewModel(viewModel: DolphinRoundInteractionAreaViewModel) {
        unbindViewModel()
        this.viewModel = viewModel
        viewModel.attachContext(context)
        // A resID of 0 (no resource) leaves the background showing whatever image it already had.
        if (viewModel.backgroundImageRes.resID != 0) {
            backgroundView.setImageResource(viewModel.backgroundImageRes.resID)
        }
        partViews.forEach { (view, part) -> view.bindViewModel(part(viewModel)) }
        countdownView.bindViewModel(viewModel.countdownViewModel)
        viewModel.visibleFlag.addOnPropertyChangedCallback(visibleObserver)
        viewModel.hasLyric.addOnPropertyChangedCallback(hasLyricObserver)
        // The observers report only changes, so these two calls set the starting state from the
        // current values.
        applyVisible()
        applyHasLyric()
    }

    override fun unbindViewModel() {
        // With nothing bound there is nothing to undo, so repeated unbinds, or an unbind before
        // any bind, return here.
        val current = viewModel ?: return
        current.visibleFlag.removeOnPropertyChangedCallback(visibleObserver)
        current.hasLyric.removeOnPropertyChangedCallback(hasLyricObserver)
        // Area and lyric visibility are left as they were; only the bindings and observers are
        // removed.
        partViews.forEach { (view, _) -> view.unbindViewModel() }
        countdownView.unbindViewModel()
        viewModel = null
    }

    private fun applyVisible() {
        // Only an explicit false hides the area; with no view model or a true flag it stays
        // VISIBLE, and GONE also frees its layout space.
        visibility = if (viewModel?.visibleFlag?.get() == false) View.GONE else View.VISIBLE
    }

    private fun applyHasLyric() {
        // Lyrics show only on an explicit true, so an unbound or false state hides both lyric
        // views together.
        val lyricVisibility = if (viewModel?.hasLyric?.get() == true) View.VISIBLE else View.GONE
        listeningLyricView.visibility = lyricVisibility
        singingLyricView.visibility = lyricVisibility
    }
}
