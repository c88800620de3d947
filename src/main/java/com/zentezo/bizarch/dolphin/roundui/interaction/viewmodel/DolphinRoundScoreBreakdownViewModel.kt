/*
 * Exposes four integer values and four text styles for a score breakdown view: detail score and
 * label, total score and label. Each style is built at construction by passing the caller's
 * optional override to merge on a shared default from the companion object. The resources inside
 * the merged styles are resolved only when applyStyles is called with a Context, which runs
 * applyResources on all four styles.
 */
package com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import androidx.databinding.ObservableField
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * A null style argument is handed to merge as is, and the result becomes that slot's style.
 */
class DolphinRoundScoreBreakdownViewModel(
    detailScoreTextStyle: DolphinTextStyle? = null,
    detailLabelTextStyle: DolphinTextStyle? = null,
    totalScoreTextStyle: DolphinTextStyle? = null,
    totalLabelTextStyle: DolphinTextStyle? = null,
) : IDolphinViewModel {
    /**
     * All four values start at 0, including the two label values, which are Int rather than text.
     */
    val detailScoreValue = ObservableField<Int>(0)
    val detailLabelValue = ObservableField<Int>(0)
    val totalScoreValue = ObservableField<Int>(0)
    val totalLabelValue = ObservableField<Int>(0)

    /** 明细分数样式 */
    val detailScoreStyle = defaultDetailScoreStyle.merge(detailScoreTextStyle)
    /** 明细标签样式 */
    val detailLabelStyle = defaultDetailLabelStyle.merge(detailLabelTextStyle)
    /** 总分样式 */
    val totalScoreStyle = defaultTotalScoreStyle.merge(totalScoreTextStyle)
    /** 总分标签样式 */
    val totalLabelStyle = defaultTotalLabelStyle.merge(totalLabelTextStyle)

    /**
     * 解析四套文本样式中的资源。
     *
     * @param context 用于解析资源。
     */
    fun applyStyles(context: Context) {
        // Entry and exit trace markers share the id 69083 and bracket the whole body; any new
        // early return would also need the exit call.
        MethodTracer.i(69083)
        // Each merged style resolves its own resources; leaving one out would leave that text slot
        // unresolved.
        detailScoreStyle.applyResources(context)
        detailLabelStyle.applyResources(context)
        totalScoreStyle.applyResources(context)
        totalLabelStyle.applyResources(context)
        MethodTracer.o(69083)
    }

    /**
     * These defaults are built once per class and shared; each instance keeps its own merged
     * result.
     */
    companion object {
        /**
         * Three gradient stops sit at 0, 0.68 and 1, so the middle colour lands at 68% of the run
         * toward endPoint (0, 1); the shadow is black_20, offset 4 down, with radius 4.
         */
        private val defaultDetailScoreStyle = DolphinTextStyle(
            sizeSp = 30,
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(R.color.roundui_score_breakdown_view_gradient_top.toDColorRes(),
                    R.color.roundui_score_breakdown_view_gradient_middle.toDColorRes(),
                    R.color.roundui_score_breakdown_view_gradient_bottom.toDColorRes()),
                locations = listOf(0f, 0.68f, 1f),
                endPoint = PointF(0f, 1f)),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f))

        /**
         * A shadow with zero offset and radius 2 spreads evenly around the glyphs rather than
         * falling below them; with alpha 0.6 this is a dimmed white label.
         */
        private val defaultDetailLabelStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.6f,
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                radius = 2f))

        /**
         * Same gradient, font and shadow as the detail score, larger at 38sp against 30sp.
         */
        private val defaultTotalScoreStyle = DolphinTextStyle(
            sizeSp = 38,
            font = DolphinFont("font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(R.color.roundui_score_breakdown_view_gradient_top.toDColorRes(),
                    R.color.roundui_score_breakdown_view_gradient_middle.toDColorRes(),
                    R.color.roundui_score_breakdown_view_gradient_bottom.toDColorRes()),
                locations = listOf(0f, 0.68f, 1f),
                endPoint = PointF(0f, 1f)),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f))

        /**
         * Matches the detail label except for the shadow, which uses black_20 with a 4-down offset
         * and radius 4 like the score styles.
         */
        private val defaultTotalLabelStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.6f,
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f))
    }
}
