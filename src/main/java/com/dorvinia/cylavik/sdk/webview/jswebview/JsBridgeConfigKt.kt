/*
 * Gives WebViewManagerWithContext a DSL block that edits the global JsBridgeConfig singleton in
 * place, so changes reach every later reader.
 */
@file:JvmName("JsBridgeConfigKt")

package com.dorvinia.cylavik.sdk.webview.jswebview

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.sdk.webview.WebViewManagerKt.WebViewManagerWithContext

fun WebViewManagerWithContext.jsBridgeConfig(block: JsBridgeConfig.() -> Unit) {
    MethodTracer.i(69590)
    JsBridgeConfig.apply(block)
    MethodTracer.o(69590)
}
