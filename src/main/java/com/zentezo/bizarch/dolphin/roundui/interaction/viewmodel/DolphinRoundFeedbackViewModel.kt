/*
 * Holds the observable state of a score feedback panel: score text, a perfect flag, a mute flag
 * and a collapse flag. Four text styles and a panel background are resolved once at construction.
 * Each style merges a caller-supplied style, which may be null, onto a default in the companion
 * object. The background falls back to a default drawable when none is passed or when the one
 * passed is an empty resource. Score results arrive through updateScore, which is gated by muted,
 * while reset and clearPerfect clear the perfect flag whether or not the panel is muted;
 * applyContext hands a Context to the merged styles.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF
import android.util.SizeF

import androidx.databinding.ObservableField

import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStrokeStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R

/**
 * Feedback 视图状态。
 */
class DolphinRoundFeedbackViewModel(
    scoreFillTextStyle: DolphinTextStyle? = null,
    labelTextStyle: DolphinTextStyle? = null,
    muteWarningTextStyle: DolphinTextStyle? = null,
    muteSubLabelTextStyle: DolphinTextStyle? = null,
    panelBgImageRes: DolphinImageRes? = null,
) : IDolphinViewModel {

    // 反馈分数文本。
    val scoreText: ObservableField<String> = ObservableField("")

    // 是否满分。
    val perfect: ObservableField<Boolean> = ObservableField(false)

    // 是否静音中；静音时不更新满分状态。
    val muted: ObservableField<Boolean> = ObservableField(false)

    // 折叠状态，每次 reset 时取反。
    val collapsed: ObservableField<Boolean> = ObservableField(false)

    // 最终分数字体样式：默认值 + 业务覆盖。
    val scoreFillTextStyle: DolphinTextStyle =
        defaultScoreFillTextStyle.merge(scoreFillTextStyle)

    // 最终标签字体样式：默认值 + 业务覆盖。
    val labelTextStyle: DolphinTextStyle =
        defaultLabelTextStyle.merge(labelTextStyle)

    // 最终静音提示字体样式。
    val muteWarningTextStyle: DolphinTextStyle =
        defaultMuteWarningTextStyle.merge(muteWarningTextStyle)

    // 最终静音副标签样式。
    val muteSubLabelTextStyle: DolphinTextStyle =
        defaultMuteSubLabelTextStyle.merge(muteSubLabelTextStyle)

    // 最终面板背景图资源：未传或为空资源时使用默认底图。
    val panelBgImageRes: DolphinImageRes =
        panelBgImageRes?.takeIf { !it.isEmptyRes() } ?: defaultPanelBgImageRes


    /**
     * 清空分数文本、取消满分状态并翻转折叠状态。
     */
    fun reset() {
        // This sets an empty string rather than null, so get() on scoreText stays non-null after a
        // reset.
        scoreText.set("")
        perfect.set(false)
        // The flag is toggled rather than set to a fixed value, so each reset flips the panel:
        // false becomes true on the first reset and false again on the second. If collapsed has
        // been set to null, get() returns null and nothing flips.
        collapsed.get()?.let { collapsed.set(!it) }
    }

    /**
     * 用上下文初始化各文本样式中依赖 Context 的资源。
     */
    fun applyContext(context: Context) {
        // The same Context goes to all four merged styles; the panel background resource is not
        // part of this step.
        scoreFillTextStyle.applyResources(context)
        labelTextStyle.applyResources(context)
        muteWarningTextStyle.applyResources(context)
        muteSubLabelTextStyle.applyResources(context)
    }

    /**
     * 更新满分状态；静音时忽略。
     */
    internal fun updateScore(lineScore: Int, totalScore: Int, isPerfect: Boolean) {
        // The comparison is == true, so a null muted counts as not muted and the update goes
        // through. Only the perfect flag changes; scoreText keeps its current value.
        if (muted.get() == true) return
        perfect.set(isPerfect)
    }

    /**
     * 重置满分状态。
     */
    internal fun clearPerfect() {
        // Unlike updateScore, this does not check muted, so it clears perfect even while the panel
        // is muted.
        perfect.set(false)
    }

    companion object {
        /**
         * This drawable is used when the constructor gets no background, or one for which
         * isEmptyRes is true.
         */
        private val defaultPanelBgImageRes = DolphinImageRes(R.drawable.roundui_singing_bottombackground)
        /**
         * The score default is 12 sp, with three gradient colors paired in order with the stops 0,
         * 0.726 and 1. It also sets a bundled font, a shadow with zero offset and radius 4, and a
         * stroke of width 1.
         */
        private val defaultScoreFillTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_feedback_view_perfect_gradient_top.toDColorRes(),
                    R.color.roundui_feedback_view_perfect_gradient_middle.toDColorRes(),
                    R.color.roundui_feedback_view_perfect_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.726f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_feedback_view_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                radius = 4f,
            ),
            stroke = DolphinTextStrokeStyle(
                color = R.color.roundui_feedback_view_score_stroke_text.toDColorRes(),
                width = 1f,
            ),
        )
        /**
         * The label default draws at half opacity. The mute sub-label default below repeats these
         * values as a separate object, so changing one leaves the other as it was.
         */
        private val defaultLabelTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_feedback_view_gradient_top.toDColorRes(),
                    R.color.roundui_feedback_view_gradient_middle.toDColorRes(),
                    R.color.roundui_feedback_view_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.6779f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            alpha = 0.5f,
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_feedback_view_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )
        /**
         * The mute warning default is the only one of the four with a solid color, and it sets no
         * shadow.
         */
        private val defaultMuteWarningTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_feedback_view_mute_warning.toDColorRes()),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
        )
        private val defaultMuteSubLabelTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_feedback_view_gradient_top.toDColorRes(),
                    R.color.roundui_feedback_view_gradient_middle.toDColorRes(),
                    R.color.roundui_feedback_view_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.6779f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            alpha = 0.5f,
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_feedback_view_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )
    }
}
