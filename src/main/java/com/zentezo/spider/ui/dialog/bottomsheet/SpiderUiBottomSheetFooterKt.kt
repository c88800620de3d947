/*
 * Runs init on a new footer Builder and returns the built footer, so callers set text, textStyle
 * and onCancel in one block.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun simpleBottomSheetFooter(init: SpiderUiBottomSheetFooter.Builder.() -> Unit): SpiderUiBottomSheetFooter {
    MethodTracer.i(64319)
    return SpiderUiBottomSheetFooter.Builder().apply(init).build().also {
        MethodTracer.o(64319)
    }
}
