/*
 * A song-information card for a round screen: it shows red and blue team labels, a status line,
 * and either the song name or a small loading effect, with a full background effect behind them.
 * The card binds to one DolphinRoundSongInfoViewModel at a time and registers five property
 * callbacks on it. Each callback posts a refresh to the UI thread, and the refresh reads the
 * current model values into the bound views. show and hide slide the card in and out from the
 * left, and animState lets a show interrupt a running hide. Every MethodTracer.i call is matched
 * by MethodTracer.o on each exit path, including early returns.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

import androidx.databinding.Observable

import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.config.DolphinUIConfigManager
import com.zentezo.bizarch.dolphin.commonui.config.DolphinUIHostBusinessType
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.databinding.ViewDolphinRoundSongInfoBinding
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondResult
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSongInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.bizarch.dolphin.roundui.util.PagUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads

class DolphinRoundSongInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    companion object {
        /**
         * The cubic Bezier with control points (0.4, 0) and (0.2, 1) starts slowly, speeds up and
         * eases into the end. One instance is shared by the card's slide and the song name's rise.
         */
        private val slideInterpolator = PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f)
    }

    /**
     * The layout is inflated with this view as its parent, so its children attach directly under
     * this FrameLayout.
     */
    private val binding: ViewDolphinRoundSongInfoBinding
    private var viewModel: DolphinRoundSongInfoViewModel? = null

    /**
     * Set to SHOW or HIDE while a slide runs and reset to NONE when it ends or is skipped. Only
     * show() reads it.
     */
    private var animState = DolphinRoundViewAnimState.NONE

    /**
     * Fills the card container behind the other content. It plays the model's bgPagURI on each
     * show that gets past the visibility check.
     */
    private val fullEffectPlayer: DolphinEffectPlayer
    /**
     * A 20dp square that stands in for the song name while no grab result exists. It plays the
     * model's loadingPagURI.
     */
    private val smallEffectPlayer: DolphinEffectPlayer

    /**
     * Callbacks may fire on any thread, so each one posts its refresh to the view's UI thread
     * instead of touching views directly.
     */
    private val songNameObserver =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MethodTracer.i(64755)
                post { onSongNameChanged() }
                MethodTracer.o(64755)
            }
        }
    /**
     * Watches teamAName, which feeds the status line rather than a team label.
     */
    private val statusTextObserver =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MethodTracer.i(64875)
                post { onStatusTextChanged() }
                MethodTracer.o(64875)
            }
        }
    /**
     * Watches subtitle. It triggers the song-name refresh because the grab result decides whether
     * the name or the loading effect is visible.
     */
    private val grabRespondResultObserver =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MethodTracer.i(64616)
                post { onSongNameChanged() }
                MethodTracer.o(64616)
            }
        }
    /**
     * Watches loading: while loading is true, both team labels are shown.
     */
    private val showBothTeamsObserver =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MethodTracer.i(64739)
                post { onTeamSideChanged() }
                MethodTracer.o(64739)
            }
        }
    /**
     * Watches teamBName, which holds the team side that picks the single visible label.
     */
    private val teamSideObserver =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                MethodTracer.i(64958)
                post { onTeamSideChanged() }
                MethodTracer.o(64958)
            }
        }

    init {
        binding = ViewDolphinRoundSongInfoBinding.inflate(LayoutInflater.from(context), this)
        fullEffectPlayer = DolphinEffectPlayer(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        smallEffectPlayer = DolphinEffectPlayer(context).apply {
            // dpToPx truncates, so on a density-3 screen 20dp gives 60px and the 59.5dp margin
            // gives 178px.
            val size = dpToPx(20f)
            layoutParams = LayoutParams(size, size).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = dpToPx(59.5f)
            }
            visibility = GONE
        }
        // Index 0 makes the full effect the first child, so it draws beneath everything else in
        // the container. The small effect is added last and draws on top.
        binding.cardContainer.addView(fullEffectPlayer, 0)
        binding.cardContainer.addView(smallEffectPlayer)
    }

    /**
     * Only shrinks both team labels to 10sp for the redMarch host. Other hosts keep the layout's
     * size, and nothing here restores it.
     */
    private fun applyRedMarchTextSize() {
        MethodTracer.i(65089)
        if (
            DolphinUIConfigManager.getHostBusinessType() == DolphinUIHostBusinessType.redMarch
        ) {
            binding.teamA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            binding.teamB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        }
        MethodTracer.o(65089)
    }

    /**
     * Converts with the display density and drops the fraction. For example, 130dp at density
     * 2.625 is 341.25px, which becomes 341.
     */
    private fun dpToPx(dp: Float): Int {
        MethodTracer.i(65097)
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        ).toInt()
        MethodTracer.o(65097)
        return px
    }

    /**
     * Cancelling first stops a running hide before its end action can set GONE. The start values
     * are then forced (fully transparent, 130dp to the left) so that every animated show slides
     * the same distance.
     */
    private fun animateShow(durationMs: Long) {
        MethodTracer.i(65102)
        animate().cancel()
        alpha = 0f
        translationX = -dpToPx(130f).toFloat()
        visibility = VISIBLE
        animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(durationMs)
            .setInterpolator(slideInterpolator)
            .withEndAction { onShowAnimEnd() }
            .start()
        MethodTracer.o(65102)
    }

    /**
     * Starts from the current alpha and offset, so a hide that interrupts a show slides only the
     * remaining way out. GONE and effect cleanup happen in onHideAnimEnd.
     */
    private fun animateHide(durationMs: Long) {
        MethodTracer.i(65103)
        animate().cancel()
        val distance = dpToPx(130f).toFloat()
        animate()
            .alpha(0f)
            .translationX(-distance)
            .setDuration(durationMs)
            .setInterpolator(slideInterpolator)
            .withEndAction { onHideAnimEnd() }
            .start()
        MethodTracer.o(65103)
    }

    /**
     * Does nothing when no model is bound.
     */
    private fun playFullEffect() {
        MethodTracer.i(65098)
        val vm = viewModel ?: run {
            MethodTracer.o(65098)
            return
        }
        PagUtil.play(fullEffectPlayer, vm.bgPagURI)
        MethodTracer.o(65098)
    }

    /**
     * Runs after binding so the views match the model before any callback fires.
     */
    private fun refreshAll() {
        MethodTracer.i(65093)
        refreshTeamLabels()
        refreshStatusText()
        refreshSongName()
        MethodTracer.o(65093)
    }

    /**
     * Stops both effect players. It is called on unbind, on an instant hide and at the end of an
     * animated hide.
     */
    private fun clearEffects() {
        MethodTracer.i(65099)
        PagUtil.stop(fullEffectPlayer)
        PagUtil.stop(smallEffectPlayer)
        MethodTracer.o(65099)
    }

    private fun refreshSongName() {
        MethodTracer.i(65096)
        val vm = viewModel ?: run {
            MethodTracer.o(65096)
            return
        }
        // A subtitle of NONE means no grab result yet. Any other value shows the name.
        if (vm.subtitle.get() == DolphinRoundUIGrabRespondResult.NONE) {
            // No grab result yet: the small effect takes the song name's place
            binding.songName.visibility = GONE
            smallEffectPlayer.visibility = VISIBLE
            PagUtil.play(smallEffectPlayer, vm.loadingPagURI)
        } else {
            // Read before the name is made visible, so a name that was hidden replays its entrance
            // even if the text is unchanged.
            val wasGone = binding.songName.visibility != VISIBLE
            binding.songName.visibility = VISIBLE
            smallEffectPlayer.visibility = GONE
            smallEffectPlayer.stopAnim()
            StyleUtil.applyTextStyle(binding.songName, vm.songNameTextStyle)
            val songText = vm.songName.get()
            // A null or empty song name leaves the previous text in place. The view is still made
            // visible.
            if (!songText.isNullOrEmpty()) {
                val formatted = context.getString(R.string.roundui_song_name_format, songText)
                // The formatted text is shortened to fit 106dp, so the comparison below sees the
                // text that will actually be displayed.
                val ellipsized = StyleUtil.ellipsizeText(
                    binding.songName,
                    formatted,
                    dpToPx(106f)
                )
                // Repeated notifications with the same ellipsized text skip the animation. A
                // change restarts it from 20dp below at zero alpha.
                if (binding.songName.text != ellipsized || wasGone) {
                    binding.songName.animate().cancel()
                    binding.songName.alpha = 0f
                    binding.songName.translationY = dpToPx(20f).toFloat()
                    binding.songName.text = ellipsized
                    // The style is applied a second time after the new text is set, but only for a
                    // linear-gradient color. Other colors keep the style applied above.
                    val songNameColorStyle = vm.songNameTextStyle.color
                    if (songNameColorStyle is DolphinColorStyle.LinearGradient) {
                        StyleUtil.applyTextStyle(binding.songName, vm.songNameTextStyle)
                    }
                    binding.songName.animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(300)
                        .setInterpolator(slideInterpolator)
                        .start()
                }
            }
        }
        MethodTracer.o(65096)
    }

    /**
     * The status line shows teamAName, falling back to an empty string when the value is null.
     */
    private fun refreshStatusText() {
        MethodTracer.i(65095)
        val vm = viewModel ?: run {
            MethodTracer.o(65095)
            return
        }
        binding.statusText.text = vm.teamAName.get() ?: ""
        StyleUtil.applyTextStyle(binding.statusText, vm.statusTextStyleField)
        MethodTracer.o(65095)
    }

    private fun refreshTeamLabels() {
        MethodTracer.i(65094)
        val viewModel = viewModel ?: run {
            MethodTracer.o(65094)
            return
        }
        // Comparing with true treats a null loading value as false.
        val isLoading = viewModel.loading.get() == true
        val teamSide = viewModel.teamBName.get()
        // While loading, both labels show. Otherwise only the label matching teamBName shows, so a
        // null or other side hides both. For example, loading=false with TEAM_B shows only the
        // blue label.
        val showA = isLoading || teamSide == DolphinRoundUITeamType.TEAM_A
        val showB = isLoading || teamSide == DolphinRoundUITeamType.TEAM_B
        if (showA) {
            binding.teamA.visibility = VISIBLE
            binding.teamA.text = context.getString(R.string.roundui_team_red)
            StyleUtil.applyTextStyle(
                binding.teamA,
                viewModel.teamALabelTextStyle
            )
        } else {
            binding.teamA.visibility = GONE
        }
        if (showB) {
            binding.teamB.visibility = VISIBLE
            binding.teamB.text = context.getString(R.string.roundui_team_blue)
            StyleUtil.applyTextStyle(
                binding.teamB,
                viewModel.teamBLabelTextStyle
            )
        } else {
            binding.teamB.visibility = GONE
        }
        MethodTracer.o(65094)
    }

    /**
     * These three handlers run on the UI thread from the posted callbacks. After an unbind they
     * find no model and return early.
     */
    private fun onSongNameChanged() {
        MethodTracer.i(65108)
        refreshSongName()
        MethodTracer.o(65108)
    }

    private fun onStatusTextChanged() {
        MethodTracer.i(65109)
        refreshStatusText()
        MethodTracer.o(65109)
    }

    private fun onTeamSideChanged() {
        MethodTracer.i(65110)
        refreshTeamLabels()
        MethodTracer.o(65110)
    }

    /**
     * The cast throws for any other IDolphinViewModel type.
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        MethodTracer.i(65107)
        bindSongInfoViewModel(viewModel as DolphinRoundSongInfoViewModel)
        MethodTracer.o(65107)
    }

    fun bindSongInfoViewModel(viewModel: DolphinRoundSongInfoViewModel) {
        MethodTracer.i(65084)
        // Unbinding first removes callbacks from any earlier model, so rebinding the same model
        // never registers a callback twice.
        unbindViewModel()
        DLog.i("DolphinRoundSongInfoView", DLog.format(message = "bind song info viewModel"))
        // Styles are applied before refreshAll, because the refresh methods read the style fields.
        viewModel.applyStyles(context)
        this.viewModel = viewModel
        applyRedMarchTextSize()
        viewModel.songName.addOnPropertyChangedCallback(songNameObserver)
        viewModel.teamAName.addOnPropertyChangedCallback(statusTextObserver)
        viewModel.subtitle.addOnPropertyChangedCallback(grabRespondResultObserver)
        viewModel.loading.addOnPropertyChangedCallback(showBothTeamsObserver)
        viewModel.teamBName.addOnPropertyChangedCallback(teamSideObserver)
        // Callbacks are registered before this refresh, so no change made after it is missed.
        refreshAll()
        MethodTracer.o(65084)
    }

    /**
     * Detaching the callbacks before clearing the field lets later posted refreshes find no model.
     * Effects are stopped even when no model was bound.
     */
    override fun unbindViewModel() {
        MethodTracer.i(65086)
        DLog.i("DolphinRoundSongInfoView", DLog.format(message = "unbind song info viewModel"))
        viewModel?.let { vm ->
            vm.songName.removeOnPropertyChangedCallback(songNameObserver)
            vm.teamAName.removeOnPropertyChangedCallback(statusTextObserver)
            vm.subtitle.removeOnPropertyChangedCallback(grabRespondResultObserver)
            vm.loading.removeOnPropertyChangedCallback(showBothTeamsObserver)
            vm.teamBName.removeOnPropertyChangedCallback(teamSideObserver)
        }
        clearEffects()
        viewModel = null
        MethodTracer.o(65086)
    }

    /**
     * Shows the card and restarts the background effect.
     */
    fun show(animate: Boolean) {
        MethodTracer.i(65100)
        // During a hide animation the view stays VISIBLE until the end action runs, so a show call
        // in that window still proceeds and cancels the hide.
        if (visibility == VISIBLE && animState != DolphinRoundViewAnimState.HIDE) { MethodTracer.o(65100); return }
        playFullEffect()
        if (animate) {
            // SHOW keeps repeated show calls from restarting the slide while it runs.
            animState = DolphinRoundViewAnimState.SHOW
            animateShow(250L)
        } else {
            animate().cancel()
            visibility = VISIBLE
            alpha = 1f
            translationX = 0f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(65100)
    }

    fun hide(animate: Boolean) {
        MethodTracer.i(65101)
        // A card that is already GONE or INVISIBLE is left alone. A hide during a running hide
        // restarts it from the current position.
        if (visibility != VISIBLE) { MethodTracer.o(65101); return }
        if (animate) {
            animState = DolphinRoundViewAnimState.HIDE
            animateHide(200L)
        } else {
            animate().cancel()
            // The instant path does its own cleanup because cancelling the animator skips
            // withEndAction.
            clearEffects()
            visibility = GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(65101)
    }

    /**
     * Runs only when the show slide finishes without being cancelled.
     */
    private fun onShowAnimEnd() {
        MethodTracer.i(65105)
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(65105)
    }

    /**
     * The card stays VISIBLE for the whole slide and becomes GONE only here. That is why show()
     * checks animState as well as visibility.
     */
    private fun onHideAnimEnd() {
        MethodTracer.i(65106)
        visibility = GONE
        clearEffects()
        animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(65106)
    }

    /**
     * Detaching unbinds, so a card that is attached again shows nothing new until
     * bindSongInfoViewModel is called again.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(65091)
        super.onDetachedFromWindow()
        unbindViewModel()
        MethodTracer.o(65091)
    }

    override fun onAttachedToWindow() {
        MethodTracer.i(65092)
        super.onAttachedToWindow()
        MethodTracer.o(65092)
    }
}
