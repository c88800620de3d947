/*
 * Builds a header for a player card list. It has a top banner with an icon, a centre background
 * image and intro text, plus three fixed slots that each show one featured player. Callers fill
 * the banner with updateTitle and the slots with updateCenterPlayer, in either order, at any time
 * after construction.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zalnera.common.glide.GlideUtils
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout

class PlayCardHeaderView : ClipFrameLayout {

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {
        View.inflate(context, R.layout.view_header_player_card, this)
        // Width matches the parent (-1) and height wraps its content (-2).
        layoutParams = FrameLayout.LayoutParams(-1, -2)
    }

    /**
     * Both images load through GlideUtils.loadSimple with this view's context, and the intro text
     * is set directly.
     */
    fun updateTitle(tabTopCImg: String, tabTopIcon: String, tabTopIntro: String) {
        GlideUtils.loadSimple(context, tabTopIcon, findViewById<ImageView>(R.id.iv_type))
        GlideUtils.loadSimple(context, tabTopCImg, findViewById<ImageView>(R.id.iv_center_bg))
        findViewById<TextView>(R.id.tv_des).text = tabTopIntro
    }

    /**
     * Slot i gets cPlayers[i], or null when the list is shorter. A list of two therefore passes
     * null to fl_third, and an empty list passes null to all three slots. Players past index 2 are
     * never shown. The tab value is passed unchanged to each slot.
     */
    fun updateCenterPlayer(cPlayers: List<PlayerUserCard>,tab: String) {
        (0..2).forEachIndexed { index, i ->
            when (i) {
                0 -> findViewById<PlayCardHeaderImageView>(R.id.fl_first).apply {
                    setIvCardView(
                        cPlayers.getOrNull(
                            0
                        ),tab
                    )
                }
                1 -> findViewById<PlayCardHeaderImageView>(R.id.fl_second).apply {
                    setIvCardView(
                        cPlayers.getOrNull(
                            1
                        ),tab
                    )
                }
                2 -> findViewById<PlayCardHeaderImageView>(R.id.fl_third).apply {
                    setIvCardView(
                        cPlayers.getOrNull(
                            2
                        ),tab
                    )
                }
            }
        }
    }
}
