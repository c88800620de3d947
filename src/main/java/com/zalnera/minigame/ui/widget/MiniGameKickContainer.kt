package com.zalnera.minigame.ui.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnera.base.ext.dp
import com.zalnera.minigame.R
import kotlin.math.ceil

/**
 * The mini game's layer of kick-out marks: one mark a player, at the top right of the player's
 * seat as the game reports it; a tap hands the player's uid to the kick block. The game sets the
 * mark's kind ([kickOutIconType]): 0 the small square mark, any other the larger round one.
 */
class MiniGameKickContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var kickEventBlock: ((uid: String) -> Unit)? = null

    var kickOutIconType: Int = 0

    fun setKickEventBlock(block: (uid: String) -> Unit) {
        kickEventBlock = block
    }

    /**
     * Places the mark of [uid] on [position] (the seat's rect in this layer), moving the mark the
     * player has; a null position takes the mark away.
     */
    fun addKickIcon(uid: String, position: RectF?) {
        val existing = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.tag == uid }
        if (position == null) {
            existing?.let { removeView(it) }
            return
        }
        val round = kickOutIconType != 0
        val size = if (round) 16.dp else 14.dp
        val lp = (existing?.layoutParams as? LayoutParams) ?: LayoutParams(size, size)
        lp.topMargin = ceil(position.top - if (round) 2.dp else 0).toInt()
        lp.leftMargin = ceil(position.right - size + if (round) 2.dp else 0).toInt()
        if (existing != null) {
            existing.layoutParams = lp
            return
        }
        val icon = ImageView(context)
        icon.scaleType = ImageView.ScaleType.CENTER_CROP
        icon.setImageResource(if (round) R.drawable.minigame_ic_kickout_round else R.drawable.minigame_ic_kickout)
        icon.tag = uid
        icon.setOnClickListener { kickEventBlock?.invoke(uid) }
        addView(icon, lp)
    }
}
