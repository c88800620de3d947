/*
 * Holds the scale factor and adapted seat sizes shared by the cross-room PK styles. updateScale
 * must run before dpToPx, spToPx and getAdaptSize give screen-specific results; until then scale
 * is 1 and screenWidth is -1. Whenever the width changes, it recomputes scale and rebuilds
 * adaptSize through computeLayout.
 */
package com.zentezo.zalnera.live.component.roomPk.style

import android.content.Context
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zalnera.base.ext.getDp
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import kotlin.math.roundToInt

/**
 * 跨房 PK 缩放/适配容器
 * - scale: 简单缩放因子（依据设计基准 375dp）
 * - adaptSize: 头像/边距等的适配尺寸
 */
object LiveCrossRoomPkScale {

    @Volatile
    private var scale: Float = 1f
    private var screenWidth: Int = -1
    private var adaptSize: LiveCrossRoomPkStyleAdaptSize? = null

    fun updateScale(context: Context) {
        val width = ViewUtils.getScreenWidth(context)
        // The first call always proceeds because screenWidth starts at -1.
        if (width == screenWidth) return
        screenWidth = width
        scale = width.toFloat() / getDp(375f)
        LiveRoomLogServiceProvider.crossRoomPk.i("LiveCrossRoomPkScale scale: $scale")
        computeLayout()
    }

    fun getAdaptSize(): LiveCrossRoomPkStyleAdaptSize {
        // Before computeLayout has run, a fresh default is built on every call instead of being
        // cached.
        return adaptSize ?: createDefaultAdaptSize()
    }

    fun createDefaultAdaptSize(): LiveCrossRoomPkStyleAdaptSize {
        // The screenWidth > 0 check keeps the -1 placeholder from producing a negative half width.
        val halfScreenWidth =
            if (screenWidth > 0) {
                getHalfScreenWidth()
            } else {
                getDp(187.5f).toFloat()
            }
        return LiveCrossRoomPkStyleAdaptSize(
            avatarSize = dpToPx(36f),
            paddingStart = (halfScreenWidth * 0.144f).roundToInt(),
            paddingEnd = (halfScreenWidth * 0.216f).roundToInt()
        )
    }

    // Splits the half-screen width into the avatar size and the two side paddings.
    private fun computeLayout() {
        val halfScreenWidth = getHalfScreenWidth()

        val ringWidth = getScreenWidth() * 0.016f
        val offsetFromBottom = (halfScreenWidth * 0.155f).coerceIn(getDp(28f).toFloat(), getDp(34f).toFloat())
        val name = (halfScreenWidth * 0.235f).coerceIn(getDp(39f).toFloat(), getDp(55f).toFloat())
        // The avatar is half of the width left after the bottom offset, name and ring, divided by
        // 1.5, the same factor getHaloSize uses.
        var avatar = ((halfScreenWidth - offsetFromBottom - name - ringWidth) / 2f) / 1.5f
        avatar = avatar.coerceIn(getDp(32f).toFloat(), getDp(42f).toFloat())

        // With contentWidth 200, start is 79 (200*0.3974359 rounded) and end is 121, so the two
        // paddings add up to about contentWidth.
        val contentWidth = halfScreenWidth - (avatar * 1.5f + ringWidth) * 2f
        val gangScale = 0.3974359f
        val threshold = contentWidth * gangScale

        adaptSize = LiveCrossRoomPkStyleAdaptSize(
            avatar.roundToInt(),
            threshold.roundToInt(),
            (contentWidth - threshold).roundToInt()
        )
    }

    fun getUnitSize(): Float {
        val halfScreenWidth = getHalfScreenWidth()
        return halfScreenWidth / 0.5421687f
    }

    fun getHalfScreenWidth() = getScreenWidth() / 2f

    fun dpToPx(designDp: Float): Int {
        return (getDp(designDp) * scale).roundToInt()
    }

    fun spToPx(designSp: Float): Float {
        return designSp * scale
    }

    fun getScreenWidth() = screenWidth
}
