/*
 * Runs the init block on a new UIDialogRichTitle.Builder and returns build(), while JvmName fixes
 * the Java class name.
 */
@file:JvmName("UIDialogRichTitleKt")

package com.zalnera.component.ui.dialog

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

inline fun dialogRichTitle(init: UIDialogRichTitle.Builder.() -> Unit): UIDialogRichTitle {
    MethodTracer.i(52160)
    val title = UIDialogRichTitle.Builder().apply(init).build()
    MethodTracer.o(52160)
    return title
}
