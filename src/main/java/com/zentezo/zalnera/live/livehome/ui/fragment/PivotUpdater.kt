/*
 * Callback that moves the image view's pivot to the centre of the given width and height.
 */
package com.zentezo.zalnera.live.livehome.ui.fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.common.widget.EnablePressImageView

private class PivotUpdater(private val view: EnablePressImageView) : (Int, Int) -> Unit {
    override fun invoke(x: Int, y: Int) {
        MethodTracer.i(10848)
        // For x = 120 and y = 80, the pivot becomes (60.0, 40.0).
        view.pivotX = x * 0.5f
        view.pivotY = y * 0.5f
        MethodTracer.o(10848)
    }
}
