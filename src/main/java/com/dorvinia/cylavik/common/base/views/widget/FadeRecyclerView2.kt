package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The fading-edge RecyclerView under the name that the mini-game record rows, the program header
 * and the hot emoji view use; it is [FadeRecyclerView].
 */
open class FadeRecyclerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FadeRecyclerView(context, attrs, defStyleAttr)
