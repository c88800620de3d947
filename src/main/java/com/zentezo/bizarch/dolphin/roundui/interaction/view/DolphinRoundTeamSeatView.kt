package com.zentezo.bizarch.dolphin.roundui.interaction.view

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.bizarch.dolphin.commonui.style.DolphinBackgroundStyle
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoadOptions
import com.zentezo.bizarch.dolphin.commonui.utils.image.DolphinImageLoader
import com.zentezo.bizarch.dolphin.roundui.interaction.viewmodel.DolphinRoundTeamSeatViewModel
import com.zentezo.bizarch.dolphin.roundui.style.StyleUtil

/**
 * One seat of a team row: the member's round avatar inside the team's border ring (1dp).
 */
class DolphinRoundTeamSeatView(context: Context) : AppCompatImageView(context) {

    private val borderPx = context.resources.displayMetrics.density

    /** The team's border; null leaves the avatar without a ring. */
    fun setBorderStyle(style: DolphinBackgroundStyle?) {
        background = style?.let { StyleUtil.createBorderDrawable(it, borderPx) }
        val padding = if (style == null) 0 else borderPx.toInt().coerceAtLeast(1)
        setPadding(padding, padding, padding, padding)
    }

    fun bind(viewModel: DolphinRoundTeamSeatViewModel) {
        DolphinImageLoader.loadImage(this, viewModel.avatarURL, DolphinImageLoadOptions(isCircleCrop = true))
    }
}
