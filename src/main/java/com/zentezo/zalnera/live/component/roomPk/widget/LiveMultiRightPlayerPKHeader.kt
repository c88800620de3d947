/*
 * Right-side multi-player PK header that keeps all of BaseLivePKRightPlayerPKHeader's behaviour
 * and only supplies its own layout resource.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import com.dorvinia.cylavik.livebusiness.R

class LiveMultiRightPlayerPKHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLivePKRightPlayerPKHeader(context, attrs, defStyleAttr) {

    override val layoutId: Int
        get() = R.layout.live_pk_multi_right_header_view_1

}
