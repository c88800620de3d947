/*
 * Shows up to four portrait images as rounded avatars. Every constructor inflates the same layout
 * into this view, which supplies the four image views. setData then fills those views by index
 * from the given list through GlideUtils, so it only works after construction has run init.
 */
package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.zentezo.zalnera.player.R
import com.zalnera.common.glide.GlideUtils

class PlaySpecialTopicMixImageView : RelativeLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }


    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Attaches the inflated layout directly to this view, so the avatar image views can then be
     * found on it by id.
     */
    fun init(context: Context) {
        View.inflate(context, R.layout.view_mix_player_special_topic_image, this)
    }

    /**
     * Slot n takes portraits[n], and slots past the end of the list get an empty string instead of
     * an index error. For example, with two portraits the first two avatars get them, and the
     * third and fourth are loaded with "". Entries after the fourth are ignored.
     */
    fun setData(portraits: List<String>) {
        for (position in 0..3) {
            var temp = ""
            when (position) {
                0 -> {
                    GlideUtils.loadRounded(
                        context,
                        portraits.takeIf { it.isNotEmpty() }?.first() ?: temp,
                        findViewById<ImageView>(R.id.iv_avatar_1),
                        20
                    )
                }
                1 -> {
                    GlideUtils.loadRounded(
                        context,
                        portraits.takeIf { it.size >= 2 }?.get(1) ?: temp,
                        findViewById<ImageView>(R.id.iv_avatar_2),
                        20
                    )
                }
                2 -> {
                    GlideUtils.loadRounded(
                        context,
                        portraits.takeIf { it.size >= 3 }?.get(2) ?: temp,
                        findViewById<ImageView>(R.id.iv_avatar_3),
                        20
                    )
                }
                3 -> {
                    GlideUtils.loadRounded(
                        context,
                        portraits.takeIf { it.size >= 4 }?.get(3) ?: temp,
                        findViewById<ImageView>(R.id.iv_avatar_4),
                        20
                    )
                }
            }
        }

    }

    fun clear() {
    }

}
