/*
 * DSL entry for dialog content. It makes a Builder, runs the init block on it, where withMessage
 * and withBottomMargin are called, and then returns the built content.
 */
package com.zentezo.spider.ui.dialog.simpleDialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.spider.ui.dialog.structure.iContent.SpiderUiIDialogContent

fun simpleContent(init: SimpleContentSpiderUi.Builder.() -> Unit): SpiderUiIDialogContent {
    MethodTracer.i(65053)
    val builder = SimpleContentSpiderUi.Builder()
    init.invoke(builder)
    val simpleContentSpiderUi = builder.build()
    MethodTracer.o(65053)
    return simpleContentSpiderUi
}
