/*
 * Holds the observable state of an info view. It has two integer values that start at 0, a
 * subtitle integer with no initial value, and a visibility flag that starts false; subtitle.get()
 * returns null until it is set. The title style is merged once from a caller-supplied style, which
 * may be null, onto a companion default. The title background falls back to a default drawable
 * when none is passed or the one passed is an empty resource. applyContext hands a Context to the
 * merged title style.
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

/**
 * Info 视图状态。
 */
class DolphinRoundInfoViewModel(
    titleTextStyle: DolphinTextStyle? = null,
    titleBgImageRes: DolphinImageRes? = null,
) : IDolphinViewModel {

    // 主数值。
    val primaryValue: ObservableField<Int> = ObservableField(0)

    // 次数值。
    val secondaryValue: ObservableField<Int> = ObservableField(0)

    // 副标题文本 (holds the remaining countdown seconds, as the interaction area sets it)。
    val subtitle: ObservableField<Int> = ObservableField()

    // 是否可见。
    val visible: ObservableField<Boolean> = ObservableField(false)

    // 最终标题样式：默认值 + 业务覆盖。
    val titleTextStyle: DolphinTextStyle =
        defaultTitleTextStyle.merge(titleTextStyle)

    // 最终标题背景资源：未传或为空资源时使用默认背景。
    val titleBgImageRes: DolphinImageRes =
        titleBgImageRes?.takeIf { !it.isEmptyRes() } ?: defaultTitleBgImageRes

    /**
     * 用上下文初始化标题样式中依赖 Context 的资源。
     */
    fun applyContext(context: Context) {
        // Only the title style receives the Context; titleBgImageRes is held as resolved and is
        // not touched here.
        titleTextStyle.applyResources(context)
    }

    companion object {
        private val defaultTitleBgImageRes = DolphinImageRes(R.drawable.roundui_prepare_titlebackground)
        /**
         * The title default is 8 sp at 0.7 opacity, with three gradient colors paired with the
         * stops 0, 0.4 and 1. Its font is given only by weight 700, with no asset path, and its
         * shadow has zero offset and radius 4.
         */
        private val defaultTitleTextStyle: DolphinTextStyle = DolphinTextStyle(
            sizeSp = 8,
            color = DolphinColorStyle.LinearGradient(
                colors = listOf(
                    R.color.roundui_info_view_gradient_top.toDColorRes(),
                    R.color.roundui_info_view_gradient_middle.toDColorRes(),
                    R.color.roundui_info_view_gradient_bottom.toDColorRes(),
                ),
                locations = listOf(0f, 0.4f, 1f),
                endPoint = PointF(0f, 1f),
            ),
            alpha = 0.7f,
            font = DolphinFont(
                fontWeight = 700,
            ),
            shadow = DolphinTextShadowStyle(
                color = R.color.roundui_shadow_black_25.toDColorRes(),
                offset = SizeF(0f, 0f),
                radius = 4f,
            ),
        )
    }
}
