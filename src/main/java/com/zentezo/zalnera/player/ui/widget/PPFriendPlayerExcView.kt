package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.player.databinding.SocialFriendPalyerExcViewBinding

/**
 * Written from the layouts that name it: the player card's exception view (empty or no-network icon, description and refresh text), inflated from its own layout.
 * No caller sets its content yet (the pages that would are out).
 */
class PPFriendPlayerExcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: SocialFriendPalyerExcViewBinding = SocialFriendPalyerExcViewBinding.inflate(LayoutInflater.from(context), this, true)
}
