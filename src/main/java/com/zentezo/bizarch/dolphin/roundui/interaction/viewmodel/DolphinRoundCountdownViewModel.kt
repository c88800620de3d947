/*
 * Holds the observable state of a countdown display. The state is an integer count that starts at
 * 0 and a stage label of type DolphinRoundUIGrabRespondType; the label has no initial value, so
 * get() returns null until it is set. Two text styles are built once at construction: each
 * caller-supplied style, which may be null, is merged onto a fixed default held in the companion
 * object. The host binds the observable fields to a view and calls applyContext so the merged
 * styles can load their Context-bound resources.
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
import com.zentezo.bizarch.dolphin.roundui.enums.DolphinRoundUIGrabRespondType

/**
 * 倒计时状态。
 */
class DolphinRoundCountdownViewModel(
    countdownTextStyle: DolphinTextStyle? = null,
    stageLabelTextStyle: DolphinTextStyle? = null,
) : IDolphinViewModel {

    // 当前显示的倒计时数值。
    val countdown: ObservableField<Int> = ObservableField(0)

    // 阶段标签文本。
    val stageLabel: ObservableField<DolphinRoundUIGrabRespondType> = ObservableField()

    // 最终倒计时文本样式：默认值 + 业务覆盖。
    val countdownTextStyle: DolphinTextStyle =
        defaultCountdownTextStyle.merge(countdownTextStyle)

    // 最终阶段标签文本样式：默认值 + 业务覆盖。
    val stageLabelTextStyle: DolphinTextStyle =
        defaultStageLabelTextStyle.merge(stageLabelTextStyle)

    /**
     * The defaults live in the companion object, so every instance merges onto the same two style
     * objects.
     */
    companion object {
        // The count defaults to 10 sp solid white at half opacity, with no font, shadow or stroke
        // set here.
        private val defaultCountdownTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 10,
            color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
            alpha = 0.5f,
        )
        // The three gradient colors pair in order with the stops 0, 0.4 and 1, so the middle color
        // sits at 40% of the gradient. The style also names a bundled font asset at weight 400 and
        // a shadow with offset (0, 4) and radius 4.
        private val defaultStageLabelTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 9,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_countdown_view_gradient_top.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_middle.toDColorRes(),
                    R.color.roundui_countdown_view_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.4f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            font = DolphinFont(
                assetPath = "font/roundui_hu_xiao_bo_meng_nan_ti_regular.otf",
                fontWeight = 400,
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_20.toDColorRes(),
                offset = SizeF(0f, 4f),
                radius = 4f,
            ),
        )
    }

    /**
     * 用上下文初始化各文本样式中依赖 Context 的资源。
     */
    fun applyContext(context: Context) {
        // The same Context goes to each merged style in turn; no observable field is read or
        // changed here.
        countdownTextStyle.applyResources(context)
        stageLabelTextStyle.applyResources(context)
    }

}
