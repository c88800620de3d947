package com.zentezo.zalnera.player.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.player.databinding.ViewPpfriendPlayerSkillTagBinding

/**
 * Written from the layouts that name it: a skill tag of the player card's album (skill name and comment), inflated from its own layout.
 * No caller sets its content yet (the pages that would are out).
 */
class PPFriendSkillTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPpfriendPlayerSkillTagBinding = ViewPpfriendPlayerSkillTagBinding.inflate(LayoutInflater.from(context), this, true)
}
