/*
 * A TextToolbar that never shows anything, so a Compose text field using it gets no copy, paste,
 * cut or select-all menu.
 */
package com.zalnera.login.fragments.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

internal object EmptyTextToolbar : TextToolbar {
    /**
     * Reported as always Hidden, which matches showMenu and hide doing nothing.
     */
    override val status: TextToolbarStatus = TextToolbarStatus.Hidden

    override fun hide() = Unit

    override fun showMenu(
        rect: Rect,
        onCopyRequested: Function0<Unit>?,
        onPasteRequested: Function0<Unit>?,
        onCutRequested: Function0<Unit>?,
        onSelectAllRequested: Function0<Unit>?,
    ) {
        MethodTracer.i(28018)
        // No menu is ever shown.
        MethodTracer.o(28018)
    }
}
