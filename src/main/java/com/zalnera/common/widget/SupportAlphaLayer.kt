/*
 * Extends the ConstraintLayout Layer helper so that setting alpha on the layer also fades every
 * view it references. The referenced views are looked up from the parent on first use and cached.
 * Each post-layout update that succeeds clears the cache, so the next alpha change looks the views
 * up again.
 */
package com.zalnera.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz

class SupportAlphaLayer : Layer {

    private var alphaViews: Array<View>? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Maps the 0 to 255 alpha onto 0 to 1; for example, 128 becomes about 0.502. Returning false
     * leaves the framework to apply the alpha to the layer view itself as well.
     */
    override fun onSetAlpha(alpha: Int): Boolean {
        MethodTracer.i(49063)
        if (alphaViews == null && parent is ConstraintLayout) {
            alphaViews = getViews(parent as ConstraintLayout)
        }
        alphaViews?.forEach {
            it.alpha = alpha / 255f
        }
        MethodTracer.o(49063)
        return false
    }

    override fun updatePostLayout(container: ConstraintLayout?) {
        MethodTracer.i(49064)
        if (container == null) {
            MethodTracer.o(49064)
            return
        }
        val referencedIds = referencedIds
        val ids = mutableListOf<Int>()
        referencedIds.forEach {
            // Drops the ids 0 and -1 so that only assigned ids are checked against the container.
            if (it != -1 && it != 0) {
                ids.add(it)
            }
        }
        if (ids.isEmpty() || ids.isEmpty()) {
            MethodTracer.o(49064)
            return
        }
        // The parent update runs at most once, and only if at least one referenced view is found
        // in the container. An index error from it is logged and the update is skipped.
        for (id in ids) {
            if (container.findViewById<View?>(id) != null) {
                try {
                    super.updatePostLayout(container)
                    alphaViews = null
                } catch (e: ArrayIndexOutOfBoundsException) {
                    Logz.tag("SupportAlphaLayer").e("updatePostLayout skip: ${e.message}")
                }
                MethodTracer.o(49064)
                return
            }
        }
        MethodTracer.o(49064)
    }
}
