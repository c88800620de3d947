/*
 * Shows a top strip with two halves: the left half holds a singer name and a team label, and the
 * right half holds a session label and a song name, with a fixed 83dp gap between them.
 * bindTopSingInfo stores a DolphinRoundTopSingInfoViewModel, registers one property callback on
 * each of four observable fields and fills all four texts. Each callback later posts a rebind of
 * one text through a companion handler. unbindViewModel runs on every rebind and on detach; it
 * removes those callbacks and clears the model, after which every bind step returns early. show
 * and hide switch visibility either at once or through slide-and-fade animations, and animState
 * records which animation is running.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zentezo.bizarch.dolphin.base.utils.DLog
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinView
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.widget.DolphinTextView
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.bizarch.dolphin.roundui.interaction.DolphinRoundViewAnimState
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTopSingInfoViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 甜圈UI交互库——顶部组队、歌手、歌名展示区域
 */
class DolphinRoundTopSingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IDolphinView<IDolphinViewModel> {

    /**
     * The model currently bound; it is null before the first bind and after unbind, and while it
     * is null every bind* method returns without touching any view.
     */
    private var viewModel: DolphinRoundTopSingInfoViewModel? = null
    /**
     * Set to SHOW or HIDE when an animation starts, and back to NONE by that animation's end
     * action or by a non-animated show or hide; show reads it so that a show can interrupt a
     * running hide.
     */
    private var animState: DolphinRoundViewAnimState = DolphinRoundViewAnimState.NONE

    /**
     * A full-width horizontal row, 6dp below the top, holding leftLayout, centerSpace and
     * rightLayout in that order.
     */
    private val contentLayout: LinearLayout
    /**
     * The left half; it and rightLayout both have width 0 and weight 1, so they share equally
     * whatever width is left after the 83dp centerSpace and their margins.
     */
    private val leftLayout: LinearLayout
    private val teamLabel: DolphinTextView
    private val singerName: DolphinTextView
    private val centerSpace: Space
    private val rightLayout: LinearLayout
    private val sessionLabel: DolphinTextView
    private val songName: DolphinTextView

