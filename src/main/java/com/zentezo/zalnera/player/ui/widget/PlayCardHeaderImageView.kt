package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.databinding.ViewHeaderPlayerCardImageBinding
import com.zalnera.common.glide.GlideUtils

/**
 * Written from the layout and the caller that name it: one of the three top players in the
 * play-card page's header (`PlayCardHeaderView.updateCenterPlayer`), showing the player's avatar,
 * name and served-order count from its own merge layout.
 */
class PlayCardHeaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewHeaderPlayerCardImageBinding =
        ViewHeaderPlayerCardImageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * A slot without a player (a list shorter than three) is hidden. [tab] is the page's tab name,
     * which the header hands on; nothing tells what the slot does with it, so it is not read.
     */
    fun setIvCardView(card: PlayerUserCard?, tab: String) {
        if (card == null) {
            visibility = INVISIBLE
            return
        }
        visibility = VISIBLE
        GlideUtils.loadCircleCrop(context, card.user?.portrait?.url.orEmpty(), binding.avatar)
        binding.name.text = card.user?.name.orEmpty()
        binding.serviceCount.text = card.playerOrderCount.toString()
    }
}
