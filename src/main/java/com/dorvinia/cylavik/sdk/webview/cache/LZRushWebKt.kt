/*
 * Extensions on WebViewManagerWithContext that initialise the shared LZRushWeb with the wrapped
 * context and pass it to a block for setup. The second extension then schedules the delayed config
 * request.
 */
package com.dorvinia.cylavik.sdk.webview.cache

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.WebViewManagerKt.WebViewManagerWithContext

fun WebViewManagerWithContext.initRushWeb(block: (LZRushWeb) -> Unit) {
    MethodTracer.i(71101)
    LZRushWeb.instance.init(context)
    block(LZRushWeb.instance)
    MethodTracer.o(71101)
}


fun WebViewManagerWithContext.initRushWebAndRequestDelayed(
    delayedTime: Long = 0L, block: (LZRushWeb) -> Unit
) {
    MethodTracer.i(71102)
    LZRushWeb.instance
        .init(context)
        .apply(block)
        .resetDelayed(delayedTime)
    MethodTracer.o(71102)
}
