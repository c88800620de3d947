/*
 * A view that reuses BaseLivePKRightPlayerPKHeader unchanged and only overrides layoutId to supply
 * live_pk_single_right_header_view; @JvmOverloads lets XML inflation use the two-argument
 * constructor.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import com.dorvinia.cylavik.livebusiness.R

class LiveSingleRightPlayerPKHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLivePKRightPlayerPKHeader(context, attrs, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.live_pk_single_right_header_view

}
