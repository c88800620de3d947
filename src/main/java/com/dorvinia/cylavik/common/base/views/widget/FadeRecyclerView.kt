package com.dorvinia.cylavik.common.base.views.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView of the lists that fade out at their edges (live chat, gift and receiver lists):
 * its layouts turn the fading on with `android:requiresFadingEdge` and `android:fadingEdgeLength`;
 * the callers use it as a plain RecyclerView.
 */
open class FadeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
