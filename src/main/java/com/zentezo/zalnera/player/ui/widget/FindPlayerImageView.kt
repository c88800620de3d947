package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.player.databinding.ViewHeaderFindPlayerImageBinding

/**
 * Written from the layouts that name it: one of the find-player header's three level images (avatar, level badge and name), inflated from its own layout.
 * No caller sets its content yet (the pages that would are out).
 */
class FindPlayerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewHeaderFindPlayerImageBinding = ViewHeaderFindPlayerImageBinding.inflate(LayoutInflater.from(context), this, true)
}
