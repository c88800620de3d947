/*
 * Builds a UIDialogRichTextContent by running the init block on a fresh Builder and returning what
 * its build produces.
 */
package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogRichTextContent(
    init: UIDialogRichTextContent.Builder.() -> Unit
): UIDialogRichTextContent {
    MethodTracer.i(52150)
    val builder = UIDialogRichTextContent.Builder()
    builder.init()
    val build=builder.build()
    MethodTracer.o(52150)
    return build
}
