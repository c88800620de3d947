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
