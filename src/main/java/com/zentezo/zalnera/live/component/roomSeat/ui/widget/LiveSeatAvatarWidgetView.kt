package com.zentezo.zalnera.live.component.roomSeat.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.zalnera.common.widget.AvatarWidgetView

/**
 * The avatar widget of a sing-mode seat (item_sing_mode_seat); the seat views look it up as an
 * [AvatarWidgetView] and the seat style sizes it.
 */
class LiveSeatAvatarWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AvatarWidgetView(context, attrs, defStyleAttr)
