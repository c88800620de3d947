/*
 * Shows one singer's card (a circular avatar with a side-colored border, a song line, a team tag
 * beside a name, and a status badge) over a background effect, and keeps it in sync with a bound
 * DolphinRoundSingerInfoViewModel. bindSingerInfo registers one change callback per observable
 * field, each callback posts the matching update method, and refreshAll pulls every value once on
 * bind. show and hide slide the whole card in from the left or back out, starting the effect on
 * show and stopping it when the card becomes GONE. animState records a running animation so show
 * can interrupt a hide, and unbinding (also done on detach) removes all callbacks and stops the
 * effect.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.effectplayer.DolphinEffectPlayer
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundSingerInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.bizarch.dolphin.roundui.util.PagUtil
import kotlin.jvm.JvmOverloads

/**
 * Any IDolphinViewModel handed to bindViewModel must be a DolphinRoundSingerInfoViewModel;
 * children are built in code, so attrs and defStyleAttr only reach FrameLayout.
 */
class DolphinRoundSingerInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    companion object {
        /**
         * Cubic Bézier easing with control points (0.4, 0) and (0.2, 1), shared by every instance
         * for both the slide-in and the slide-out.
         */
        private val interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)
    }

    /**
     * Keeps the avatar image 1dp inside its bounds so the border drawable set as its background
     * shows as a ring around it; the same value is passed to StyleUtil.createBorderDrawable.
     */
    private val avatarPadding = dpToPx(1)

    /**
     * Fixed 130x115dp card holding every child; it is what slides and fades, while the outer view
     * is only switched between VISIBLE and GONE.
     */
    private val container = FrameLayout(context).apply {
        layoutParams = LayoutParams(dpToPx(130), dpToPx(115)).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /**
     * Fills the card and is added first, so the FrameLayout draws it beneath the avatar, texts and
     * badge.
     */
    private val effectPlayer = DolphinEffectPlayer(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }
    /**
     * 40dp avatar 18dp below the card top; with the oval outline and clipToOutline, both the image
     * and its border background are cut to a circle.
     */
    private val avatarView = ImageView(context).apply {
        layoutParams = LayoutParams(
            dpToPx(40),
            dpToPx(40)
        ).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dpToPx(18)
        }
        scaleType = ImageView.ScaleType.CENTER_CROP
        outlineProvider = OvalOutlineProvider
        clipToOutline = true
        setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding)
    }

    private val songNameView = DolphinTextView(context).apply {
        layoutParams = LayoutParams(dpToPx(106), LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dpToPx(64)
        }
        gravity = Gravity.CENTER
        setSingleLine(true)
        setHorizontallyScrolling(true)
    }

    /**
     * Row 83dp down holding the team tag followed by the name, both filling the 14dp height and
     * centered vertically.
     */
    private val teamLayout = LinearLayout(context).apply {
        layoutParams = LayoutParams(dpToPx(82), dpToPx(14)).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            topMargin = dpToPx(83)
        }
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isBaselineAligned = false
    }

    private val teamTextView = DolphinTextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            // At density 3 this 0.5dp margin is 1.5px and truncates to 1px in dpToPx; at density 1
            // it becomes 0.
            bottomMargin = dpToPx(0.5f)
        }
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        setSingleLine(true)
    }

    /**
     * Gets the width left after the team tag inside the 82dp row and cuts overflow with a trailing
     * ellipsis.
     */
    private val singerNameView = DolphinTextView(context).apply {
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = dpToPx(2)
            }
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER_VERTICAL
        includeFontPadding = false
        setSingleLine(true)
    }

    /**
     * Badge pinned to the card's top-right corner, 18dp down and 12dp in, on the stage-label
     * background drawable.
     */
    private val statusLabel = DolphinTextView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = dpToPx(18)
            rightMargin = dpToPx(12)
        }
        gravity = Gravity.CENTER
        setPadding(dpToPx(6), dpToPx(3), dpToPx(6), dpToPx(4))
        includeFontPadding = false
        background = ContextCompat.getDrawable(context, R.drawable.dolphin_round_bg_stage_label)
    }

    /**
     * Null before binding and after unbind; every update method returns early while it is null.
     */
    private var viewModel: DolphinRoundSingerInfoViewModel? = null
    /**
     * SHOW while sliding in, HIDE while sliding out, NONE otherwise; only show() reads it, to let
     * a call through during a running hide.
     */
    private var animState = DolphinRoundViewAnimState.NONE

    /**
     * Oval matching the view's current width and height, so the 40x40dp avatar is clipped to a
     * circle.
     */
    private object OvalOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }

    /**
     * Each callback defers its update with post so it runs on the UI thread, and the update reads
     * viewModel when it runs, returning early if the view was unbound in between.
     */
    private val avatarURLObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.loadAvatar()
            }
        }
    }

    private val songNameObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.updateSongName()
            }
        }
    }

    private val singerNameObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.updateSingerName()
            }
        }
    }

    private val statusLabelObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.updateStatusLabel()
            }
        }
    }

    /**
     * Shares updateStatusLabel with statusLabelObserver, so a change to either field rebuilds the
     * badge.
     */
    private val grabRespondTypeObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.updateStatusLabel()
            }
        }
    }

    private val teamSideObserver: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post {
                this@DolphinRoundSingerInfoView.updateTeam()
            }
        }
    }

    /**
     * The tag is added before the name to give their left-to-right order in the row, and the
     * effect player goes in before the other children so it is drawn underneath them.
     */
    init {
        teamLayout.addView(teamTextView)
        teamLayout.addView(singerNameView)
        container.addView(effectPlayer)
        container.addView(avatarView)
        container.addView(songNameView)
        container.addView(teamLayout)
        container.addView(statusLabel)
        addView(container)
    }

    /**
     * Any other model type throws ClassCastException here.
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        bindSingerInfo(viewModel as DolphinRoundSingerInfoViewModel)
    }

    fun bindSingerInfo(viewModel: DolphinRoundSingerInfoViewModel) {
        // Removes the previous model's callbacks and stops its effect before switching, so an old
        // model can no longer post updates into this view.
        unbindViewModel()
        DLog.i("DolphinRoundSingerInfoView", DLog.format(message = "bind singer info viewModel"))
        viewModel.applyStyles(context)
        this.viewModel = viewModel
        resetState()
        // Callbacks fire only on later changes, hence refreshAll after registering; songName feeds
        // the avatar, singerName the song line, sessionLabel the name, teamALabel and
        // teamAAvatarUrl the badge, and teamBAvatarUrl the team tag and border.
        viewModel.songName.addOnPropertyChangedCallback(avatarURLObserver)
        viewModel.singerName.addOnPropertyChangedCallback(songNameObserver)
        viewModel.sessionLabel.addOnPropertyChangedCallback(singerNameObserver)
        viewModel.teamALabel.addOnPropertyChangedCallback(statusLabelObserver)
        viewModel.teamAAvatarUrl.addOnPropertyChangedCallback(grabRespondTypeObserver)
        viewModel.teamBAvatarUrl.addOnPropertyChangedCallback(teamSideObserver)
        refreshAll()
    }

    /**
     * With nothing bound it only logs and stops the effect again; also called from
     * onDetachedFromWindow.
     */
    override fun unbindViewModel() {
        DLog.i("DolphinRoundSingerInfoView", DLog.format(message = "unbind singer info viewModel"))
        viewModel?.apply {
            songName.removeOnPropertyChangedCallback(avatarURLObserver)
            singerName.removeOnPropertyChangedCallback(songNameObserver)
            sessionLabel.removeOnPropertyChangedCallback(singerNameObserver)
            teamALabel.removeOnPropertyChangedCallback(statusLabelObserver)
            teamAAvatarUrl.removeOnPropertyChangedCallback(grabRespondTypeObserver)
            teamBAvatarUrl.removeOnPropertyChangedCallback(teamSideObserver)
        }
        viewModel = null
        stopPag()
    }

    /**
     * loadAvatar sets the avatar border, and updateTeam sets it again at the end.
     */
    private fun refreshAll() {
        loadAvatar()
        updateSongName()
        updateSingerName()
        updateStatusLabel()
        updateTeam()
    }

    private fun loadAvatar() {
        val vm = viewModel ?: return
        val avatarUrl = vm.songName.get() ?: return
        // A null or empty value returns early, leaving whatever image and border the avatar
        // already had.
        if (avatarUrl.isEmpty()) {
            return
        }
        DolphinImageLoader.loadImage(avatarView, avatarUrl, DolphinImageLoadOptions(isCircleCrop = true))
        updateAvatarBackground()
    }

    private fun updateAvatarBackground() {
        val vm = viewModel ?: return
        val side = vm.teamBAvatarUrl.get()
        // TEAM_B selects team B's border style; TEAM_A, null or any other value falls back to team
        // A's style.
        val style = if (side == DolphinRoundUITeamType.TEAM_B) {
            vm.teamBAvatarBorderStyle
        } else {
            vm.teamAAvatarBorderStyle
        }
        avatarView.background = StyleUtil.createBorderDrawable(style, avatarPadding.toFloat())
    }

    private fun updateSongName() {
        val vm = viewModel ?: return
        StyleUtil.applyTextStyle(songNameView, vm.songNameTextStyle)
        // The song line is built from the string resource format with singerName's value, then cut
        // by StyleUtil.ellipsizeText to 106dp, the view's width.
        val text = context.getString(R.string.roundui_song_name_format, vm.singerName.get())
        songNameView.text = StyleUtil.ellipsizeText(songNameView, text, dpToPx(106))
    }

    private fun updateSingerName() {
        val vm = viewModel ?: return
        // A null value is shown as empty text.
        singerNameView.text = vm.sessionLabel.get() ?: ""
        StyleUtil.applyTextStyle(singerNameView, vm.singerNameTextStyle)
    }

    private fun updateStatusLabel() {
        val vm = viewModel ?: return
        // Badge text comes from DolphinRoundUIGrabRespondType.labelOf given teamAAvatarUrl's
        // value; the text style is applied after the text is set.
        statusLabel.text = DolphinRoundUIGrabRespondType.labelOf(context, vm.teamAAvatarUrl.get())
        StyleUtil.applyTextStyle(statusLabel, vm.sessionLabelTextStyle)
    }

    private fun updateTeam() {
        val vm = viewModel ?: return
        // TEAM_A shows the red-team string and TEAM_B the blue one, each with its side's text
        // style.
        val style = when (vm.teamBAvatarUrl.get()) {
            DolphinRoundUITeamType.TEAM_A -> {
                teamTextView.text = context.getString(R.string.roundui_team_red)
                vm.teamALabelTextStyle
            }

            DolphinRoundUITeamType.TEAM_B -> {
                teamTextView.text = context.getString(R.string.roundui_team_blue)
                vm.teamBLabelTextStyle
            }

            else -> {
                // Any other value clears the tag and yields no style, so teamTextView keeps its
                // previous text style.
                teamTextView.text = ""
                null
            }
        }
        style?.let {
            StyleUtil.applyTextStyle(teamTextView, it)
        }
        // The border depends on the same side value, so it is refreshed on every team change.
        updateAvatarBackground()
    }

    fun show(animated: Boolean) {
        // Already visible means no-op, so repeated calls do not restart the effect or the
        // slide-in; a running hide is still VISIBLE and is replaced by this show.
        if (visibility == VISIBLE && animState != DolphinRoundViewAnimState.HIDE) return
        // Starts the effect before the card appears; with nothing bound loadPag does nothing, and
        // bindSingerInfo never starts it.
        loadPag()
        if (animated) {
            animState = DolphinRoundViewAnimState.SHOW
            animateIn(250L)
        } else {
            // Cancelling both animators also drops a pending hide end action, because
            // ViewPropertyAnimator runs withEndAction only when the animation ends normally, so
            // the card is not set GONE afterwards.
            animate().cancel()
            container.animate().cancel()
            visibility = VISIBLE
            alpha = 1f
            container.alpha = 1f
            container.translationX = 0f
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    fun hide(animated: Boolean) {
        // A view that is GONE or INVISIBLE is left alone, animated or not.
        if (visibility != VISIBLE) return
        if (animated) {
            animState = DolphinRoundViewAnimState.HIDE
            animateOut(200L)
        } else {
            // An immediate hide leaves the container's alpha and offset as they were; both show
            // paths reset them before the card becomes visible.
            animate().cancel()
            stopPag()
            container.animate().cancel()
            visibility = GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
    }

    private fun animateIn(duration: Long) {
        animate().cancel()
        container.animate().cancel()
        // The outer alpha is forced back to 1 because only the container fades.
        alpha = 1f
        visibility = VISIBLE
        // Starts one card width off to the left and transparent; at density 3 the container moves
        // from -390px to 0 over 250ms.
        container.translationX = -dpToPx(130).toFloat()
        container.alpha = 0f
        container.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction { onShowAnimationEnd() }
            .start()
    }

    /**
     * The slide starts from the container's current alpha and offset, so a hide that interrupts a
     * show reverses from wherever the card is, over 200ms.
     */
    private fun animateOut(duration: Long) {
        animate().cancel()
        container.animate().cancel()
        // Visibility stays VISIBLE until the end action; show() during a running hide cancels it.
        container.animate()
            .alpha(0f)
            .translationX(-dpToPx(130).toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction { onHideAnimationEnd() }
            .start()
    }

    /**
     * Runs only if the slide-in finishes without being cancelled.
     */
    private fun onShowAnimationEnd() {
        animState = DolphinRoundViewAnimState.NONE
    }

    /**
     * Runs only if the slide-out finishes without being cancelled; the card turns GONE and the
     * effect stops here, not when hide() is called.
     */
    private fun onHideAnimationEnd() {
        visibility = GONE
        stopPag()
        animState = DolphinRoundViewAnimState.NONE
    }

    private fun loadPag() {
        val vm = viewModel ?: return
        // Plays the bound model's bgPagURI on the effect player through PagUtil.
        PagUtil.play(effectPlayer, vm.bgPagURI)
    }

    private fun stopPag() {
        PagUtil.stop(effectPlayer)
    }

    private fun resetState() {
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the callbacks on detach stops the model from posting into a detached view;
        // after re-attach the view stays unbound until bindSingerInfo is called again.
        unbindViewModel()
    }

    private fun dpToPx(dp: Int): Int {
        return dpToPx(dp.toFloat())
    }

    /**
     * applyDimension returns a float pixel value that toInt truncates: at density 2.75, 1dp is
     * 2.75px and becomes 2, and 130dp is 357.5px and becomes 357.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }
}
