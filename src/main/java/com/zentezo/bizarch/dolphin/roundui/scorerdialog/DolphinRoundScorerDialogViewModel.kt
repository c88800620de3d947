package com.zentezo.bizarch.dolphin.roundui.scorerdialog

import android.content.Context
import android.graphics.PointF
import android.util.SizeF
import com.zentezo.bizarch.dolphin.commonui.protocol.IDolphinViewModel
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColor
import com.zentezo.bizarch.dolphin.commonui.style.DolphinColorStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinFont
import com.zentezo.bizarch.dolphin.commonui.style.DolphinImageRes
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextShadowStyle
import com.zentezo.bizarch.dolphin.commonui.style.DolphinTextStyle
import com.zentezo.bizarch.dolphin.commonui.style.toDColorRes
import com.zentezo.bizarch.dolphin.roundui.R

/**
 * Every property exposed here is non-null: each optional argument is merged onto, or falls back
 * to, a fixed default from the companion object, so callers may pass null for anything.
 */
class DolphinRoundScorerDialogViewModel(
    giftNameTextStyle: DolphinTextStyle? = null,
    valueQuantityTextStyle: DolphinTextStyle? = null,
    cancelTextStyle: DolphinTextStyle? = null,
    confirmTitleTextStyle: DolphinTextStyle? = null,
    dialogBgImageRes: DolphinImageRes? = null,
    giftName: String? = null,
    giftImageRes: DolphinImageRes? = null,
    valueQuantityText: String? = null
) : IDolphinViewModel {

    // === 对外属性（合并后） ===
    val giftNameTextStyle: DolphinTextStyle = giftNameDefaultStyle.merge(giftNameTextStyle)
    val valueQuantityTextStyle: DolphinTextStyle =
        valueQuantityDefaultStyle.merge(valueQuantityTextStyle)
    val cancelTextStyle: DolphinTextStyle = cancelDefaultStyle.merge(cancelTextStyle)
    val confirmTitleTextStyle: DolphinTextStyle =
        confirmDefaultStyle.merge(confirmTitleTextStyle)

    /**
     * A null image falls back to the bundled dialog background drawable rather than showing no
     * background.
     */
    val dialogBgImageRes: DolphinImageRes = dialogBgImageRes ?: backgroundImageRes
    val giftImageRes: DolphinImageRes = giftImageRes ?: giftIconImageRes

    /**
     * Null text becomes an empty string, so views can bind it without null checks.
     */
    val giftName: String = giftName ?: ""
    val valueQuantityText: String = valueQuantityText ?: ""

    /**
     * 使用 [context] 解析各文本样式中依赖 Context 的资源
     */
    fun resolveStyles(context: Context) {
        giftNameTextStyle.applyResources(context)
        valueQuantityTextStyle.applyResources(context)
        cancelTextStyle.applyResources(context)
        confirmTitleTextStyle.applyResources(context)
    }

    /**
     * Defaults are shared by every instance, so they must not be mutated through one view model.
     */
    companion object {
        private val backgroundImageRes: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_joinjudgedialog_background)

        private val giftIconImageRes: DolphinImageRes =
            DolphinImageRes(R.drawable.roundui_joinjudgedialog_gifticon)

        private val giftNameDefaultStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 14,
                color = DolphinColorStyle.Solid(DolphinColor("#CCFFFFFF")),
            )

        /**
         * Colour ints are ARGB: 0x59 alpha is 89 of 255, about 35% opaque black, offset one pixel
         * down.
         */
        private val textShadowStyle: DolphinTextShadowStyle =
            DolphinTextShadowStyle(
                color = DolphinColor.fromColorInt(0x59000000),
                offset = SizeF(0f, 1f),
                radius = 2f
            )

        /**
         * Vertical gradient from opaque white at the top to 0xB3 alpha, about 70%, at the bottom;
         * start and end share x = 0.5.
         */
        private val valueQuantityDefaultStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 12,
                color = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        DolphinColor.fromColorInt(0xFFFFFFFF.toInt()),
                        DolphinColor.fromColorInt(0xB3FFFFFF.toInt())
                    ),
                    stops = listOf(0f, 1f),
                    startPoint = PointF(0.5f, 0f),
                    endPoint = PointF(0.5f, 1f)
                ),
                shadow = textShadowStyle,
                font = DolphinFont(fontWeight = 700)
            )

        private val cancelDefaultStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 14,
                color = DolphinColorStyle.Solid(R.color.roundui_white.toDColorRes()),
                font = DolphinFont(fontWeight = 500)
            )

        /**
         * Same vertical fade as the quantity style, but ending at 0x99 alpha, about 60%.
         */
        private val confirmDefaultStyle: DolphinTextStyle =
            DolphinTextStyle(
                sizeSp = 14,
                color = DolphinColorStyle.LinearGradient(
                    colors = listOf(
                        DolphinColor.fromColorInt(0xFFFFFFFF.toInt()),
                        DolphinColor.fromColorInt(0x99FFFFFF.toInt())
                    ),
                    stops = listOf(0f, 1f),
                    startPoint = PointF(0.5f, 0f),
                    endPoint = PointF(0.5f, 1f)
                ),
                shadow = textShadowStyle,
                font = DolphinFont(fontWeight = 500)
            )
    }
}
