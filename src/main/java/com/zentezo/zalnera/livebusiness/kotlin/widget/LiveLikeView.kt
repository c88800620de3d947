/*
 * A like button that shows a rounded gradient progress bar, an icon badge and a charm count, where
 * the bar's width grows with charm relative to a target value. The init block inflates the layout
 * into this view before anything touches the lazily looked-up children. setCharm writes the count
 * and, when both values are present, passes them to setCharmProgress, which clamps charm and turns
 * it into a percentage. setProgressPercent then maps that percentage onto a pixel width. The
 * remaining public methods only restyle the icon and the count text.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.applyStyleFlag
import com.zalnera.base.ext.dpToPx
import com.zalnera.base.ext.setTopMargin
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout
import com.dorvinia.cylavik.livebusiness.R

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.jvm.JvmOverloads

/**
 * 点赞按钮的view，包括背景、魅力进度展示、魅力值展示
 */
class LiveLikeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RoundConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Children are found by id on first access, which works only after init has inflated the
     * layout.
     */
    private val likePlayerToolsPgLazy = lazy {
        findViewById<View>(R.id.item_ent_main_like_player_tools_pg)
    }
    private val likeIconLazy = lazy {
        findViewById<TextView>(R.id.item_ent_main_like_icon)
    }
    private val likeCountLazy = lazy {
        findViewById<TextView>(R.id.item_ent_main_like_count)
    }
    //渐变色默认角度
    private var colorAngle = 270

    //背景渐变色开始色
    private var startColor = 0

    //背景渐变色开结束色
    private var endColor = 0

    //背景颜色
    private var backgroundColor: Int = 0

    //圆角半径
    private fun resolveRadius(round: Float): Float {
        // A zero argument falls back to the radius inherited from the superclass.
        return if (round == 0f) radius else round
    }

    private val likePlayerToolsPg by likePlayerToolsPgLazy

    private val likeIcon by likeIconLazy

    private val likeCount by likeCountLazy

    /**
     * Inflation has to come first, because applyGradientBackground immediately reads the bar
     * through its lazy lookup.
     */
    init {
        inflate(context, R.layout.live_like_layout, this)
        applyGradientBackground(R.color.color_ffbfe4, R.color.color_ff4da2, colorAngle)
    }

    /**
     *设置渐变色，默认从上到下
     * @startColor 渐变色开始色
     * @endColor 渐变色结束色
     * @angle 从上到下旋转的角度 默认270
     */
    private fun applyGradientBackground(@ColorRes startColor: Int, @ColorRes endColor: Int, angle: Int) {
        MethodTracer.i(107773)
        this.startColor = ContextCompat.getColor(context, startColor)
        this.endColor = ContextCompat.getColor(context, endColor)
        this.colorAngle = angle
        val colors = intArrayOf(this.startColor, this.endColor)
        val bg = GradientDrawable(angleToOrientation(colorAngle), colors)
        bg.cornerRadius = radius
        // A nonzero backgroundColor turns the bar into a solid fill, since setColor replaces the
        // gradient colors.
        if (backgroundColor != 0)
            bg.setColor(backgroundColor)
        // cornerRadii takes eight values, an x and a y radius for each corner clockwise from
        // top-left, and it takes precedence over the cornerRadius set above.
        bg.cornerRadii = floatArrayOf(resolveRadius(radius), resolveRadius(radius), resolveRadius(radius), resolveRadius(radius), resolveRadius(radius), resolveRadius(radius), resolveRadius(radius), resolveRadius(radius))
        likePlayerToolsPg.background = bg
        MethodTracer.o(107773)
    }

    /**
     * 更新魅力值
     */
    @JvmOverloads
    fun setCharm(charm: Int?, finalCharm: Int? = null) {
        MethodTracer.i(107774)
        // A null charm shows the text "null". Progress changes only when both values are non-null,
        // so otherwise the bar keeps its previous width and visibility.
        likeCount.text = charm.toString()
        if (charm != null) {
            if (finalCharm != null) {
                setCharmProgress(charm, finalCharm)
            }
        }
        MethodTracer.o(107774)
    }

    /**
     * 设置魅力值
     */
    fun setCharmText(charmStr: String) {
        MethodTracer.i(107776)
        likeCount.text = charmStr
        MethodTracer.o(107776)
    }

    /**
     * 魅力值上边距
     */
    fun setCountTopMargin(top: Int) {
        MethodTracer.i(107777)
        val layoutParams = likeCount.layoutParams
        // The margin is applied only to ConstraintLayout params; null or other param types leave
        // the count untouched.
        if (layoutParams == null || layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams?.let {
                (layoutParams as ConstraintLayout.LayoutParams).setTopMargin(top)
            }
        }
        MethodTracer.o(107777)
    }

    /**
     * 魅力进度
     */
    private fun setCharmProgress(charm: Int, finalCharm: Int) {
        MethodTracer.i(107778)
        // A zero target hides the bar, which also avoids dividing by zero below.
        if (finalCharm == 0) {
            likePlayerToolsPg.visibility = View.GONE
        } else {
            // Charm is clamped to the range 0..finalCharm, so the bar never goes negative or
            // overflows, e.g. charm 150 with target 120 counts as 120.
            var charmForPg = charm
            if (charmForPg < 0) {
                charmForPg = 0
            } else if (charmForPg > finalCharm) {
                charmForPg = finalCharm
            }
            // Example: 37 / 120 = 0.3083, truncated to 0.30 and multiplied by 100 gives 30.
            // Because of the truncation, only charm equal to the target yields 100.
            setProgressPercent(((charmForPg.toString().toBigDecimal()).divide(finalCharm.toString().toBigDecimal(), 2, RoundingMode.DOWN).multiply("100".toBigDecimal())).toInt())
            likePlayerToolsPg.visibility = View.VISIBLE
        }
        MethodTracer.o(107778)
    }

    private fun setProgressPercent(percent: Int) {
        MethodTracer.i(107779)
        // The bar always covers at least the icon's width, and the rest of the view's width is
        // split into hundredths. Both widths are 0 before the first layout.
        val fixDist = likeIcon.width
        // Example: with view width 300 and icon width 30, (300 - 30) / 100 = 2.70, and 2.70 × 30
        // percent = 81, giving a width of 111 px.
        val temp = (this.width - fixDist).toString().toBigDecimal().divide("100".toBigDecimal(), 2, RoundingMode.DOWN).toDouble().toString().toBigDecimal().multiply(percent.toString().toBigDecimal()).toDouble()
        val space: Double = (fixDist + temp)
        likePlayerToolsPg.layoutParams.width = space.toInt()
        // The bar is fully opaque only at exactly 100 percent and translucent at every lower
        // value.
        if (percent == 100) {
            likePlayerToolsPg.alpha = 1.0f
        } else {
            likePlayerToolsPg.alpha = 0.6f
        }
        MethodTracer.o(107779)
    }

    /**
     *角标背景图
     */
    fun setIconBackgroundRes(@DrawableRes bgRes: Int) {
        MethodTracer.i(107772)
        likeIcon.background = resources.getDrawable(bgRes)
        MethodTracer.o(107772)
    }

    /**
     * 清除角标字符，只剩角标背景
     */
    fun clearIconText() {
        MethodTracer.i(107781)
        // Only the text is cleared; any background set through setIconBackgroundRes remains.
        likeIcon.text = ""
        MethodTracer.o(107781)
    }

    /**
     * 设置跟随音浪样式
     */
    fun setLiveSingStyle(isLiveSing: Boolean) {
        MethodTracer.i(107780)
        (likeIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            if (isLiveSing) {
                width = 12.dpToPx()
                height = 12.dpToPx()
                leftMargin = 1.dpToPx()
            } else {
                width = 10.dpToPx()
                height = 10.dpToPx()
                leftMargin = 2.dpToPx()
            }
        }
        likeIcon.apply {
            // The single-argument setTextSize uses sp units.
            setTextSize(6.toFloat())
            if (isLiveSing) {
                text = ""
            } else {
                // The non-sing style restores the icon's string, undoing an earlier clearIconText
                // or sing-style call.
                setText(R.string.live_ic_charm_value_love)
            }

        }
        likeCount.apply {
            setTextSize(9.toFloat())
            compoundDrawablePadding = 0
            applyStyleFlag(true)
        }
        (likeCount.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // These count margins are the same for both styles, so the method can be called
            // repeatedly to switch between styles.
            leftMargin = 2.dpToPx()
            rightMargin = 4.dpToPx()
        }

        MethodTracer.o(107780)
    }
}
