/*
 * Left-side multi-player PK header that keeps all of BaseLivePkLeftPlayerPKHeader's behaviour and
 * only supplies its own layout resource.
 */
package com.zentezo.zalnera.live.component.roomPk.widget

import android.content.Context
import android.util.AttributeSet
import com.dorvinia.cylavik.livebusiness.R

class LiveMultiLeftPlayerPKHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLivePkLeftPlayerPKHeader(context, attrs, defStyleAttr) {

    override fun getLayoutId(): Int {
        return R.layout.live_pk_multi_left_header_view_1
    }

}
