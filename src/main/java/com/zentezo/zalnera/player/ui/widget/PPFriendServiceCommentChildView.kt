package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.player.databinding.ViewPpfriendPlayerServiceCommentChildBinding

/**
 * Written from the layouts that name it: one comment of the player card's service block (commenter and text between quotation marks), inflated from its own layout.
 * No caller sets its content yet (the pages that would are out).
 */
class PPFriendServiceCommentChildView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPpfriendPlayerServiceCommentChildBinding = ViewPpfriendPlayerServiceCommentChildBinding.inflate(LayoutInflater.from(context), this, true)
}
