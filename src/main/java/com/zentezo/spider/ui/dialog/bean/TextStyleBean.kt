package com.zentezo.spider.ui.dialog.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * Builds a style in a DSL block, for example textStyle { withColor(c) } gives a null size and
 * gravity.
 */
internal inline fun textStyle(init: TextStyleBeanBuilder.() -> Unit): TextStyleBean {
    return MethodTracer.i(63818).run {
        TextStyleBeanBuilder()
            .apply { init() }
            .build()
            .apply { MethodTracer.o(63818) }
    }
}

/**
 * A text style for the dialog's title, content or footer; a null field leaves the view's own value.
 */
data class TextStyleBean(
    val textColor: Int?,
    val textSize: Float?,
    val gravity: Int?
)
