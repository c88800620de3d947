/*
 * Keeps one kick icon per uid as a child ImageView tagged with that uid and pinned near the
 * top-right corner of a caller-supplied rect. setKickPosition is the only entry point: it moves
 * the matching icon, removes it when the rect is null, or creates it when none exists.
 * setRoundIcon picks the drawable, size and offset, so call it before icons are added. A click
 * hands the icon's uid to the block given to setKickEventBlock.
 */
package com.zentezo.zalnera.live.component.roomGame.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.setupView
import com.dorvinia.cylavik.livebusiness.R
import kotlin.math.ceil

/**
 * 迷你小游戏的踢人按钮容器
 */
class LiveMiniGameKickContainer : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    private var roundIcon = false
    private var kickEventBlock: ((uid: String) -> Unit)? = null
    // 默认小角标尺寸
    private var iconSize = defaultIconSize

    private fun addKickIcon(uid: String, position: RectF?) {
        // A null rect adds nothing, so an unknown uid with a null rect is a no-op.
        if (position == null) return
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        iv.setImageResource(
            if (roundIcon) R.drawable.live_ic_mini_game_round_kickout
            else R.drawable.live_ic_mini_game_kickout
        )
        // The uid tag is how setKickPosition finds this icon again.
        iv.tag = uid
        iv.setupView()
        iv.setOnClickListener { onKickClick(uid, it) }
        // Width and height are fixed here from the current iconSize and are not changed by later
        // updates.
        val lp = LayoutParams(iconSize, iconSize).apply {
            applyPosition(this, position)
        }
        addView(iv, lp)
    }

    /**
     * 设置踢人按钮位置
     */
    private fun applyPosition(lp: MarginLayoutParams, position: RectF) {
        // 调整一点位置
        val offset = if (roundIcon) 2.dp else 0
        // Worked example in px: with iconSize 48, offset 6 and rect right 200.4, leftMargin is
        // ceil(200.4 - 48 + 6) = 159, so the icon's right edge sits just past the rect's right
        // edge.
        lp.topMargin = ceil(position.top - offset).toInt()
        lp.leftMargin = ceil(position.right - iconSize + offset).toInt()
    }

    /**
     * 这里会更新踢人按钮的位置
     */
    private fun updateKickIcon(view: View, position: RectF) {
        (view.layoutParams as? MarginLayoutParams)?.let {
            applyPosition(it, position)
            // Reassigning the params makes the new margins take effect.
            view.layoutParams = it
        }
    }

    fun setKickPosition(uid: String, position: RectF?) {
        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            // Tag comparison uses equals; only the first matching child is handled before
            // returning.
            if (view.tag == uid) {
                if (position == null) {
                    removeView(view)
                } else {
                    updateKickIcon(view, position)
                }
                return
            }
        }
        addKickIcon(uid, position)
    }

    fun setKickEventBlock(block: (uid: String) -> Unit) {
        kickEventBlock = block
    }

    fun setRoundIcon(isRound: Boolean) {
        roundIcon = isRound
        // Existing icons keep their drawable and size, but their later position updates use the
        // new offset and size.
        iconSize = if (isRound) roundIconSize else defaultIconSize
    }

    private fun onKickClick(uid: String, view: View) {
        // Nothing happens if no block has been set.
        kickEventBlock?.invoke(uid)
    }

    companion object {
        private val defaultIconSize = 14.dp
        private val roundIconSize = 16.dp
    }
}
