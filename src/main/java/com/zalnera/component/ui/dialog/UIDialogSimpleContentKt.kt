/*
 * Runs the init block on a new UIDialogSimpleContent.Builder and returns build(), with JvmName
 * setting the Java class name.
 */
@file:JvmName("UIDialogSimpleContentKt")

package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogSimpleContent(init: UIDialogSimpleContent.Builder.() -> Unit): UIDialogSimpleContent {
    MethodTracer.i(52168)
    val content = UIDialogSimpleContent.Builder().apply(init).build()
    MethodTracer.o(52168)
    return content
}