    /**
     * Each observer ignores sender and propertyId and only posts a rebind of one text; post moves
     * the work onto the UI thread queue, so a field set from another thread does not touch views
     * directly.
     */
    private val singerNameObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { onSingerNameChanged(this@DolphinRoundTopSingInfoView) }
        }
    }

    /**
     * Registered on the model's sessionText field, which bindTeamLabel reads as a
     * DolphinRoundUITeamType.
     */
    private val teamSideObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { onTeamSideChanged(this@DolphinRoundTopSingInfoView) }
        }
    }

    /**
     * Registered on teamAName, the text that bindSessionLabel puts in sessionLabel.
     */
    private val sessionLabelObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { onSessionLabelChanged(this@DolphinRoundTopSingInfoView) }
        }
    }

    /**
     * Registered on teamBName, the value that bindSongName formats into songName.
     */
    private val songNameObserver = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            post { onSongNameChanged(this@DolphinRoundTopSingInfoView) }
        }
    }

    /**
     * Any previously bound model is released first so its callbacks stop posting into this view;
     * applyTextStyles runs before refreshAllContent reads the model's style fields, and the
     * callbacks are added before the full refresh.
     */
    internal fun bindTopSingInfo(viewModel: DolphinRoundTopSingInfoViewModel) {
        // MethodTracer.i and .o bracket each method, and every early return in this file calls .o
        // before it returns, which keeps the pairs matched.
        MethodTracer.i(67374)
        unbindViewModel()
        DLog.d(
            TAG,
            DLog.format(message = "bind top sing info viewModel"),
        )
        viewModel.applyTextStyles(context)
        this.viewModel = viewModel
        prepareBinding()
        viewModel.singerName.addOnPropertyChangedCallback(singerNameObserver)
        viewModel.sessionText.addOnPropertyChangedCallback(teamSideObserver)
        viewModel.teamAName.addOnPropertyChangedCallback(sessionLabelObserver)
        viewModel.teamBName.addOnPropertyChangedCallback(songNameObserver)
        refreshAllContent()
        MethodTracer.o(67374)
    }

    private fun prepareBinding() = Unit

    /**
     * The generic entry point; the unchecked cast throws ClassCastException for any other
     * IDolphinViewModel type.
     */
    override fun bindViewModel(viewModel: IDolphinViewModel) {
        MethodTracer.i(67390)
        bindTopSingInfo(viewModel as DolphinRoundTopSingInfoViewModel)
        MethodTracer.o(67390)
    }

    /**
     * With no model bound, this only logs and leaves viewModel null; runnables already posted by
     * the observers may still run afterwards, but they find viewModel null and return early.
     */
    override fun unbindViewModel() {
        MethodTracer.i(67375)
        DLog.d(
            TAG,
            DLog.format(message = "unbind top sing info viewModel"),
        )
        viewModel?.let { current ->
            current.singerName.removeOnPropertyChangedCallback(singerNameObserver)
            current.sessionText.removeOnPropertyChangedCallback(teamSideObserver)
            current.teamAName.removeOnPropertyChangedCallback(sessionLabelObserver)
            current.teamBName.removeOnPropertyChangedCallback(songNameObserver)
        }
        viewModel = null
        MethodTracer.o(67375)
    }

    /**
     * Detaching removes the callbacks, which hold a reference to this view, so the model stops
     * posting updates to a view that has left the window.
     */
    override fun onDetachedFromWindow() {
        MethodTracer.i(67376)
        super.onDetachedFromWindow()
        unbindViewModel()
        MethodTracer.o(67376)
    }

    /**
     * 重新绑定全部内容
     */
    private fun refreshAllContent() {
        MethodTracer.i(67377)
        bindSingerName()
        bindTeamLabel()
        bindSessionLabel()
        bindSongName()
        MethodTracer.o(67377)
    }

    /**
     * 绑定歌手名
     */
    private fun bindSingerName() {
        MethodTracer.i(67378)
        val current = viewModel ?: run {
            MethodTracer.o(67378)
            return
        }
        // A null singerName shows as an empty string.
        singerName.text = current.singerName.get().orEmpty()
        StyleUtil.applyTextStyle(singerName, current.singerNameStyle)
        MethodTracer.o(67378)
    }


    /**
     * 绑定队伍标签
     */
    private fun bindTeamLabel() {
        MethodTracer.i(67379)
        val current = viewModel ?: run {
            MethodTracer.o(67379)
            return
        }
        // A sessionText of TEAM_A gives the red string, TEAM_B gives the blue string, and any
        // other value, including null, gives an empty label.
        val labelText = when (current.sessionText.get()) {
            DolphinRoundUITeamType.TEAM_A -> context.getString(R.string.roundui_team_red)
            DolphinRoundUITeamType.TEAM_B -> context.getString(R.string.roundui_team_blue)
            else -> ""
        }
        teamLabel.text = labelText
        // Only TEAM_B selects teamBNameStyle; TEAM_A, null and any other value use teamANameStyle.
        StyleUtil.applyTextStyle(
            teamLabel,
            if (current.sessionText.get() == DolphinRoundUITeamType.TEAM_B) current.teamBNameStyle else current.teamANameStyle,
        )
        MethodTracer.o(67379)
    }

    /**
     * 绑定场次标签文本
     */
    private fun bindSessionLabel() {
        MethodTracer.i(67380)
        val current = viewModel ?: run {
            MethodTracer.o(67380)
            return
        }
        // sessionLabel shows teamAName, or an empty string when it is null.
        sessionLabel.text = current.teamAName.get().orEmpty()
        StyleUtil.applyTextStyle(sessionLabel, current.sessionStyle)
        MethodTracer.o(67380)
    }

    /**
     * 绑定歌名文本，并按真实宽度做末尾截断。
     */
    private fun bindSongName() {
        MethodTracer.i(67381)
        val current = viewModel ?: run {
            MethodTracer.o(67381)
            return
        }
        // The style is applied before the text is computed, so the text is worked out with that
        // style already set on songName.
        StyleUtil.applyTextStyle(songName, current.songNameStyle)
        // The format resource wraps teamBName, with null turned into an empty string, and
        // StyleUtil.ellipsizeText receives songName itself, so the result can depend on songName's
        // current width.
        songName.text = StyleUtil.ellipsizeText(
            songName,
            context.getString(R.string.roundui_song_name_format, current.teamBName.get().orEmpty()),
        )
        // songName has a layout width of 0 with weight 1, so the second test always holds and this
        // reduces to "not laid out yet". For example, a bind before the first layout sees width 0
        // and registers the listener; after layout gives songName, say, 400px, the rebind runs
        // again with that width and adds no new listener.
        if (songName.width <= 0 && (songName.layoutParams?.width ?: 0) <= 0) {
            songName.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    MethodTracer.i(67258)
                    // The listener removes itself before rebinding, so it fires once per
                    // registration.
                    v.removeOnLayoutChangeListener(this)
                    onSongNameChanged(this@DolphinRoundTopSingInfoView)
                    MethodTracer.o(67258)
                }
            })
        }
        MethodTracer.o(67381)
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; at density 1.5, 7dp
     * gives 10.5, which becomes 10.
     */
    private fun toPx(dp: Float): Int {
        MethodTracer.i(67382)
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics,
        ).toInt()
        MethodTracer.o(67382)
        return px
    }

    /**
     * 展示，可选动画
     */
    fun show(animate: Boolean) {
        MethodTracer.i(67383)
        // Showing an already visible view that is not fading out returns early, so a running show
        // animation is not restarted.
        if (visibility == VISIBLE && animState != DolphinRoundViewAnimState.HIDE) {
            MethodTracer.o(67383)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.SHOW
            animateIn(250L)
        } else {
            // Cancelling the container's fade also drops its pending end action, so a hide in
            // progress cannot set GONE afterwards; the halves are then reset to full alpha and no
            // offset, because an animated hide leaves them faded and shifted.
            animate().cancel()
            leftLayout.animate().cancel()
            rightLayout.animate().cancel()
            leftLayout.alpha = 1f
            leftLayout.translationX = 0f
            rightLayout.alpha = 1f
            rightLayout.translationX = 0f
            visibility = VISIBLE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        // The song name is rebound on every show that gets past the early return, so its text is
        // worked out again now that the view is visible.
        bindSongName()
        MethodTracer.o(67383)
    }

    /**
     * 隐藏，可选动画
     */
    fun hide(animate: Boolean) {
        MethodTracer.i(67384)
        // Only a VISIBLE view is hidden, and a GONE or INVISIBLE view returns unchanged; a view in
        // the middle of a show animation is already VISIBLE, so it can be hidden.
        if (visibility != VISIBLE) {
            MethodTracer.o(67384)
            return
        }
        if (animate) {
            animState = DolphinRoundViewAnimState.HIDE
            animateOut(200L)
        } else {
            // alpha is reset to 1 so that the next show starts opaque; the halves keep whatever
            // alpha and offset they had, and show restores them.
            animate().cancel()
            leftLayout.animate().cancel()
            rightLayout.animate().cancel()
            visibility = GONE
            alpha = 1f
            animState = DolphinRoundViewAnimState.NONE
        }
        MethodTracer.o(67384)
    }

    /**
     * The handlers take the view as a parameter; the observers' posted lambdas call them with the
     * outer view.
     */
    companion object {
        private const val TAG = "DolphinRoundTopSingInfoView"

        private fun onSingerNameChanged(view: DolphinRoundTopSingInfoView) {
            MethodTracer.i(67392)
            view.bindSingerName()
            MethodTracer.o(67392)
        }

        private fun onTeamSideChanged(view: DolphinRoundTopSingInfoView) {
            MethodTracer.i(67393)
            view.bindTeamLabel()
            MethodTracer.o(67393)
        }

        private fun onSessionLabelChanged(view: DolphinRoundTopSingInfoView) {
            MethodTracer.i(67394)
            view.bindSessionLabel()
            MethodTracer.o(67394)
        }

        private fun onSongNameChanged(view: DolphinRoundTopSingInfoView) {
            MethodTracer.i(67391)
            view.bindSongName()
            MethodTracer.o(67391)
        }
    }

    /**
     * Kotlin runs this block after the property initializers above it, so it must assign each of
     * the eight view fields exactly once; it builds the whole view tree in code and adds
     * contentLayout as this FrameLayout's only child.
     */
    init {
        contentLayout = LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = toPx(6f)
            }
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        leftLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f,
            ).apply {
                leftMargin = toPx(12f)
                rightMargin = toPx(7f)
            }
            orientation = LinearLayout.HORIZONTAL
        }

        // A pill with the stage-label background; it sits after singerName in leftLayout.
        teamLabel = DolphinTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
            setPadding(toPx(6f), toPx(1f), toPx(6f), toPx(3f))
            includeFontPadding = false
            gravity = Gravity.CENTER
            background = ContextCompat.getDrawable(context, R.drawable.dolphin_round_bg_stage_label)
        }

        // It takes the remaining width of the left half through weight 1 and is cut off at the end
        // on a single line, so a long name shrinks instead of pushing teamLabel out.
        singerName = DolphinTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f,
            ).apply {
                rightMargin = toPx(4f)
            }
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        centerSpace = Space(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                toPx(83f),
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
        }

        rightLayout = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f,
            ).apply {
                leftMargin = toPx(7f)
                rightMargin = toPx(12f)
            }
            orientation = LinearLayout.HORIZONTAL
            // gravity END pushes the right half's children toward its end edge.
            gravity = Gravity.END
        }

        sessionLabel = DolphinTextView(context).apply {
            setPadding(toPx(6f), toPx(1f), toPx(6f), toPx(3f))
            gravity = Gravity.CENTER
            includeFontPadding = false
            background = ContextCompat.getDrawable(context, R.drawable.dolphin_round_bg_stage_label)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
            )
        }

        // Unlike singerName, it sets no ellipsize here; its truncation comes from bindSongName.
        songName = DolphinTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f,
            ).apply {
                leftMargin = toPx(4f)
            }
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            maxLines = 1
        }

        // The addView order sets the visual order: singerName then teamLabel on the left, and
        // sessionLabel then songName on the right.
        leftLayout.addView(singerName)
        leftLayout.addView(teamLabel)

        rightLayout.addView(sessionLabel)
        rightLayout.addView(songName)

        contentLayout.addView(leftLayout)
        contentLayout.addView(centerSpace)
        contentLayout.addView(rightLayout)
        addView(contentLayout)
    }

    /**
     * The container becomes visible at full alpha and only the halves animate: each starts 150dp
     * out toward its own side at alpha 0 and slides back, which is 300px at density 2.0. The right
     * half starts 50ms later, so with a duration of 250 the show ends at about 300ms, and only its
     * end action resets animState.
     */
    private fun animateIn(duration: Long) {
        MethodTracer.i(67385)
        // Cancels a running fade-out on the container so that its end action cannot hide the view
        // after this show has begun.
        animate().cancel()
        visibility = VISIBLE
        alpha = 1f
        val offset = toPx(150f).toFloat()
        leftLayout.alpha = 0f
        leftLayout.translationX = -offset
        rightLayout.alpha = 0f
        rightLayout.translationX = offset

        leftLayout.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()

        rightLayout.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(50)
            .withEndAction { onShowAnimEnd(this@DolphinRoundTopSingInfoView) }
            .start()
        MethodTracer.o(67385)
    }

    /**
     * Mirrors animateIn: the halves slide 150dp outward and fade, while the container fades to 0
     * over the same duration, and the container's end action sets GONE and resets animState to
     * NONE.
     */
    private fun animateOut(duration: Long) {
        MethodTracer.i(67386)
        animate().cancel()
        // Cancelling the halves first drops a pending onShowAnimEnd, so a show that is cut short
        // cannot reset animState during the hide.
        leftLayout.animate().cancel()
        rightLayout.animate().cancel()
        val offset = toPx(150f).toFloat()

        leftLayout.animate()
            .alpha(0f)
            .translationX(-offset)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()

        // ViewPropertyAnimator keeps a start delay across animations on the same view, so the
        // explicit 0 clears the 50ms that animateIn set on the right half.
        rightLayout.animate()
            .alpha(0f)
            .translationX(offset)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .setStartDelay(0)
            .start()

        animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction { onHideAnimEnd(this@DolphinRoundTopSingInfoView) }
            .start()
        MethodTracer.o(67386)
    }

    private fun onShowAnimEnd(view: DolphinRoundTopSingInfoView) {
        MethodTracer.i(67388)
        view.animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(67388)
    }

    /**
     * Runs only when the container's fade finishes without being cancelled; setting GONE here is
     * what lets a later show get past its visibility check.
     */
    private fun onHideAnimEnd(view: DolphinRoundTopSingInfoView) {
        MethodTracer.i(67389)
        view.visibility = GONE
        view.animState = DolphinRoundViewAnimState.NONE
        MethodTracer.o(67389)
    }
}
