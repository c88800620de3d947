/*
 * A relative layout that hides the top system-window inset: the superclass only sees left, right
 * and bottom insets, so padding taken from them leaves the top edge free to sit under the status
 * bar.
 */
package com.zentezo.zalnera.livebusiness.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads

class LiveFitSystemRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        MethodTracer.i(107762)
        // For example, insets (0, 72, 0, 48) reach the superclass as (0, 0, 0, 48).
        // replaceSystemWindowInsets returns a new object, so the caller's insets stay unchanged.
        val applyWindowInsets = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom))
        MethodTracer.o(107762)
        return applyWindowInsets

    }
}
