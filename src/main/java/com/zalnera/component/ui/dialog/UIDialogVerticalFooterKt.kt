/*
 * Configures a UIDialogVerticalFooter.Builder through a lambda and returns the footer it builds.
 */
package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogVerticalFooter(init: UIDialogVerticalFooter.Builder.() -> Unit): UIDialogVerticalFooter {
    MethodTracer.i(52204)
    return UIDialogVerticalFooter.Builder().apply(init).build().also { MethodTracer.o(52204) }
}
