/*
 * A LinearLayout that, after removeSystemWindowInsets(true), discards the left, top and right
 * system window insets and keeps only the bottom one. It does this on both the legacy
 * fitSystemWindows path and the WindowInsets path. The flag is read only when insets are
 * dispatched. Each override brackets its work with MethodTracer.i and MethodTracer.o, using the
 * same id for both calls.
 */
package com.zalnera.social.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.LinearLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads

class FitSystemLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var removeSystemWindows = false

    fun removeSystemWindowInsets(remove: Boolean) {
        removeSystemWindows = remove
    }

    override fun fitSystemWindows(insets: Rect?): Boolean {
        MethodTracer.i(26393)
        if (removeSystemWindows) {
            // The Rect is changed in place before the base class sees it; bottom is left
            // untouched.
            insets?.left = 0
            insets?.top = 0
            insets?.right = 0
        }
        // apply runs the tracer exit after the base call and still returns that call's result.
        return super.fitSystemWindows(insets).apply {
            MethodTracer.o(26393)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        MethodTracer.i(26394)
        return if (removeSystemWindows) {
            super.onApplyWindowInsets(
                insets.replaceSystemWindowInsets(
                    0,
                    0,
                    0,
                    insets.systemWindowInsetBottom
                )
            )
        } else {
            super.onApplyWindowInsets(insets)
        }.apply {
            MethodTracer.o(26394)
        }
    }
}
