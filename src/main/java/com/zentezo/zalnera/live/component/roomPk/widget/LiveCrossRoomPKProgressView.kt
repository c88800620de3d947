/*
 * Draws a two-sided PK bar with a score at each end and a flame marker at the split point between
 * them. setScores writes both score texts right away. Once the view is laid out, it turns the two
 * scores into a split ratio and gives that ratio to both the track and the split guideline.
 * setInPKState switches between a running flame animation (startFlame) and a static flame drawable
 * (resetToIdle). Detaching from the window stops the track animation and the flame.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.isLaidOut
import com.zalnera.base.ext.toDrawable
import com.zalnera.common.ext.loadPagByResKey
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveViewCrossRoomPkProgressBinding
import kotlin.math.abs

class LiveCrossRoomPKProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LiveViewCrossRoomPkProgressBinding.inflate(LayoutInflater.from(context), this)
    private val sideOffset = 24f.dp
    /**
     * Lazy, so the static flame drawable is only created the first time resetToIdle needs it.
     */
    private val flameDrawableLazy = lazy { R.drawable.live_cross_room_pk_progress_fire.toDrawable() }

    init {
        clipChildren = false
        clipToPadding = false
    }

    private fun getFlameDrawable(): Drawable = flameDrawableLazy.value

    fun setScores(leftScore: Long, rightScore: Long) {
        binding.leftScoreText.text = leftScore.toString()
        binding.rightScoreText.text = rightScore.toString()
        // The ratio depends on this view's width and the flame's width, so it is applied through
        // isLaidOut rather than straight away.
        isLaidOut { _, _ ->
            applyProgress(leftScore, rightScore)
        }
    }

    fun startFlame() {
        binding.trackView.startProgressAnim()
        val flamePag = binding.flameEffect
        // A running flame is left alone, so repeated calls don't reload the animation; the track
        // animation has already been started above.
        if (flamePag.isRunning()) {
            return
        }
        // Clears the static flame that resetToIdle set, so it doesn't show behind the animated
        // one.
        flamePag.background = null
        flamePag.loadPagByResKey("key_live_cross_room_pk_progress_fire")
    }

    fun setInPKState(isInPK: Boolean) {
        if (isInPK) {
            startFlame()
        } else {
            resetToIdle()
        }
    }

    fun resetToIdle() {
        stopFlameEffect()
        // The static drawable stands in for the flame while no PK is running.
        binding.flameEffect.background = getFlameDrawable()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlameEffect()
    }

    private fun applyProgress(leftScore: Long, rightScore: Long) {
        val ratio = computeRatio(leftScore, rightScore)
        binding.trackView.setProgress(ratio)
        binding.splitGuideline.setGuidelinePercent(ratio)
    }

    private fun computeRatio(leftScore: Long, rightScore: Long): Float {
        val offset = computeOffsetRatio()
        val middleRatio = 1f - offset - offset
        // Share of the left side, mapped into the range between the two side offsets
        val leftPercent = when {
            leftScore == rightScore -> return 0.5f
            leftScore <= 0 && rightScore > 0 -> 0f
            rightScore <= 0 && leftScore > 0 -> 1f
            else -> {
                val total = abs(leftScore) + abs(rightScore)
                if (total <= 0L) {
                    return 0.5f
                }
                abs(leftScore).toFloat() / total.toFloat()
            }
        }
        return offset + middleRatio * leftPercent
    }

    private fun computeOffsetRatio(): Float {
        // Coerced to at least 1 so that a view with no width yet can't cause a division by zero.
        val width = width.coerceAtLeast(1)
        // Tries the measured flame width first, then a positive layout-param width (MATCH_PARENT
        // and WRAP_CONTENT are negative), then the dimension resource.
        val flameWidthPx = binding.flameEffect.width.takeIf { it > 0 }
            ?: binding.flameEffect.layoutParams.width.takeIf { it > 0 }
            ?: resources.getDimensionPixelSize(R.dimen.nb_46dp)
        // Half of the flame plus the side offset, as a fraction of the view width; this keeps the
        // split point away from each edge.
        return (flameWidthPx + sideOffset).toFloat() / 2f / width.toFloat()
    }

    private fun stopFlameEffect() {
        binding.trackView.stopProgressAnim()
        if (binding.flameEffect.isRunning()) {
            binding.flameEffect.interruptAnim()
        }
    }
}
