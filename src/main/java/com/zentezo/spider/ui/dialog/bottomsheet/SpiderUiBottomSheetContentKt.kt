/*
 * Builds a SpiderUiBottomSheetContent by running the caller's init block on a new Builder, then
 * calling build.
 */
package com.zentezo.spider.ui.dialog.bottomsheet

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

fun simpleBottomSheetContent(init: SpiderUiBottomSheetContent.Builder.() -> Unit): SpiderUiBottomSheetContent {
    MethodTracer.i(64219)
    return SpiderUiBottomSheetContent.Builder().apply(init).build().also {
        MethodTracer.o(64219)
    }
}
