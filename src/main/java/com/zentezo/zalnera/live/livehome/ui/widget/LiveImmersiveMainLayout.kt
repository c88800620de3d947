package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of the live home's immersive room page (written from its binding,
 * FragmentLiveHomeImmersiveBinding, which casts its root to it): holds the room's preview layout,
 * its backgrounds and the enter-room button stacked over each other.
 */
class LiveImmersiveMainLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
