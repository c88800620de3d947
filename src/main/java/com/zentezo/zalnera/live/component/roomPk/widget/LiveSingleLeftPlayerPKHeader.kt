package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import com.dorvinia.cylavik.livebusiness.R

/**
 * Left-side header of the single-player PK panel (the mine side); only the layout differs from the
 * base class, as LiveSingleRightPlayerPKHeader does for the right side.
 */
class LiveSingleLeftPlayerPKHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLivePkLeftPlayerPKHeader(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.live_pk_single_left_header_view
    }

}
