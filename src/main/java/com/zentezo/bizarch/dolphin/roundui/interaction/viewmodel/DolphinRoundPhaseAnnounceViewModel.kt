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
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIPhaseAnnounceMode
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 回合阶段播报 ViewModel。
 */
class DolphinRoundPhaseAnnounceViewModel(
    roundIntroSecondsTextStyle: DolphinTextStyle? = null,
    noGrabNextSongTextStyle: DolphinTextStyle? = null,
    noGrabSecondsTextStyle: DolphinTextStyle? = null,
    roundNumberTextStyle: DolphinTextStyle? = null,
    roundAffixTextStyle: DolphinTextStyle? = null,
    openingTitleImageRes: DolphinImageRes? = null,
    grabPhaseLabelImageRes: DolphinImageRes? = null,
    respondPhaseLabelImageRes: DolphinImageRes? = null,
    noGrabTitleImageRes: DolphinImageRes? = null
) : IDolphinViewModel {
    /**
     * 回合号前缀文本样式。
     *
     */
    val roundAffixTextStyle: DolphinTextStyle

    /**
     * 回合号文本样式。
     *
     */
    val roundNumberTextStyle: DolphinTextStyle

    /**
     * 没人抢下一首文本样式。
     *
     */
    val noGrabNextSongTextStyle: DolphinTextStyle

    /**
     * 没人抢秒数文本样式。
     *
     */
    val noGrabSecondsTextStyle: DolphinTextStyle

    /**
     * 回合开场阶段说明文本样式。
     *
     */
    val roundIntroSecondsTextStyle: DolphinTextStyle

    /**
     * 开场标题位图。
     *
     */
    val openingTitleImageRes: DolphinImageRes

    /**
     * 抢歌阶段标签位图。
     *
     */
    val grabPhaseLabelImageRes: DolphinImageRes

    /**
     * 应战阶段标签位图。
     *
     */
    val respondPhaseLabelImageRes: DolphinImageRes

    /**
     * 没人抢标题图位图。
     *
     */
    val noGrabTitleImageRes: DolphinImageRes

    /**
     * Bound observables start at the opening phase: intro and grab shown, no-grab hidden,
     * countdown and round number zero, until the owner pushes real values.
     */
    val subtitle = ObservableField<String?>()
    val countdownSeconds = ObservableField(0)
    val roundNumber = ObservableField(0)
    val phaseMode = ObservableField(DolphinRoundUIPhaseAnnounceMode.OPENING)
    val introVisible = ObservableField(true)
    val grabVisible = ObservableField(true)
    val noGrabVisible = ObservableField(false)

    init {
        // Each caller style is merged over its default, so a null argument or unset fields keep
        // the default look; merge runs on the default instance, not on the argument.
        this.roundIntroSecondsTextStyle =
            defaultRoundIntroSecondsTextStyle.merge(roundIntroSecondsTextStyle)
        this.noGrabNextSongTextStyle =
            defaultNoGrabNextSongTextStyle.merge(noGrabNextSongTextStyle)
        this.noGrabSecondsTextStyle =
            defaultNoGrabSecondsTextStyle.merge(noGrabSecondsTextStyle)
        this.roundNumberTextStyle =
            defaultRoundNumberTextStyle.merge(roundNumberTextStyle)
        this.roundAffixTextStyle =
            defaultRoundAffixTextStyle.merge(roundAffixTextStyle)
        // An image argument is used only if it is non-null and not an empty resource; otherwise
        // the bundled drawable applies, so these fields are never empty.
        this.openingTitleImageRes =
            openingTitleImageRes?.takeIf { !it.isEmptyRes() } ?: defaultOpeningTitleImageRes
        this.grabPhaseLabelImageRes =
            grabPhaseLabelImageRes?.takeIf { !it.isEmptyRes() } ?: defaultGrabPhaseLabelImageRes
        this.respondPhaseLabelImageRes =
            respondPhaseLabelImageRes?.takeIf { !it.isEmptyRes() } ?: defaultRespondPhaseLabelImageRes
        this.noGrabTitleImageRes =
            noGrabTitleImageRes?.takeIf { !it.isEmptyRes() } ?: defaultNoGrabTitleImageRes
    }

    /**
     * Defaults live in the companion and are shared by every instance; merge and applyResources on
     * them must not be relied on to leave them unchanged.
     */
    companion object {
        private val defaultOpeningTitleImageRes = DolphinImageRes(R.drawable.roundui_phaseannounce_openingtitle)
        private val defaultGrabPhaseLabelImageRes = DolphinImageRes(R.drawable.roundui_phaseannounce_grabphaselabel)
        private val defaultRespondPhaseLabelImageRes = DolphinImageRes(R.drawable.roundui_phaseannounce_respondphaselabel)
        private val defaultNoGrabTitleImageRes = DolphinImageRes(R.drawable.roundui_phaseannounce_nograbtitle)
        /**
         * Round number and its affix share the gradient, font and shadow; the affix is smaller (14
         * vs 20) and dimmed to 0.7 alpha.
         */
        private val defaultRoundNumberTextStyle = DolphinTextStyle(
            sizeSp = 20,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_countdown_view_gradient_top.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_middle.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_bottom.toDColorRes()
                ),
                startPoint = PointF(0f, 1f)
            ),
            style = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
        /**
         * Same three-stop gradient as the round number with no explicit positions, so stops are
         * left to the gradient's own spacing.
         */
        private val defaultRoundAffixTextStyle = DolphinTextStyle(
            sizeSp = 14,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_countdown_view_gradient_top.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_middle.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_bottom.toDColorRes()
                ),
                startPoint = PointF(0f, 1f)
            ),
            alpha = 0.7f,
            style = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
        /**
         * Intro seconds and no-grab seconds use identical plain white at half alpha, without
         * custom font or shadow.
         */
        private val defaultRoundIntroSecondsTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.5f
        )
        /**
         * Blue peaks at 0.68 of the gradient, between white ends; positions must stay the same
         * length as colors (three entries).
         */
        private val defaultNoGrabNextSongTextStyle = DolphinTextStyle(
            sizeSp = 14,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_white.toDColorRes(),
                    R.color.roundui_text_blue.toDColorRes(),
                    R.color.roundui_white.toDColorRes()
                ),
                locations = listOf(0f, 0.68f, 1f),
                startPoint = PointF(0f, 1f)
            ),
            alpha = 0.7f,
            style = DolphinFont(assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf"),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f
            )
        )
        private val defaultNoGrabSecondsTextStyle = DolphinTextStyle(
            sizeSp = 12,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.5f
        )
    }

    /**
     * 用 [context] 加载本 ViewModel 各文本样式所需的资源。
     *
     */
    fun applyStyles(context: Context) {
        // Only the five text styles load resources here; the image fields need no context step.
        // Call before binding so fonts and colors resolve.
        MethodTracer.i(68482)
        roundIntroSecondsTextStyle.applyResources(context)
        noGrabNextSongTextStyle.applyResources(context)
        noGrabSecondsTextStyle.applyResources(context)
        roundNumberTextStyle.applyResources(context)
        roundAffixTextStyle.applyResources(context)
        MethodTracer.o(68482)
    }
}
