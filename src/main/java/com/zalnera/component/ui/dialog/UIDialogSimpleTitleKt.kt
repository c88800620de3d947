/*
 * Configures a UIDialogSimpleTitle.Builder through a lambda and returns the title it builds.
 */
package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogSimpleTitle(init: UIDialogSimpleTitle.Builder.() -> Unit): UIDialogSimpleTitle {
    MethodTracer.i(52190)
    return UIDialogSimpleTitle.Builder().apply(init).build().also {
        MethodTracer.o(52190)
    }
}
