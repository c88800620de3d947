/*
 * Runs init on a new title Builder and returns the built title, so callers set text, topMargin and
 * textStyle in one block.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun simpleBottomSheetTitle(init: SpiderUiBottomSheetTitle.Builder.() -> Unit): SpiderUiBottomSheetTitle {
    MethodTracer.i(64344)
    return SpiderUiBottomSheetTitle.Builder().apply(init).build().also {
        MethodTracer.o(64344)
    }
}
