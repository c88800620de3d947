/*
 * Collects an optional text color, size and gravity through setters and packs them into a
 * TextStyleBean. Any field left unset stays null in the result.
 */
package com.zentezo.spider.ui.dialog.bean

import androidx.annotation.ColorInt
import androidx.annotation.Size
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal class TextStyleBeanBuilder {

    @ColorInt
    private var textColor: Int? = null

    @Size
    private var textSize: Float? = null

    private var gravity: Int? = null

    fun withColor(@ColorInt textColor: Int) {
        MethodTracer.i(63760)
        this.textColor = textColor
        MethodTracer.o(63760)
    }

    fun withSize(@Size textSize: Float) {
        MethodTracer.i(63761)
        this.textSize = textSize
        MethodTracer.o(63761)
    }

    /**
     * The value is stored as given, with no check against gravity constants.
     */
    fun withGravity(gravity: Int) {
        MethodTracer.i(63762)
        this.gravity = gravity
        MethodTracer.o(63762)
    }

    /**
     * Each call makes a new bean from the current values, so setter calls after build do not
     * change a bean already built.
     */
    fun build(): TextStyleBean {
        MethodTracer.i(63763)
        return TextStyleBean(
            textColor, textSize, gravity
        ).also { MethodTracer.o(63763) }
    }

}
