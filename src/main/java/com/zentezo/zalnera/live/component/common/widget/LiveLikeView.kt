/*
 * Shows a charm count next to an icon, over a rounded pink gradient bar that fills in proportion
 * to how close the current charm is to a final target. The init block inflates the child layout
 * and paints the gradient onto the bar view. setCharm writes the count text and, when both values
 * are present, sizes the bar through setCharmProgress and setProgressWidth. The other public
 * methods restyle the icon and count text or adjust their margins. Bar sizing reads measured
 * widths, so it only gives real sizes after the view has been laid out.
 */
package com.zentezo.zalnera.live.component.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.setBold
import com.zalnera.base.ext.setMarginTop
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R
import java.math.BigDecimal
import java.math.RoundingMode

class LiveLikeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RoundConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup defers findViewById until first use, which comes after the init block has
     * inflated the layout that holds these ids.
     */
    private val likePlayerToolsPg: View by lazy { findViewById(R.id.item_ent_main_like_player_tools_pg) }
    private val likeIcon: TextView by lazy { findViewById(R.id.item_ent_main_like_icon) }

    private val likeCount: TextView by lazy { findViewById(R.id.item_ent_main_like_count) }

    /**
     * Resolved ARGB colour ints, not resource ids; backgroundColor stays 0 here, so the solid-fill
     * override below is skipped.
     */
    private var startColor = 0
    private var endColor = 0
    private var backgroundColor = 0
    private var gradientAngle = 270

    init {
        inflate(context, R.layout.live_like_layout, this)
        applyGradientBackground(
            startColor = R.color.color_ffbfe4,
            endColor = R.color.color_ff4da2,
            colorAngle = gradientAngle,
        )
    }

    /**
     * A zero radius falls back to the layout's own cornerRadius.
     */
    private fun getRadiusOrDefault(radius: Float): Float {
        return if (radius == 0f) cornerRadius else radius
    }

    private fun getLikeCountView(): TextView {
        return likeCount
    }

    private fun getLikeIconView(): TextView {
        return likeIcon
    }

    private fun getLikePlayerToolsPgView(): View {
        return likePlayerToolsPg
    }

    private fun applyGradientBackground(
        @ColorRes startColor: Int,
        @ColorRes endColor: Int,
        colorAngle: Int,
    ) {
        // Converts the colour resource ids into colour ints before the drawable is built.
        this.startColor = ContextCompat.getColor(context, startColor)
        this.endColor = ContextCompat.getColor(context, endColor)
        this.gradientAngle = colorAngle

        val colors = intArrayOf(this.startColor, this.endColor)
        val gradientDrawable = GradientDrawable(
            getGradientOrientation(this.gradientAngle),
            colors
        )
        gradientDrawable.cornerRadius = cornerRadius
        // A non-zero backgroundColor would replace the two-colour gradient with a solid fill.
        if (backgroundColor != 0) {
            gradientDrawable.setColor(backgroundColor)
        }
        val r = getRadiusOrDefault(cornerRadius)
        // Eight values are the x and y radii for each of the four corners.
        gradientDrawable.cornerRadii = floatArrayOf(r, r, r, r, r, r, r, r)
        getLikePlayerToolsPgView().background = gradientDrawable
    }

    /**
     * 设置进度
     */
    private fun setProgressWidth(progress: Int) {
        // The bar always spans the icon plus progress percent of the remaining width. Example:
        // view width 200 and icon width 20 give 180, so 1.80 per percent; at progress 50 the bar
        // is 20 + 90 = 110 px.
        val iconWidth = getLikeIconView().width
        val pgWidth = width - iconWidth
        // The per-percent step is rounded down to two decimals.
        var width = BigDecimal(pgWidth.toString()).divide(BigDecimal("100"), 2, RoundingMode.DOWN).toDouble()
        width = iconWidth + BigDecimal(width.toString()).multiply(BigDecimal(progress.toString())).toDouble()
        // Changes the width on the existing layout params object in place.
        likePlayerToolsPg.layoutParams.apply {
            this.width = width.toInt()
        }
        // A full bar is drawn opaque, and any partial bar at 60% alpha.
        if (progress == 100) {
            likePlayerToolsPg.alpha = 1f
        } else {
            likePlayerToolsPg.alpha = 0.6f
        }
    }

    /**
     * 设置进度
     *
     * @param currentCharm 当前魅力值
     * @param finalCharm 结算魅力值
     */
    private fun setCharmProgress(currentCharm: Int, finalCharm: Int) {
        // A zero target hides the bar, which also keeps the divide below from dividing by zero.
        if (finalCharm == 0) {
            getLikePlayerToolsPgView().visibility = GONE
        } else {
            var currentLikeCount = currentCharm
            // Clamps the current value into the range 0 to finalCharm, so the percent stays within
            // 0..100.
            if (currentLikeCount < 0) {
                currentLikeCount = 0
            } else if (currentLikeCount > finalCharm) {
                currentLikeCount = finalCharm
            }
            // Rounds down to two decimals. Example: 37 of 120 is 0.3083, which becomes 0.30 and
            // then progress 30.
            val currentPercent = BigDecimal(currentLikeCount.toString()).divide(BigDecimal(finalCharm.toString()), 2, RoundingMode.DOWN)
            setProgressWidth(currentPercent.multiply(BigDecimal("100")).toInt())
            getLikePlayerToolsPgView().visibility = VISIBLE
        }
    }

    fun clearIconText() {
        getLikeIconView().text = ""
    }

    /**
     * Sing mode uses a 12dp icon with a 1dp left margin and no text. Otherwise the icon is 10dp
     * with a 2dp margin and shows a string resource.
     */
    fun updateIconStyle(isLiveSing: Boolean) {
        val layoutParams = getLikeIconView().layoutParams
        if (layoutParams is MarginLayoutParams) {
            if (isLiveSing) {
                layoutParams.width = getDp(12)
                layoutParams.height = getDp(12)
                layoutParams.leftMargin = getDp(1)
            } else {
                layoutParams.width = getDp(10)
                layoutParams.height = getDp(10)
                layoutParams.leftMargin = getDp(2)
            }
        }
        getLikeIconView().apply {
            this.textSize = 6f
            if (isLiveSing) {
                this.setText("")
            } else {
                this.setText(R.string.live_ic_charm_value_love)
            }
        }
        getLikeCountView().apply {
            this.textSize = 9f
            this.compoundDrawablePadding = 0
            this.setBold(true)
        }

        val layoutCountParams = getLikeCountView().layoutParams
        if (layoutCountParams is MarginLayoutParams) {
            layoutCountParams.leftMargin = getDp(2)
            layoutCountParams.rightMargin = getDp(4)
        }
    }

    fun setCharm(charm: Int?, finalCharm: Int?) {
        // A null charm displays the text "null" and leaves the bar unchanged.
        getLikeCountView().text = charm.toString()
        if (charm != null && finalCharm != null) {
            setCharmProgress(charm, finalCharm)
        }
    }

    fun setCharmText(charmStr: String) {
        getLikeCountView().text = charmStr
    }

    fun setCountTopMargin(@Px top: Int) {
        val countParam = getLikeCountView().layoutParams
        // Only ConstraintLayout params get the margin; null params pass the check, but let then
        // skips them.
        if (countParam == null || countParam is ConstraintLayout.LayoutParams) {
            countParam?.let { params ->
                params.setMarginTop(top)
            }
        }
    }

    fun setIconBackground(@DrawableRes resId: Int) {
        getLikeIconView().background = resources.getDrawable(resId)
    }
}
