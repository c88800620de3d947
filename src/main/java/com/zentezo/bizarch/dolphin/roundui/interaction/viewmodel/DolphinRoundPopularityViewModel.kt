/*
 * Holds the styling and bindable state for the interaction area's popularity display: five text
 * styles, a shared panel background and four observable fields. The init block settles styles
 * once. Four of the text styles merge a companion default with an optional caller style, while the
 * generic action label style always takes its default. The panel background falls back to a
 * default drawable when missing or empty. The observable fields start at score 0, not full and
 * with the full toast hidden. applyStyles loads the text styles' resources with a Context.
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
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUITeamType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 互动域热度系统 ViewModel。
 */
class DolphinRoundPopularityViewModel(
    scoreTextStyle: DolphinTextStyle? = null,
    actionLabelTeamATextStyle: DolphinTextStyle? = null,
    actionLabelTeamBTextStyle: DolphinTextStyle? = null,
    charmLabelTextStyle: DolphinTextStyle? = null,
    panelBgImageRes: DolphinImageRes? = null
) : IDolphinViewModel {
    /** 热度分值文本样式 */
    val scoreTextStyle: DolphinTextStyle

    /** 通用动作文本样式 */
    val actionLabelTextStyle: DolphinTextStyle

    /** A 队热度文本样式 */
    val teamATextStyle: DolphinTextStyle

    /** B 队热度文本样式 */
    val teamBTextStyle: DolphinTextStyle

    /** 魅力值互动标签样式 */
    val charmLabelTextStyle: DolphinTextStyle

    /**
     * 共享面板背景位图。
     *
     */
    val panelBgImageRes: DolphinImageRes

    /** 热度分值 */
    val score = ObservableField(0)
    /** 是否满热度 */
    val fullState = ObservableField(false)
    /** 动作文案 (holds the acting team's side, as the interaction area sets it) */
    val actionLabelText = ObservableField<DolphinRoundUITeamType?>()
    /** 满热度提示 Toast 可见性 */
    val fullVisible = ObservableField(false)

    init {
        // The constructor's actionLabelTeamATextStyle and actionLabelTeamBTextStyle feed
        // teamATextStyle and teamBTextStyle. There is no constructor parameter named after those
        // two properties.
        this.scoreTextStyle = defaultScoreTextStyle.merge(scoreTextStyle)
        // No caller override exists for this style, so every instance uses the shared companion
        // default object here.
        this.actionLabelTextStyle = defaultActionLabelTextStyle
        this.teamATextStyle = defaultTeamATextStyle.merge(actionLabelTeamATextStyle)
        this.teamBTextStyle = defaultTeamBTextStyle.merge(actionLabelTeamBTextStyle)
        this.charmLabelTextStyle = defaultCharmLabelTextStyle.merge(charmLabelTextStyle)
        // The caller's background is kept only when it is non-null and isEmptyRes() is false;
        // otherwise the bottom-background drawable is used.
        this.panelBgImageRes = panelBgImageRes?.takeIf { !it.isEmptyRes() } ?: defaultPanelBgImageRes
    }

    companion object {
        private val defaultPanelBgImageRes = DolphinImageRes(R.drawable.roundui_singing_bottombackground)
        /**
         * Score, action label and charm label share the same three-colour gradient, with stops at
         * 0, 0.6779 and 1, and the same shadow. They differ in size (16, 12 and 10sp) and in alpha
         * (none, 0.7 and 0.5).
         */
        private val defaultScoreTextStyle = DolphinTextStyle(
            sizeSp = 16,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_popularity_view_gradient_top.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_middle.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6779f, 1f),
                startPoint = PointF(0f, 1f)
            ),
            font = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_popularity_view_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
        private val defaultActionLabelTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_popularity_view_gradient_top.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_middle.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6779f, 1f),
                startPoint = PointF(0f, 1f)
            ),
            alpha = 0.7f,
            font = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_popularity_view_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
        /**
         * The team styles are 10sp solid colours in the shared font, with no shadow or alpha. Only
         * the colour resource differs between team A and team B.
         */
        private val defaultTeamATextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_interaction_view_model_popularity_team_a.toDColorRes()),
            font = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )
        private val defaultTeamBTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_interaction_view_model_popularity_team_b.toDColorRes()),
            font = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf")
        )
        private val defaultCharmLabelTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_popularity_view_gradient_top.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_middle.toDColorRes(),
                    R.color.roundui_popularity_view_gradient_bottom.toDColorRes()
                ),
                locations = listOf(0f, 0.6779f, 1f),
                startPoint = PointF(0f, 1f)
            ),
            alpha = 0.5f,
            font = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_popularity_view_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
    }

    /**
     * 用 [context] 加载本 ViewModel 各文本样式所需的资源。
     *
     */
    fun applyStyles(context: Context) {
        MethodTracer.i(68743)
        // Runs over all five text styles, including the unmerged action label default.
        // panelBgImageRes is not handled here.
        scoreTextStyle.applyResources(context)
        actionLabelTextStyle.applyResources(context)
        teamATextStyle.applyResources(context)
        teamBTextStyle.applyResources(context)
        charmLabelTextStyle.applyResources(context)
        MethodTracer.o(68743)
    }

    /**
     * 热度变化回调，目前不做任何处理。
     */
    fun onScoreChanged(currentScore: Int, isFull: Boolean) {
    }
}
