/*
 * Adds no behaviour to CommonAvatarFrameView and only forwards the context and attributes to it.
 */
package com.zentezo.zalnera.live.component.roomChat.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.zalnera.common.widget.effect.CommonAvatarFrameView

class LiveChatAvatarFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonAvatarFrameView(context, attrs)
