/*
 * Runs the init block on a new UIDialogSimpleFooter.Builder and returns build(), with JvmName
 * setting its Java class name.
 */
@file:JvmName("UIDialogSimpleFooterKt")

package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogSimpleFooter(init: UIDialogSimpleFooter.Builder.() -> Unit): UIDialogSimpleFooter {
    MethodTracer.i(52182)
    val footer = UIDialogSimpleFooter.Builder().apply(init).build()
    MethodTracer.o(52182)
    return footer
}
